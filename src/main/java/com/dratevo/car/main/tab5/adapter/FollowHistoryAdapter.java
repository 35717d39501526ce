/*
 * Renders rows of item_tab5_browsing_history, each holding a nested vertical RecyclerView driven
 * by FollowHistorySubAdapter. Every bind builds a fresh sub adapter and layout manager for that
 * row's rv_sub and fills it with three empty entries, so each outer row always shows three sub
 * rows.
 */
package com.dratevo.car.main.tab5.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;

import java.util.ArrayList;
import java.util.List;

public class FollowHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FollowHistoryAdapter(List<String> data) {
        super(R.layout.item_tab5_browsing_history, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A new sub adapter is made on each bind, replacing whatever a recycled holder's rv_sub
        // showed before.
        FollowHistorySubAdapter followHistoryAdapter = new FollowHistorySubAdapter(null);
        RecyclerView rv_sub = helper.getView(R.id.rv_sub);
        rv_sub.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_sub.setAdapter(followHistoryAdapter);

        // Fixed placeholder entries for the sub list
        List<String> list_test = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list_test.add("");
        }
        followHistoryAdapter.setList(list_test);

    }

}
