/*
 * Lists the user's finished bids using the same entity as the active list, but with a static time
 * text instead of a countdown. Each bind sets the cover, labels and the user's highest bid. It
 * shows the order button only for status 7 and attaches two tap handlers: one opens the car's
 * offer log, the other opens order details.
 */
package com.dratevo.car.main.tab5.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.BiddingOrderEntity;
import com.dratevo.car.main.tab5.order.details.OrderDetailsActivity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class BiddingHistoryAdapter extends BaseQuickAdapter<BiddingOrderEntity, BaseViewHolder> {

    public BiddingHistoryAdapter(List<BiddingOrderEntity> data) {
        super(R.layout.item_tab5_bidding_history_sub, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, BiddingOrderEntity item) {
        //封面图
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.iv_cover));

        holder.setText(R.id.tv_car_name, item.getCar_name())
                //标签
                .setText(R.id.tv_label, item.getPlate_first_date() + "/" + item.getKilometers() + "/" + item.getAuction_place_city_name())
                //拍品id
                .setText(R.id.tv_auction_car_no, item.getAuction_car_no())
                //车牌
                .setText(R.id.tv_plate, item.getSimple_plate());

        // Same 万 split as the active list: the unit shows when 万 is present, and the text has it
        // removed.
        TextView tv_unit2 = holder.getView(R.id.tv_unit2);
        TextView tv_my_bid_price = holder.getView(R.id.tv_my_bid_price);
        //我最高的出价
        if (item.getMy_bid_price().contains("万")) {
            tv_unit2.setVisibility(View.VISIBLE);
        } else {
            tv_unit2.setVisibility(View.GONE);
        }
        tv_my_bid_price.setText(item.getMy_bid_price().replace("万", ""));

        TextView tv_show_time = holder.getView(R.id.tv_show_time);
        // An empty show_time hides the view; otherwise it is made visible again, which matters
        // because rows are recycled.
        if (TextUtils.isEmpty(item.getShow_time())) {
            tv_show_time.setVisibility(View.GONE);
        } else {
            tv_show_time.setVisibility(View.VISIBLE);
            tv_show_time.setText(item.getShow_time());
        }

        TextView tv_order = holder.getView(R.id.tv_order);
        // Status 7 is the only value that shows the order button; the listener below is attached
        // regardless, but a gone view gets no taps.
        if (item.getAuciton_time_status() == 7) {
            tv_order.setVisibility(View.VISIBLE);
        } else {
            tv_order.setVisibility(View.GONE);
        }

        holder.getView(R.id.tv_show_log).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick guards both buttons, so a quick second tap does not open two
                // screens.
                if (!DoubleUtils.isFastDoubleClick()) {
                    ActivityStartUtils.startOfferList(getContext(), item.getAuction_car_id());
                }
            }
        });

        holder.getView(R.id.tv_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    // The order screen receives auction_order_id under the extra key "id".
                    getContext().startActivity(new Intent(getContext(), OrderDetailsActivity.class).putExtra("id", item.getAuction_order_id()));
                }
            }
        });
    }
}
