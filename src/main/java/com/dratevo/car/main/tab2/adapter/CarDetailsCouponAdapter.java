/*
 * Binds coupons on the car details screen: the amount with either a price-unit mark or a discount
 * mark, the title, remarks, type, validity text and a claim button. Taps on the button are
 * reported as child clicks for the owner to handle. This adapter only reflects the claimed flag it
 * is given.
 */
package com.dratevo.car.main.tab2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CouponAllEntity;

import java.util.List;

public class CarDetailsCouponAdapter extends BaseQuickAdapter<CouponAllEntity, BaseViewHolder> {
    public CarDetailsCouponAdapter(List<CouponAllEntity> data) {
        super(R.layout.item_tab2_car_details_coupon, data);
        addChildClickViewIds(R.id.tv_button);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponAllEntity item) {
        TextView tv_price_unit = holder.getView(R.id.tv_price_unit);
        TextView tv_amount = holder.getView(R.id.tv_amount);
        TextView tv_zhekou = holder.getView(R.id.tv_zhekou);
        // Use type "1" shows the price-unit mark and hides the discount mark. Any other value,
        // null included, does the reverse. The amount text is the same either way; only the mark
        // beside it changes.
        if (TextUtils.equals(item.getUse_type(), "1")) {
            tv_price_unit.setVisibility(View.VISIBLE);
            tv_zhekou.setVisibility(View.GONE);
            tv_amount.setText(item.getAmount());
        } else {
            tv_price_unit.setVisibility(View.GONE);
            tv_zhekou.setVisibility(View.VISIBLE);
            tv_amount.setText(item.getAmount());
        }
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_remarks, item.getRemarks())
                .setText(R.id.tv_coupon_type, item.getCoupon_type_text())
                .setText(R.id.tv_time, item.getValidity_text());
        TextView tv_button = holder.getView(R.id.tv_button);
        // Is-get "1" shows the claimed label in grey, and anything else shows the claim label in
        // the accent style. Both branches set text, color and background because rows are
        // recycled.
        if (TextUtils.equals(item.getIs_get(), "1")) {
            tv_button.setText("已领");
            tv_button.setTextColor(ContextCompat.getColor(getContext(), R.color.c_97));
            tv_button.setBackgroundResource(R.drawable.button_gray_line_bg23);
        } else {
            tv_button.setText("领取");
            tv_button.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));
            tv_button.setBackgroundResource(R.drawable.button_text_line_bg23);
        }

    }
}
