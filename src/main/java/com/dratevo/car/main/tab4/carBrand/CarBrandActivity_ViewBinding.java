/*
 * Wires CarBrandActivity's four bound view fields to views found in a source view and clears them
 * again on unbind. The single-argument constructor uses the activity's window decor view as that
 * source. Each lookup is required, so a missing id or a wrong view type fails at bind time.
 */
package com.dratevo.car.main.tab4.carBrand;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class CarBrandActivity_ViewBinding implements Unbinder {
  private CarBrandActivity target;

  @UiThread
  public CarBrandActivity_ViewBinding(CarBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBrandActivity_ViewBinding(CarBrandActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rv_index = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rv_index'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binder keeps no reference to the
    // activity.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.rv_index = null;
  }
}
