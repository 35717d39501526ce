/*
 * Binds city entries from the nested city entity to list rows, and each row shows one entry's
 * name.
 */
package com.dratevo.car.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CityEntity;

import java.util.List;

public class SelectCitySubAdapter extends BaseQuickAdapter<CityEntity.DatalistBean.CityListBean, BaseViewHolder> {

    public SelectCitySubAdapter(List<CityEntity.DatalistBean.CityListBean> data) {
        super(R.layout.item_tab1_select_city_sub, data);
        // Registering ll_layout makes taps on a row's container reach any child-click listener set
        // on this adapter.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CityEntity.DatalistBean.CityListBean item) {
        baseViewHolder.setText(R.id.tv_city_name, item.getName());
    }
}
