/*
 * Lists deposit ledger entries, each with a signed amount, status text, time, optional serial
 * number and optional remarks. The types field picks the sign and colour; the other rows are shown
 * or hidden by whether their value is empty.
 */
package com.dratevo.car.main.tab5.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.UserBondEntity;

import java.util.List;

/**
 * 保证金
 * 流水
 */
public class BondDetailsLiushuiAdapter extends BaseQuickAdapter<UserBondEntity, BaseViewHolder> {

    public BondDetailsLiushuiAdapter(List<UserBondEntity> data) {
        super(R.layout.item_tab5_bond_details_liushui, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBondEntity item) {
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_order_no = holder.getView(R.id.tv_order_no);
        LinearLayout ll_bottom = holder.getView(R.id.ll_bottom);

        //流水号
        if (TextUtils.isEmpty(item.getOrder_no())) {
            // The serial row appears only with a non-empty order_no, prefixed 流水号：.
            tv_order_no.setVisibility(View.GONE);
        } else {
            tv_order_no.setVisibility(View.VISIBLE);
            tv_order_no.setText("流水号：" + item.getOrder_no());
        }

        //备注
        if (TextUtils.isEmpty(item.getRemarks())) {
            // Empty remarks hide the whole bottom block; the remarks text itself is set at the
            // end.
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
        //时间
        if (TextUtils.isEmpty(item.getCreate_time())) {
            tv_time.setVisibility(View.GONE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
        }
        //类型
        if (TextUtils.equals(item.getTypes(), "1")) {
            // Type "1" is income, shown with "+" in c332D29. Type "2" and any other value, null
            // included, show "-" in text_bg. An amount of "50" thus becomes "+50" or "-50".
            tv_price.setText("+" + item.getAmount());
            tv_price.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));
        } else if (TextUtils.equals(item.getTypes(), "2")) {
            tv_price.setText("-" + item.getAmount());
            tv_price.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));
        } else {
            tv_price.setText("-" + item.getAmount());
            tv_price.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));
        }

        // Texts are set after visibility, so a hidden time or remarks view still receives its
        // empty text.
        holder.setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_remarks, item.getRemarks())
                .setText(R.id.tv_status, item.getTypes_text());
    }
}
