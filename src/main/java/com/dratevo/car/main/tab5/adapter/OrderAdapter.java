/*
 * Binds each OrderEntity to one order row: loads the cover image, shows either an out-day label or
 * the order number, colours the status text, fills in the car details and decides which of five
 * action buttons appear. convert runs on every bind, including when a recycled holder is reused.
 * For that reason each branch sets visibility both ways, not only in one case. Taps on the
 * registered child views go to whatever item-child-click listener the caller attaches, since this
 * class handles none itself.
 */
package com.dratevo.car.main.tab5.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.OrderEntity;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> {

    public OrderAdapter(@Nullable List<OrderEntity> data) {
        super(R.layout.item_tab5_order, data);
        // Registering these ids makes BaseQuickAdapter forward taps on them to the
        // item-child-click listener. A button added to the layout needs its id here or its taps
        // are never reported.
        addChildClickViewIds(R.id.ll_layout,R.id.tv_more,R.id.tv_show_log,R.id.tv_arbitration,R.id.tv_show_tiche,R.id.tv_show_confirm,R.id.tv_show_pay);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderEntity item) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // bitmap. A failed load shows the default list icon.
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(),new RoundedCorners(ScreenUtils.dp2px(3)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.iv_cover));

        LinearLayout llOutDay = holder.getView(R.id.ll_out_day);
        TextView tvOrderNo = holder.getView(R.id.tv_order_no);
        // TextUtils.isEmpty treats null and "" alike, so a missing out-day falls back to the order
        // number; exactly one of the two views ends up visible.
        if (TextUtils.isEmpty(item.getOut_day())) {
            llOutDay.setVisibility(View.GONE);
            tvOrderNo.setVisibility(View.VISIBLE);
            tvOrderNo.setText("订单号：" + item.getOrder_no());
        } else {
            llOutDay.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_out_day,item.getOut_day());
            tvOrderNo.setVisibility(View.GONE);
        }

        TextView tvStatus = holder.getView(R.id.tv_status);
        tvStatus.setText(item.getStatus_str());
        // Only a 7-character value such as "#1A2B3C" reaches Color.parseColor. Null, empty or any
        // other length, e.g. "#FFF", gets the fixed c332D29 colour.
        if (TextUtils.isEmpty(item.getStatus_color()) || item.getStatus_color().length() != 7) {
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));
        } else {
            tvStatus.setTextColor(Color.parseColor(item.getStatus_color()));
        }

        holder
                .setText(R.id.tv_plate_city_name, item.getSimple_plate())
                .setText(R.id.tv_car_name, item.getCar_name())
                .setText(R.id.tv_label, item.getPlate_first_date() + "/" + item.getKilometers() + "/" + item.getAuction_place_city_name())
                .setText(R.id.tv_auction_car_no, item.getAuction_car_no())
                .setText(R.id.tv_deal_price, item.getShow_price());

        View vBottom = holder.getView(R.id.v_bottom);
        LinearLayout llBottom = holder.getView(R.id.ll_bottom);
        // The bottom bar and its divider hide only when all five flags are 0. Otherwise each
        // button shows only on a flag of exactly 1, so a flag of 2 leaves the bar visible with
        // that button hidden.
        if (item.getButton_list().getShow_log() == 0
                && item.getButton_list().getShow_arbitrate() == 0
                && item.getButton_list().getShow_tiche() == 0
                && item.getButton_list().getShow_confirm() == 0
                && item.getButton_list().getShow_pay() == 0) {
            vBottom.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        } else {
            vBottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            TextView tvShowLog = holder.getView(R.id.tv_show_log);
            TextView tvArbitration = holder.getView(R.id.tv_arbitration);
            TextView tvShowTiche = holder.getView(R.id.tv_show_tiche);
            TextView tvShowConfirm = holder.getView(R.id.tv_show_confirm);
            TextView tvShowPay = holder.getView(R.id.tv_show_pay);
            tvShowLog.setVisibility(item.getButton_list().getShow_log() == 1 ? View.VISIBLE : View.GONE);
            tvArbitration.setVisibility(item.getButton_list().getShow_arbitrate() == 1 ? View.VISIBLE : View.GONE);
            tvShowTiche.setVisibility(item.getButton_list().getShow_tiche() == 1 ? View.VISIBLE : View.GONE);
            tvShowConfirm.setVisibility(item.getButton_list().getShow_confirm() == 1 ? View.VISIBLE : View.GONE);
            tvShowPay.setVisibility(item.getButton_list().getShow_pay() == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
