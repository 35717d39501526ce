/*
 * Lists browsing history entries with cover, plate, name, a combined label and a price, and opens
 * the car detail screen when the row is tapped. The price follows the active bidding list's rule.
 * When is_show_price is "1", it shows show_price with 万 moved to the unit label; otherwise it
 * shows the price_tpis text.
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
import com.dratevo.car.entity.HistoryEntity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class BrowsingHistoryAdapter extends BaseQuickAdapter<HistoryEntity, BaseViewHolder> {

    public BrowsingHistoryAdapter(List<HistoryEntity> data) {
        super(R.layout.item_tab5_browsing_history_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryEntity item) {
        //封面图
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.iv_cover));
        // The label joins first plate date, kilometers and city with "/"; through string
        // concatenation, a null part appears as "null".
        holder.setText(R.id.tv_plate, item.getPlate())
                .setText(R.id.tv_car_name, item.getCar_name())
                //标签
                .setText(R.id.tv_car_tips, item.getPlate_first_date() + "/" + item.getKilometers() + "/" + item.getAuction_place_city_name())
                //拍品id
                .setText(R.id.tv_auction_car_no, item.getAuction_car_no());
        TextView tv_unit = holder.getView(R.id.tv_unit);
        TextView tv_min_price = holder.getView(R.id.tv_min_price);

        if (TextUtils.equals(item.getIs_show_price(), "1")) {
            //起拍价
            if (!TextUtils.isEmpty(item.getShow_price())) {
                // The unit label shows only when 万 is in the price, and the text below has it
                // removed, so "5.8万" displays as "5.8".
                if (item.getShow_price().contains("万")) {
                    tv_unit.setVisibility(View.VISIBLE);
                } else {
                    tv_unit.setVisibility(View.GONE);
                }
            } else {
                tv_unit.setVisibility(View.GONE);
            }
            // An empty or null show_price gives empty text instead of calling replace on it.
            tv_min_price.setText(TextUtils.isEmpty(item.getShow_price()) ? "" : item.getShow_price().replace("万", ""));
        } else {
            tv_unit.setVisibility(View.GONE);
            tv_min_price.setText(item.getPrice_tpis());
        }

        // The listener on ll_layout is reattached each bind, with "0" passed as the detail
        // screen's third argument.
        holder.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStartUtils.startCarSourceDetails(getContext(), item.getAuction_car_id(), "0");
            }
        });

    }
}
