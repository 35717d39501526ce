/*
 * Links ChangPassActivity's annotated view fields to the views in its layout and clears them again
 * on unbind.
 */
package com.dratevo.car.main.tab5.setting.changPass;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class ChangPassActivity_ViewBinding implements Unbinder {
  private ChangPassActivity target;

  public ChangPassActivity_ViewBinding(ChangPassActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangPassActivity_ViewBinding(ChangPassActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // goes into that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.et_old_pass = Utils.findRequiredViewAsType(source, R.id.et_old_pass, "field 'et_old_pass'", EditText.class);
    target.et_new_pass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'et_new_pass'", EditText.class);
    target.et_re_pass = Utils.findRequiredViewAsType(source, R.id.et_re_pass, "field 'et_re_pass'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangPassActivity target = this.target;
    // A second unbind throws instead of passing silently; the first one drops the target reference
    // and nulls every bound field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.et_old_pass = null;
    target.et_new_pass = null;
    target.et_re_pass = null;
  }
}
