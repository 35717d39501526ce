/*
 * Butter Knife binding for CarVehicleActivity: it finds the toolbar, title, tab list and pager in
 * a view tree and assigns them to the activity's fields, and unbind sets them back to null. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.dratevo.car.main.tab5.carVehicle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class CarVehicleActivity_ViewBinding implements Unbinder {
  private CarVehicleActivity target;

  @UiThread
  public CarVehicleActivity_ViewBinding(CarVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarVehicleActivity_ViewBinding(CarVehicleActivity target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or is not of the given type, so a layout without it
    // fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarVehicleActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.rv_tab = null;
    target.viewPager = null;
  }
}
