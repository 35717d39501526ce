/*
 * Shows only the first letter of each bank group as a letter index. It takes the same DatalistBean
 * type as SelectBankAdapter, so when both hold the same list, position i here matches group i
 * there.
 */
package com.dratevo.car.main.tab5.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.SelectBankEntity;

import java.util.List;

public class SelectBankIndexAdapter extends BaseQuickAdapter<SelectBankEntity.DatalistBean, BaseViewHolder> {

    public SelectBankIndexAdapter(@Nullable List<SelectBankEntity.DatalistBean> data) {
        super(R.layout.item_tab1_select_city_index, data);
        addChildClickViewIds(R.id.tv_letter);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectBankEntity.DatalistBean item) {
        holder
                .setText(R.id.tv_letter, item.getFirst_char());
    }
}
