/*
 * Binds each BiddingOrderEntity to a closed-bid row showing the car's cover, name, summary label,
 * lot number, plate, the user's bid, an optional time and a leading or trailing badge. Click
 * handlers are attached directly inside convert: the row opens the car source details and the log
 * button opens the offer list, both guarded against rapid double taps.
 */
package com.dratevo.car.main.tab5.adapter;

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
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class ClosingBidAdapter extends BaseQuickAdapter<BiddingOrderEntity, BaseViewHolder> {
    public ClosingBidAdapter(List<BiddingOrderEntity> data) {
        super(R.layout.item_tab5_cosing_bid, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BiddingOrderEntity item) {
        GlideApp
                .with(getContext())
                .load(item.getPic_url()).transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.iv_cover));
        // The label joins first plate date, kilometres and city with slashes, so values A, B and C
        // read "A/B/C".
        holder.setText(R.id.tv_car_name, item.getCar_name())
                .setText(R.id.tv_label, item.getPlate_first_date() + "/" + item.getKilometers() + "/" + item.getAuction_place_city_name())
                .setText(R.id.tv_auction_car_no, item.getAuction_car_no())
                .setText(R.id.tv_plate, item.getSimple_plate());
        TextView tv_unit2 = holder.getView(R.id.tv_unit2);
        TextView tv_my_bid_price = holder.getView(R.id.tv_my_bid_price);
        // getMy_bid_price must not be null here, since contains and replace are called on it
        // directly. A price such as "12.5万" shows "12.5" with the separate unit view made visible.
        if (item.getMy_bid_price().contains("万")) {
            tv_unit2.setVisibility(View.VISIBLE);
        } else {
            tv_unit2.setVisibility(View.GONE);
        }
        tv_my_bid_price.setText(item.getMy_bid_price().replace("万", ""));
        TextView tv_show_time = holder.getView(R.id.tv_show_time);
        // An empty or null show time hides the view instead of leaving a blank line.
        if (TextUtils.isEmpty(item.getShow_time())) {
            tv_show_time.setVisibility(View.GONE);
        } else {
            tv_show_time.setVisibility(View.VISIBLE);
            tv_show_time.setText(item.getShow_time());

        }

        TextView tv_lingxian = holder.getView(R.id.tv_lingxian);
        TextView tv_luohou = holder.getView(R.id.tv_luohou);

        // Only an is_max of exactly "1" shows the leading badge. Any other value, including null,
        // shows the trailing badge, so one of the two is always visible.
        if (TextUtils.equals(item.getIs_max(), "1")) {
            tv_lingxian.setVisibility(View.VISIBLE);
            tv_luohou.setVisibility(View.GONE);
        } else {
            tv_lingxian.setVisibility(View.GONE);
            tv_luohou.setVisibility(View.VISIBLE);
        }
        // The listener is reattached on every bind, which replaces the previous row's listener on
        // a recycled view so taps always use this item's car id.
        holder.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DoubleUtils.isFastDoubleClick())
                    //车源详情页
                    ActivityStartUtils.startCarSourceDetails(getContext(), item.getAuction_car_id(), "0");

            }
        });
        // Opens the offer list for this item's car id. The same fast-click check stops a double
        // tap from starting it twice.
        holder.getView(R.id.tv_show_log).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DoubleUtils.isFastDoubleClick())
                    ActivityStartUtils.startOfferList(getContext(), item.getAuction_car_id());
            }
        });
    }
}
