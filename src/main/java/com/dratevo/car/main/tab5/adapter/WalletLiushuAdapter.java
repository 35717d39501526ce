/*
 * Binds a WalletLogEntity into the item_tab5_wallet_liushui row: it shows the title and trade
 * time, hides the contents view when the contents are empty, and signs and colors the amount by
 * the entry's types value.
 */
package com.dratevo.car.main.tab5.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.WalletLogEntity;

import java.util.List;

public class WalletLiushuAdapter extends BaseQuickAdapter<WalletLogEntity, BaseViewHolder> {

    public WalletLiushuAdapter(List<WalletLogEntity> data) {
        super(R.layout.item_tab5_wallet_liushui, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletLogEntity item) {
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_trade_time,item.getTrade_time())
                .setGone(R.id.tv_contents,TextUtils.isEmpty(item.getContents()))
                .setText(R.id.tv_contents,item.getContents());
        TextView tv_amount = helper.getView(R.id.tv_amount);
        // Only types "1" gets a green "+" prefix; every other value, null included, gets "-" in
        // the text_bg color, so an amount of 50 reads +50 or -50.
        if (TextUtils.equals(item.getTypes(), "1")){
            tv_amount.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
            tv_amount.setText("+" + item.getAmount());
        }else {
            tv_amount.setTextColor(ContextCompat.getColor(getContext(),R.color.text_bg));
            tv_amount.setText("-" + item.getAmount());
        }
    }
}
