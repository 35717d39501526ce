/*
 * Looks up the activity's toolbar and title views by id and assigns them to its fields, then
 * clears those fields again on unbind.
 */
package com.dratevo.car.main.tab5.carVehicle.details;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class CarVehicleDetailsActivity_ViewBinding implements Unbinder {
  private CarVehicleDetailsActivity target;

  public CarVehicleDetailsActivity_ViewBinding(CarVehicleDetailsActivity target) {
    // Without an explicit root the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CarVehicleDetailsActivity_ViewBinding(CarVehicleDetailsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CarVehicleDetailsActivity target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
  }
}
