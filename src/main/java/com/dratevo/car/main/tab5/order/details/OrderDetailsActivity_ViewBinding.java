/*
 * Connects each view field of OrderDetailsActivity to the widget with the matching resource id
 * inside a source view, and later releases those references. The constructor does every lookup at
 * once, in a fixed order. unbind nulls the same fields and detaches the activity, so each binding
 * is made once and released once. The activity's fields must be reachable from this package and
 * typed to match the class passed for each, and the layout must contain every listed id.
 */
package com.dratevo.car.main.tab5.order.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, which marks this binding as
   * used up.
   */
  private OrderDetailsActivity target;

  /**
   * Searches the window's decor view, so the views are only found after the activity's content
   * view has been set; called earlier, the first required lookup fails.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is missing from source or the view is not
   * of the requested class. The quoted field text only goes into that error message, so a failure
   * names the field rather than the raw id. Lookups run in order, so a failure leaves the earlier
   * fields assigned and the later ones untouched.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils
        .findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'",
        TextView.class);
    target.tv_institution_name = Utils.findRequiredViewAsType(source, R.id.tv_institution_name,
        "field 'tv_institution_name'", TextView.class);
    target.tv_plate_city_name = Utils.findRequiredViewAsType(source, R.id.tv_plate_city_name,
        "field 'tv_plate_city_name'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'",
        ImageView.class);
    target.tv_car_name = Utils
        .findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'",
        TextView.class);
    target.tv_auction_car_no = Utils.findRequiredViewAsType(source, R.id.tv_auction_car_no, "field 'tv_auction_car_no'", TextView.class);
    target.tv_deal_price = Utils
        .findRequiredViewAsType(source, R.id.tv_deal_price, "field 'tv_deal_price'",
            TextView.class);
    target.tv_commission = Utils
        .findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'",
            TextView.class);
    target.tv_auction_amount = Utils
        .findRequiredViewAsType(source, R.id.tv_auction_amount, "field 'tv_auction_amount'",
            TextView.class);
    target.tv_total_amount = Utils
        .findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'",
            TextView.class);
    target.tv_chk_contacts = Utils
        .findRequiredViewAsType(source, R.id.tv_chk_contacts, "field 'tv_chk_contacts'",
            TextView.class);
    target.tv_chk_contacts_tel = Utils
        .findRequiredViewAsType(source, R.id.tv_chk_contacts_tel, "field 'tv_chk_contacts_tel'",
            TextView.class);
    target.tv_chk_address = Utils
        .findRequiredViewAsType(source, R.id.tv_chk_address, "field 'tv_chk_address'",
            TextView.class);
    // ll_chushen and ll_zhongshen are each bound as a LinearLayout, followed by four text fields
    // of their own; all of them are required, not optional.
    target.ll_chushen = Utils.findRequiredViewAsType(source, R.id.ll_chushen, "field 'll_chushen'", LinearLayout.class);
    target.tv_first_arbitrate_status = Utils
        .findRequiredViewAsType(source, R.id.tv_first_arbitrate_status, "field 'tv_first_arbitrate_status'",
            TextView.class);
    target.tv_first_arbitrate_item = Utils.findRequiredViewAsType(source, R.id.tv_first_arbitrate_item, "field 'tv_first_arbitrate_item'", TextView.class);
    target.tv_first_arbitrate_time = Utils.findRequiredViewAsType(source, R.id.tv_first_arbitrate_time, "field 'tv_first_arbitrate_time'", TextView.class);
    target.tv_first_arbitrate_contents = Utils.findRequiredViewAsType(source, R.id.tv_first_arbitrate_contents, "field 'tv_first_arbitrate_contents'", TextView.class);
    target.ll_zhongshen = Utils.findRequiredViewAsType(source, R.id.ll_zhongshen, "field 'll_zhongshen'", LinearLayout.class);
    target.tv_final_arbitrate_status = Utils
        .findRequiredViewAsType(source, R.id.tv_final_arbitrate_status, "field 'tv_final_arbitrate_status'",
            TextView.class);
    target.tv_final_arbitrate_item = Utils.findRequiredViewAsType(source, R.id.tv_final_arbitrate_item, "field 'tv_final_arbitrate_item'", TextView.class);
    target.tv_final_arbitrate_time = Utils.findRequiredViewAsType(source, R.id.tv_final_arbitrate_time, "field 'tv_final_arbitrate_time'", TextView.class);
    target.tv_final_arbitrate_contents = Utils.findRequiredViewAsType(source, R.id.tv_final_arbitrate_contents, "field 'tv_final_arbitrate_contents'", TextView.class);
    target.tv_order_no = Utils
        .findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_deal_time_text = Utils.findRequiredViewAsType(source, R.id.tv_deal_time_text,
        "field 'tv_deal_time_text'", TextView.class);
    target.tv_pickup_time_text = Utils.findRequiredViewAsType(source, R.id.tv_pickup_time_text, "field 'tv_pickup_time_text'", TextView.class);
    target.tv_pay_amount = Utils
        .findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tv_pay_amount'",
            TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_pay_time_text = Utils
        .findRequiredViewAsType(source, R.id.tv_pay_time_text, "field 'tv_pay_time_text'",
            TextView.class);
    // ll_bottom and the text views after it are required as well, so a layout that drops any of
    // them fails binding even if the activity never touches that field.
    target.ll_bottom = Utils
        .findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_show_log = Utils
        .findRequiredViewAsType(source, R.id.tv_show_log, "field 'tv_show_log'", TextView.class);
    target.tv_arbitration = Utils
        .findRequiredViewAsType(source, R.id.tv_arbitration, "field 'tv_arbitration'",
            TextView.class);
    target.tv_show_tiche = Utils
        .findRequiredViewAsType(source, R.id.tv_show_tiche, "field 'tv_show_tiche'",
            TextView.class);
    target.tv_show_confirm = Utils
        .findRequiredViewAsType(source, R.id.tv_show_confirm, "field 'tv_show_confirm'",
            TextView.class);
    target.tv_show_pay = Utils
        .findRequiredViewAsType(source, R.id.tv_show_pay, "field 'tv_show_pay'", TextView.class);
  }

  /**
   * A second call throws instead of doing nothing, so each binding must be unbound exactly once.
   */
  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding is cleared before the fields so that a repeated call reaches the guard above.
    // Nulling the fields below drops the activity's references to its views.
    this.target = null;

    // This list must match the constructor's list one for one; a field bound there but not cleared
    // here keeps its view referenced after unbind.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.tv_institution_name = null;
    target.tv_plate_city_name = null;
    target.iv_cover = null;
    target.tv_car_name = null;
    target.tv_label = null;
    target.tv_auction_car_no = null;
    target.tv_deal_price = null;
    target.tv_commission = null;
    target.tv_auction_amount = null;
    target.tv_total_amount = null;
    target.tv_chk_contacts = null;
    target.tv_chk_contacts_tel = null;
    target.tv_chk_address = null;
    target.ll_chushen = null;
    target.tv_first_arbitrate_status = null;
    target.tv_first_arbitrate_item = null;
    target.tv_first_arbitrate_time = null;
    target.tv_first_arbitrate_contents = null;
    target.ll_zhongshen = null;
    target.tv_final_arbitrate_status = null;
    target.tv_final_arbitrate_item = null;
    target.tv_final_arbitrate_time = null;
    target.tv_final_arbitrate_contents = null;
    target.tv_order_no = null;
    target.tv_deal_time_text = null;
    target.tv_pickup_time_text = null;
    target.tv_pay_amount = null;
    target.tv_pay_type = null;
    target.tv_pay_time_text = null;
    target.ll_bottom = null;
    target.tv_show_log = null;
    target.tv_arbitration = null;
    target.tv_show_tiche = null;
    target.tv_show_confirm = null;
    target.tv_show_pay = null;
  }
}
