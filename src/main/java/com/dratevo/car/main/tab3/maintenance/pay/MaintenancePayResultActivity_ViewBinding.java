/*
 * Looks up the payment result screen's toolbar, title, confirm button and its type and amount text
 * views, and stores them on the activity's fields; unbind clears them again. The one-argument
 * constructor searches under the activity's window decor view, and the two-argument one under any
 * root passed in. Each lookup is required, so an absent id or a view of another type fails with an
 * exception.
 */
package com.dratevo.car.main.tab3.maintenance.pay;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class MaintenancePayResultActivity_ViewBinding implements Unbinder {
  private MaintenancePayResultActivity target;

  public MaintenancePayResultActivity_ViewBinding(MaintenancePayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintenancePayResultActivity_ViewBinding(MaintenancePayResultActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    MaintenancePayResultActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.tv_type = null;
    target.tv_amount = null;
  }
}
