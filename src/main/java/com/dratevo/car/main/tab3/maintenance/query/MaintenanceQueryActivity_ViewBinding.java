/*
 * Binds the query screen's toolbar and title onto MaintenanceQueryActivity's fields and nulls both
 * again in unbind. The views are looked up under the window decor view unless another root is
 * passed.
 */
package com.dratevo.car.main.tab3.maintenance.query;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class MaintenanceQueryActivity_ViewBinding implements Unbinder {
  private MaintenanceQueryActivity target;

  public MaintenanceQueryActivity_ViewBinding(MaintenanceQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintenanceQueryActivity_ViewBinding(MaintenanceQueryActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MaintenanceQueryActivity target = this.target;
    // Unbind works only once: the nulled target makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
  }
}
