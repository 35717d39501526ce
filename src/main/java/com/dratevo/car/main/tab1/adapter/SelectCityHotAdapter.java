/*
 * Shows each hot city's name and registers the item's ll_layout for child clicks, so the screen
 * hosting this adapter reacts when a city is chosen.
 */
package com.dratevo.car.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CityEntity;

import java.util.List;

public class SelectCityHotAdapter extends BaseQuickAdapter<CityEntity.HotListBean, BaseViewHolder> {

    public SelectCityHotAdapter(List<CityEntity.HotListBean> list) {
        super(R.layout.item_tab1_select_city_hot, list);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityEntity.HotListBean item) {
        helper.setText(R.id.tv_city_name, item.getName());
    }
}
