/*
 * Connects the seven @BindView fields of ServiceCarPriceActivity to their views for ButterKnife.
 * The constructor looks up each id under a source view and casts it to the field's type, and
 * unbind clears the fields again.
 */
package com.dratevo.car.main.tab3.carPrice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class ServiceCarPriceActivity_ViewBinding implements Unbinder {
  private ServiceCarPriceActivity target;

  /**
   * Uses the window's decor view as the search root, so each id only has to exist somewhere in the
   * activity's content.
   */
  public ServiceCarPriceActivity_ViewBinding(ServiceCarPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceCarPriceActivity_ViewBinding(ServiceCarPriceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, if an id is absent or the
    // view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    target.tv_car_model = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tv_car_model'", TextView.class);
    target.tv_plate_first_date = Utils.findRequiredViewAsType(source, R.id.tv_plate_first_date, "field 'tv_plate_first_date'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.et_kilometers = Utils.findRequiredViewAsType(source, R.id.et_kilometers, "field 'et_kilometers'", EditText.class);
  }

  @Override
  public void unbind() {
    ServiceCarPriceActivity target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.tv_car_model = null;
    target.tv_plate_first_date = null;
    target.tv_city = null;
    target.et_kilometers = null;
  }
}
