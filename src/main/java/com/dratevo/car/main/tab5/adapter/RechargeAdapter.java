/*
 * Shows each recharge amount option as a tile whose background follows its isSelect flag, and
 * reports taps on the tile through the item-child-click listener.
 */
package com.dratevo.car.main.tab5.adapter;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.RechargeInfoEntity;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeInfoEntity.AmountLilstBean, BaseViewHolder> {

    public RechargeAdapter(@Nullable List<RechargeInfoEntity.AmountLilstBean> data) {
        super(R.layout.item_tab5_recharge, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeInfoEntity.AmountLilstBean item) {
        holder
                .setText(R.id.tv_amount, item.getAmount());

        LinearLayout llLayout = holder.getView(R.id.ll_layout);
        // Selection is read only at bind time. After flipping isSelect, the caller must rebind the
        // row, for example with notifyItemChanged, before the new background appears.
        if (item.isSelect()) {
            llLayout.setBackgroundResource(R.drawable.button_recharge_select_bg);
        } else {
            llLayout.setBackgroundResource(R.drawable.button_recharge_un_select_bg);
        }
    }
}
