/*
 * Shows the first_char of each brand group as an index letter and registers that letter view for
 * child clicks, so the owning screen can scroll its brand list when a letter is tapped.
 */
package com.dratevo.car.main.tab4.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CarBrandEntity;

import java.util.List;

public class SelectBrandIndexAdapter extends BaseQuickAdapter<CarBrandEntity.DatalistBean, BaseViewHolder> {


    public SelectBrandIndexAdapter(@Nullable List<CarBrandEntity.DatalistBean> data) {
        super(R.layout.item_tab1_select_city_index, data);
        addChildClickViewIds(R.id.tv_letter);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBrandEntity.DatalistBean item) {
        helper.setText(R.id.tv_letter, item.getFirst_char());
    }

}
