/*
 * Binds each CouponEntity to a coupon card. use_type decides whether the amount is shown with a
 * price unit or a discount marker, and status decides the colours and whether the use button
 * shows. Coupon and use-type codes are turned into fixed labels, and the item's select flag
 * expands or collapses the details section.
 */
package com.dratevo.car.main.tab5.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CouponEntity;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {

    public CouponAdapter(List<CouponEntity> data) {
        super(R.layout.item_tab5_coupon, data);
        addChildClickViewIds(R.id.ll_more, R.id.tv_user);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponEntity item) {
        // The price unit, amount and discount views are fetched together because both the use_type
        // branch and the status branch below change them.
        TextView tv_price_unit = holder.getView(R.id.tv_price_unit);
        TextView tv_amount = holder.getView(R.id.tv_amount);
        TextView tv_user = holder.getView(R.id.tv_user);
        TextView tv_zhekou = holder.getView(R.id.tv_zhekou);
        //优惠金额 优惠折扣
        if (TextUtils.equals(item.getUse_type(), "1")) {
            // The same amount text is shown in both branches; only the unit beside it changes, a
            // price unit for use_type "1" and the discount marker otherwise.
            tv_price_unit.setVisibility(View.VISIBLE);
            tv_zhekou.setVisibility(View.GONE);
            tv_amount.setText(item.getAmount());
        } else {
            // Anything other than "1", including null, is treated as a discount.
            tv_price_unit.setVisibility(View.GONE);
            tv_zhekou.setVisibility(View.VISIBLE);
            tv_amount.setText(item.getAmount());
        }

        // Status "1" uses the text_bg colour and shows the use button; any other status greys the
        // figures with c_97.
        if (TextUtils.equals(item.getStatus(), "1")) {
            tv_price_unit.setTextColor(ContextCompat.getColor(getContext(),R.color.text_bg));
            tv_amount.setTextColor(ContextCompat.getColor(getContext(),R.color.text_bg));
            tv_zhekou.setTextColor(ContextCompat.getColor(getContext(),R.color.text_bg));
            tv_user.setVisibility(View.VISIBLE);
        } else {
            tv_price_unit.setTextColor(ContextCompat.getColor(getContext(),R.color.c_97));
            tv_amount.setTextColor(ContextCompat.getColor(getContext(),R.color.c_97));
            tv_zhekou.setTextColor(ContextCompat.getColor(getContext(),R.color.c_97));
            // INVISIBLE rather than GONE keeps the button's space, so cards that can't be used
            // keep the same layout.
            tv_user.setVisibility(View.INVISIBLE);
        }
        // The validity text is the start and end times joined by a hyphen.
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_coupon_no, "券编号：" + item.getCoupon_no())
                .setText(R.id.tv_remarks, item.getRemarks())
                .setText(R.id.tv_time, item.getStart_time() + "-" + item.getEnd_time());
        // Codes "1" and "2" get their own labels and any other value hides the tag.
        TextView tv_use_type = holder.getView(R.id.tv_use_type);
        //使用类型（1机构券，2场次券：）
        if (TextUtils.equals(item.getUse_type(), "1")) {
            tv_use_type.setVisibility(View.VISIBLE);
            tv_use_type.setText("机构券");
        } else if (TextUtils.equals(item.getUse_type(), "2")) {
            tv_use_type.setVisibility(View.VISIBLE);
            tv_use_type.setText("场次券");
        } else {
            tv_use_type.setVisibility(View.GONE);
        }
        // An unknown coupon type sets empty text instead of hiding the view, so its space stays in
        // the layout.
        TextView tv_coupon_type = holder.getView(R.id.tv_coupon_type);
        // Coupon type "1" is a service fee coupon and "2" a service order coupon, following the
        // label strings.
        if (TextUtils.equals(item.getCoupon_type(), "1")) {
            tv_coupon_type.setText("服务费券");
        } else if (TextUtils.equals(item.getCoupon_type(), "2")) {
            tv_coupon_type.setText("服务订单券");
        } else {
            tv_coupon_type.setText("");
        }
        // setGone hides ll_details when the item is not selected, and the arrow points up for an
        // expanded card and down for a collapsed one.
        holder.setGone(R.id.ll_details, !item.isSelect()).setImageResource(R.id.iv_more, item.isSelect() ? R.mipmap.icon_coupon_up : R.mipmap.icon_coupon_down);
    }
}
