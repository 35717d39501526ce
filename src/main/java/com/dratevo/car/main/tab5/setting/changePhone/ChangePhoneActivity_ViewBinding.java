/*
 * Links ChangePhoneActivity's annotated view fields, including the send-code button, to its layout
 * and clears them again on unbind.
 */
package com.dratevo.car.main.tab5.setting.changePhone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Without an explicit source, the views are searched under the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    // Throws if an id is absent or the found view is not of the requested class, naming the field
    // in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_send_code = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Unbinding twice is an error; the first call drops the target and nulls every bound view
    // field so the views are no longer referenced here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_send_code = null;
  }
}
