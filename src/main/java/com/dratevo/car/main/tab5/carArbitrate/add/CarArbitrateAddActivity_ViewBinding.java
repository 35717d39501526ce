/*
 * Binds the add screen's views to fields on a CarArbitrateAddActivity and later clears them. The
 * two-argument constructor finds each view by id under a root view, casts it to the field's type
 * and stores it on the target. The one-argument constructor passes the activity window's decor
 * view as that root, so the activity's layout must already be set. unbind nulls the same fields
 * and drops the target, and it may run only once, since a second call throws.
 */
package com.dratevo.car.main.tab5.carArbitrate.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class CarArbitrateAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private CarArbitrateAddActivity target;

  /**
   * Searches the whole window through its decor view, so it must run after the layout is set or
   * the lookups below throw.
   */
  public CarArbitrateAddActivity_ViewBinding(CarArbitrateAddActivity target) {
    this(target,target.getWindow().getDecorView());
  }

  public CarArbitrateAddActivity_ViewBinding(CarArbitrateAddActivity target,View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent under source or the view has another class, so a layout mismatch fails here at
    // construction rather than on first use.
    target.mToolbar = Utils.findRequiredViewAsType(source,R.id.mToolbar,"field 'mToolbar'",Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source,R.id.mTvTitle,"field 'mTvTitle'",TextView.class);
    target.rv_che_xin = Utils.findRequiredViewAsType(source,R.id.rv_che_xin,"field 'rv_che_xin'",RecyclerView.class);
    target.rv_che_kuang = Utils.findRequiredViewAsType(source,R.id.rv_che_kuang,"field 'rv_che_kuang'",RecyclerView.class);
    target.rv_shouxu = Utils.findRequiredViewAsType(source,R.id.rv_shouxu,"field 'rv_shouxu'",RecyclerView.class);
    target.rv_other = Utils.findRequiredViewAsType(source,R.id.rv_other,"field 'rv_other'",RecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source,R.id.ll_bottom,"field 'll_bottom'",LinearLayout.class);
    target.tv_institution_name = Utils.findRequiredViewAsType(source,R.id.tv_institution_name,"field 'tv_institution_name'",TextView.class);

    //车辆
    target.tv_plate = Utils.findRequiredViewAsType(source,R.id.tv_plate,"field 'tv_plate'",TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source,R.id.iv_cover,"field 'iv_cover'",ImageView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source,R.id.tv_car_name,"field 'tv_car_name'",TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source,R.id.tv_label,"field 'tv_label'",TextView.class);
    target.tv_auction_car_no = Utils.findRequiredViewAsType(source,R.id.tv_auction_car_no,"field 'tv_auction_car_no'",TextView.class);

    target.tv_deal_price = Utils.findRequiredViewAsType(source,R.id.tv_deal_price,"field 'tv_deal_price'",TextView.class);

    target.tv_commission = Utils.findRequiredViewAsType(source,R.id.tv_commission,"field 'tv_commission'",TextView.class);
    target.tv_auction_amount = Utils.findRequiredViewAsType(source,R.id.tv_auction_amount,"field 'tv_auction_amount'",TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source,R.id.tv_total_amount,"field 'tv_total_amount'",TextView.class);

    target.et_chexing = Utils.findRequiredViewAsType(source,R.id.et_chexing,"field 'et_chexing'",EditText.class);
    target.et_chekuang = Utils.findRequiredViewAsType(source,R.id.et_chekuang,"field 'et_chekuang'",EditText.class);
    target.et_shoxu = Utils.findRequiredViewAsType(source,R.id.et_shoxu,"field 'et_shoxu'",EditText.class);
    target.et_other = Utils.findRequiredViewAsType(source,R.id.et_other,"field 'et_other'",EditText.class);
  }

  @Override
  public void unbind() {
    // Works through a local copy so the field can be cleared first while the activity's fields
    // stay reachable.
    CarArbitrateAddActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Once this is null, any further unbind call fails the check above.
    this.target = null;

    // Nulls the same 21 fields the constructor sets, so the activity stops holding the views; a
    // field added to the constructor needs a matching line here.
    target.mToolbar = null;
    target.mTvTitle = null;

    target.rv_che_xin = null;
    target.rv_che_kuang = null;
    target.rv_shouxu = null;
    target.rv_other = null;

    target.ll_bottom = null;
    target.tv_institution_name = null;

    target.tv_plate = null;
    target.iv_cover = null;
    target.tv_car_name = null;
    target.tv_label = null;
    target.tv_auction_car_no = null;

    target.tv_deal_price = null;
    target.tv_commission = null;
    target.tv_auction_amount = null;
    target.tv_total_amount = null;

    target.et_chexing = null;
    target.et_chekuang = null;
    target.et_shoxu = null;
    target.et_other = null;
  }
}
