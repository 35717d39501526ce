/*
 * Binds coupon rows for payment: a money unit or a discount label depending on the discount type,
 * the title, number and expiry, and a select mark. Taps on the row layout go to the child click
 * listener.
 */
package com.dratevo.car.main.tab3.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CouponEntity;

import java.util.List;

public class PayCouponAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {

    public PayCouponAdapter(List<CouponEntity> data) {
        super(R.layout.item_tab3_pay_coupon, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponEntity item) {
        TextView tv_price_unit = holder.getView(R.id.tv_price_unit);
        TextView tv_amount = holder.getView(R.id.tv_amount);
        TextView tv_zhekou = holder.getView(R.id.tv_zhekou);
        // Discount type "1" shows the unit beside the amount and hides the discount label; any
        // other value, including null, does the reverse.
        if (TextUtils.equals(item.getDiscount_type(), "1")) {
            tv_price_unit.setVisibility(View.VISIBLE);
            tv_zhekou.setVisibility(View.GONE);
        } else {
            tv_price_unit.setVisibility(View.GONE);
            tv_zhekou.setVisibility(View.VISIBLE);
        }
        // The same amount text is shown in both cases; only the label around it changes.
        tv_amount.setText(item.getAmount());

        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_coupon_no, "券号：" + item.getCoupon_no())
                .setText(R.id.tv_end_time, "有效期" + item.getEnd_time())
                .setImageResource(R.id.iv_select, item.isSelect() ? R.mipmap.icon_select : R.mipmap.icon_un_select);

        TextView tv_coupon_type = holder.getView(R.id.tv_coupon_type);
        // Coupon types "1" and "2" each map to a fixed label; any other value leaves the label
        // empty.
        if (TextUtils.equals(item.getCoupon_type(), "1")) {
            tv_coupon_type.setText("服务费券");
        } else if (TextUtils.equals(item.getCoupon_type(), "2")) {
            tv_coupon_type.setText("服务订单券");
        } else {
            tv_coupon_type.setText("");
        }
    }
}
