/*
 * Looks up every view PickingCarActivity displays by id, casts each one to its declared type and
 * stores it in the matching activity field. On unbind it clears the same fields, so the activity
 * no longer holds its views.
 */
package com.dratevo.car.main.tab5.carVehicle.pickingCar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class PickingCarActivity_ViewBinding implements Unbinder {
  private PickingCarActivity target;

  public PickingCarActivity_ViewBinding(PickingCarActivity target) {
    // The single-argument form searches the window's decor view, so the layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is stored first so that unbind can later clear fields on the same instance.
   */
  public PickingCarActivity_ViewBinding(PickingCarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // bound layout or the view is not of the given type, so every one of these ids must exist
    // there.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.iv_session_pic = Utils.findRequiredViewAsType(source, R.id.iv_session_pic, "field 'iv_session_pic'", ImageView.class);
    target.tv_session_name = Utils.findRequiredViewAsType(source, R.id.tv_session_name, "field 'tv_session_name'", TextView.class);
    target.tv_institution_name = Utils.findRequiredViewAsType(source, R.id.tv_institution_name, "field 'tv_institution_name'", TextView.class);
    target.tv_deal_time = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tv_deal_time'", TextView.class);
    target.tv_realname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tv_realname'", TextView.class);
    target.tv_id_no = Utils.findRequiredViewAsType(source, R.id.tv_id_no, "field 'tv_id_no'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_auction_car_no = Utils.findRequiredViewAsType(source, R.id.tv_auction_car_no, "field 'tv_auction_car_no'", TextView.class);
    target.tv_deal_price = Utils.findRequiredViewAsType(source, R.id.tv_deal_price, "field 'tv_deal_price'", TextView.class);
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
    target.tv_auction_amount = Utils.findRequiredViewAsType(source, R.id.tv_auction_amount, "field 'tv_auction_amount'", TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
  }

  /**
   * Each binding can be unbound only once.
   */
  @Override
  public void unbind() {
    PickingCarActivity target = this.target;
    // The target is cleared before the fields, so a repeat call throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, so code that sets text or images on
    // them must not run after unbind.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.iv_session_pic = null;
    target.tv_session_name = null;
    target.tv_institution_name = null;
    target.tv_deal_time = null;
    target.tv_realname = null;
    target.tv_id_no = null;
    target.tv_phone = null;
    target.iv_cover = null;
    target.tv_car_name = null;
    target.tv_label = null;
    target.tv_auction_car_no = null;
    target.tv_deal_price = null;
    target.tv_commission = null;
    target.tv_auction_amount = null;
    target.tv_total_amount = null;
  }
}
