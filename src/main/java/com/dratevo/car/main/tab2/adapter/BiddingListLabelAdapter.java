/*
 * Shows each tag string of an auction session as one text label, displayed exactly as given.
 */
package com.dratevo.car.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;

import java.util.List;

public class BiddingListLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BiddingListLabelAdapter(List<String> data) {
        super(R.layout.item_tab2_bidding_list_label, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_label,item);
    }
}
