/*
 * Binds the model-info screen's toolbar, title, car-name and guide-price text views and the item
 * RecyclerView onto ServiceModelInfoActivity. By default it searches the window decor view. Each
 * lookup is required, so a missing id or a wrong view type stops binding with an exception.
 */
package com.dratevo.car.main.tab3.model;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class ServiceModelInfoActivity_ViewBinding implements Unbinder {
  private ServiceModelInfoActivity target;

  public ServiceModelInfoActivity_ViewBinding(ServiceModelInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceModelInfoActivity_ViewBinding(ServiceModelInfoActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_guide_price = Utils.findRequiredViewAsType(source, R.id.tv_guide_price, "field 'tv_guide_price'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceModelInfoActivity target = this.target;
    // Unbind is single-use: the target is cleared first, so a repeat call throws, and the five
    // view fields are nulled to drop the references to the activity's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.tv_car_name = null;
    target.tv_guide_price = null;
    target.mRecyclerView = null;
  }
}
