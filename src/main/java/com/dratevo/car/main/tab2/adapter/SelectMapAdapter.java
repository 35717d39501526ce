package com.dratevo.car.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;

import java.util.List;

/**
 * One row per installed map app name ("百度地图", "高德地图", …); the row ll_layout is the click
 * target the map popup listens to.
 */
public class SelectMapAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SelectMapAdapter(List<String> data) {
        super(R.layout.item_tab2_select_map, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_title, item);
    }
}
