/*
 * Shows the hot-bank shortcuts by name, reusing the row layout and ll_layout tap target of
 * SelectBankSubAdapter but bound to HotListBean items.
 */
package com.dratevo.car.main.tab5.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.SelectBankEntity;

import java.util.List;

public class SelectBankHotAdapter extends BaseQuickAdapter<SelectBankEntity.HotListBean, BaseViewHolder> {

    public SelectBankHotAdapter(@Nullable List<SelectBankEntity.HotListBean> data) {
        super(R.layout.item_tab5_select_bank_sub, data);
        // Taps on ll_layout are reported through the item-child-click listener with the row's
        // position.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectBankEntity.HotListBean item) {
        holder
                .setText(R.id.tv_bank_name, item.getBank_name());
    }
}
