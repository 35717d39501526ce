/*
 * Lists the banks of one letter group by name. SelectBankAdapter creates one of these per group
 * row and turns taps on the ll_layout registered here into its OnEditClickListener callback.
 */
package com.dratevo.car.main.tab5.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.SelectBankEntity;

import java.util.List;

public class SelectBankSubAdapter extends BaseQuickAdapter<SelectBankEntity.DatalistBean.BankListBean, BaseViewHolder> {

    public SelectBankSubAdapter(@Nullable List<SelectBankEntity.DatalistBean.BankListBean> data) {
        super(R.layout.item_tab5_select_bank_sub, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectBankEntity.DatalistBean.BankListBean item) {
        holder
                .setText(R.id.tv_bank_name, item.getBank_name());
    }
}
