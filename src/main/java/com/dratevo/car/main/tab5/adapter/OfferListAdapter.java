/*
 * Lists bid records with price and time, shows the tv_is_anpai marker only when is_anpai is "1",
 * and stripes rows by position.
 */
package com.dratevo.car.main.tab5.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.OfferListEntity;

import java.util.List;

public class OfferListAdapter extends BaseQuickAdapter<OfferListEntity, BaseViewHolder> {
    public OfferListAdapter(List<OfferListEntity> data) {
        super(R.layout.item_tab5_offer_list, data);

    }
    @Override
    protected void convert(BaseViewHolder helper, OfferListEntity item) {
        helper.setText(R.id.tv_bid_price,item.getBid_price())
                .setText(R.id.tv_bid_time,item.getBid_time())
                .setGone(R.id.tv_is_anpai, !TextUtils.equals(item.getIs_anpai(), "1"));
        // Even absolute positions get c_F7 and odd ones white, so positions 0, 1 and 2 read c_F7,
        // white, c_F7.
        helper.setBackgroundColor(R.id.ll_layout,
                helper.getAbsoluteAdapterPosition() % 2 == 0 ? ContextCompat.getColor(getContext(), R.color.c_F7): ContextCompat.getColor(getContext(), R.color.white));
    }
}
