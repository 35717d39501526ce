/*
 * Reuses the hot-city item layout to show a CategoryEntity's title as one entry, with taps on
 * ll_layout reported as child clicks to the hosting screen.
 */
package com.dratevo.car.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;

import java.util.List;

public class SelectCityLocationAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public SelectCityLocationAdapter(List<CategoryEntity> list) {
        super(R.layout.item_tab1_select_city_hot, list);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        helper.setText(R.id.tv_city_name, item.getTitle());
    }
}
