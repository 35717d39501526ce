/*
 * Shows each recommended search string in mTvText, reusing the search-history item layout, and
 * reports taps on that view as child clicks for the hosting screen to handle.
 */
package com.dratevo.car.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;

import java.util.List;

public class SearchRecommendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchRecommendAdapter(List<String> list) {
        super(R.layout.item_tab1_search_history, list);
        addChildClickViewIds(R.id.mTvText);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.mTvText, item);
    }


}
