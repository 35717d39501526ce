/*
 * Fills the item_tab5_wallet_dongjie row for one WithdrawListEntity by writing its title, status
 * text, amount, creation time and contents into five TextViews in a single chained call.
 */
package com.dratevo.car.main.tab5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.WithdrawListEntity;

import java.util.List;

public class WalletDongjieAdapter extends BaseQuickAdapter<WithdrawListEntity, BaseViewHolder> {

    public WalletDongjieAdapter(List<WithdrawListEntity> data) {
        super(R.layout.item_tab5_wallet_dongjie, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawListEntity item) {
        // The amount and the time are written with fixed suffix and prefix text around the raw
        // entity values, with no number formatting.
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_status_text,item.getStatus_text())
                .setText(R.id.tv_amount, item.getAmount() + "元")
                .setText(R.id.tv_create_time,"时间：" +item.getCreate_time())
                .setText(R.id.tv_contents,item.getContents());

    }
}
