/*
 * Butter Knife binding for CarVehicleFragment: it assigns the list and refresh layout found under
 * the given root view to the fragment's fields, and unbind sets them back to null. Unlike the
 * activity binding, it needs the root view passed in explicitly.
 */
package com.dratevo.car.main.tab5.carVehicle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CarVehicleFragment_ViewBinding implements Unbinder {
  private CarVehicleFragment target;

  @UiThread
  public CarVehicleFragment_ViewBinding(CarVehicleFragment target, View source) {
    this.target = target;

    // Throws if the view is missing from the fragment layout or is not of the given type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarVehicleFragment target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
