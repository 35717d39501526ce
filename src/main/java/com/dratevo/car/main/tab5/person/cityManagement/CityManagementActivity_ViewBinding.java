/*
 * Connects CityManagementActivity's four annotated fields to their views by id and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. findRequiredViewAsType fails when an id is missing or
 * holds a view of another type.
 */
package com.dratevo.car.main.tab5.person.cityManagement;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class CityManagementActivity_ViewBinding implements Unbinder {
  private CityManagementActivity target;

  public CityManagementActivity_ViewBinding(CityManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityManagementActivity_ViewBinding(CityManagementActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
  }

  @Override
  public void unbind() {
    CityManagementActivity target = this.target;
    // The stored target is cleared before the fields are nulled, so a second unbind throws instead
    // of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.tv_city = null;
    target.et_address = null;
  }
}
