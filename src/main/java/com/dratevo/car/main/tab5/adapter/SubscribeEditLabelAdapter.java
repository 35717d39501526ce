/*
 * Shows each chosen category as a label with a delete icon. It uses the same layout and iv_del tap
 * target as SubscribeBrandLabelAdapter but shows the title alone, without sub_title.
 */
package com.dratevo.car.main.tab5.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;

import java.util.List;

public class SubscribeEditLabelAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public SubscribeEditLabelAdapter(@Nullable List<CategoryEntity> data) {
        super(R.layout.item_tab5_subscribe_edit_label, data);
        addChildClickViewIds(R.id.iv_del);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {
        holder
                .setText(R.id.tv_label, item.getTitle());
    }
}
