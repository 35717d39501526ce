/*
 * Lists the first-character heading of each city group as an index. Taps on tv_letter are reported
 * as child clicks so the hosting screen can respond to the chosen letter.
 */
package com.dratevo.car.main.tab1.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CityEntity;

import java.util.List;

public class SelectCityIndexAdapter extends BaseQuickAdapter<CityEntity.DatalistBean, BaseViewHolder> {

    public SelectCityIndexAdapter(List<CityEntity.DatalistBean> list) {
        super(R.layout.item_tab1_select_city_index, list);
        addChildClickViewIds(R.id.tv_letter);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityEntity.DatalistBean item) {
        helper.setText(R.id.tv_letter, item.getFirst_char());
    }
}
