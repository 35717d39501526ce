/*
 * Adapter for the nested rows inside FollowHistoryAdapter; it inflates
 * item_tab5_follow_history_sub for each string, and convert sets no view, so rows show the layout
 * as inflated.
 */
package com.dratevo.car.main.tab5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;

import java.util.List;

public class FollowHistorySubAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FollowHistorySubAdapter(List<String> data) {
        super(R.layout.item_tab5_follow_history_sub, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }

}
