/*
 * Lists past recharge records with time, amount and source. Based on the status string, each row
 * switches between a failure layout that shows the remark and a completed layout.
 */
package com.dratevo.car.main.tab5.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.RechargeOrderEntity;

import java.util.List;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeOrderEntity, BaseViewHolder> {
    public RechargeRecordAdapter(@Nullable List<RechargeOrderEntity> data) {
        super(R.layout.item_tab5_recharge_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeOrderEntity item) {
        holder
                .setText(R.id.tv_pay_time, item.getPay_time())
                .setText(R.id.tv_amount, item.getAmount() + "元")
                .setText(R.id.tv_trade_source, item.getTrade_source_text());

        LinearLayout llFail = holder.getView(R.id.ll_fail);
        TextView tvStatus = holder.getView(R.id.tv_status);
        // Only a status of exactly "1" takes the failure branch. TextUtils.equals accepts null, so
        // null or any other status shows the completed text. Both branches set visibility, text
        // and colour because a recycled holder keeps the previous row's state.
        if (TextUtils.equals(item.getStatus(), "1")) {
            llFail.setVisibility(View.VISIBLE);
            tvStatus.setText("充值失败");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));
            holder.setText(R.id.tv_remark,item.getRemark());
        } else {
            llFail.setVisibility(View.GONE);
            tvStatus.setText("已完成");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));
        }
    }
}
