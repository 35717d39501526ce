/*
 * Binds ServiceModelActivity's toolbar, title, order-record link, picture container, picture and
 * VIN input to its fields, by id under the window decor view or a root passed in. Every lookup is
 * required, so a layout that lacks one of these ids, or holds a different view type for it, fails
 * at bind time rather than later in onClick or the recognition callback.
 */
package com.dratevo.car.main.tab3.model;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class ServiceModelActivity_ViewBinding implements Unbinder {
  private ServiceModelActivity target;

  public ServiceModelActivity_ViewBinding(ServiceModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceModelActivity_ViewBinding(ServiceModelActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    target.rly_pic = Utils.findRequiredViewAsType(source, R.id.rly_pic, "field 'rly_pic'", RelativeLayout.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.et_vin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'et_vin'", EditText.class);
  }

  @Override
  public void unbind() {
    ServiceModelActivity target = this.target;
    // After one call the target is dropped and all six fields are null, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.rly_pic = null;
    target.iv_pic = null;
    target.et_vin = null;
  }
}
