/*
 * Wires the car-price detail screen's views into its activity's fields, then clears them again.
 * The one-argument constructor passes the window's decor view to the two-argument one. That
 * constructor looks up each view by id in the source tree and casts it to the field's type, so a
 * missing or mistyped view fails at bind time rather than on first use. unbind must follow binding
 * and may run only once: it drops the activity reference first, then nulls every view field so the
 * activity no longer holds the views.
 */
package com.dratevo.car.main.tab3.carPrice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class ServiceCarPriceInfoActivity_ViewBinding implements Unbinder {
  private ServiceCarPriceInfoActivity target;

  /**
   * Binds against the whole window, so every id must belong to the activity's content view, which
   * has to be set before this runs.
   */
  public ServiceCarPriceInfoActivity_ViewBinding(ServiceCarPriceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceCarPriceInfoActivity_ViewBinding(ServiceCarPriceInfoActivity target, View source) {
    this.target = target;

    // The quoted field name is used only to build the error message when this id is missing from
    // source or has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.tv_full_name = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tv_full_name'", TextView.class);
    target.tv_price_one = Utils.findRequiredViewAsType(source, R.id.tv_price_one, "field 'tv_price_one'", TextView.class);
    target.tv_price_new = Utils.findRequiredViewAsType(source, R.id.tv_price_new, "field 'tv_price_new'", TextView.class);
    target.iv_brand_pic = Utils.findRequiredViewAsType(source, R.id.iv_brand_pic, "field 'iv_brand_pic'", ImageView.class);
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    target.tv_plate_first_date = Utils.findRequiredViewAsType(source, R.id.tv_plate_first_date, "field 'tv_plate_first_date'", TextView.class);
    target.tv_kilometers = Utils.findRequiredViewAsType(source, R.id.tv_kilometers, "field 'tv_kilometers'", TextView.class);
    target.tv_purchasing_price = Utils.findRequiredViewAsType(source, R.id.tv_purchasing_price, "field 'tv_purchasing_price'", TextView.class);
    target.tv_sales_price = Utils.findRequiredViewAsType(source, R.id.tv_sales_price, "field 'tv_sales_price'", TextView.class);
    target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceCarPriceInfoActivity target = this.target;
    // A second unbind call lands here and throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field writes means any later unbind fails, even though the
    // activity is still reachable through the local variable.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.tv_full_name = null;
    target.tv_price_one = null;
    target.tv_price_new = null;
    target.iv_brand_pic = null;
    target.tv_city_name = null;
    target.tv_plate_first_date = null;
    target.tv_kilometers = null;
    target.tv_purchasing_price = null;
    target.tv_sales_price = null;
    target.rv_tab = null;
    target.mRecyclerView = null;
  }
}
