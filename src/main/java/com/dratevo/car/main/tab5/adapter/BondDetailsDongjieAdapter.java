/*
 * Lists frozen deposit records: each row shows the amount and freeze time, then shows or hides
 * each optional part by its data. The return time, refund, deduction with reason, and auction
 * result block are each set explicitly on every bind, so a recycled row never keeps another
 * record's section.
 */
package com.dratevo.car.main.tab5.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.UserBondDongjieEntity;

import java.util.List;

/**
 * 保证金
 * 冻结
 */
public class BondDetailsDongjieAdapter extends BaseQuickAdapter<UserBondDongjieEntity.DatalistBean, BaseViewHolder> {

    public BondDetailsDongjieAdapter(List<UserBondDongjieEntity.DatalistBean> data) {
        super(R.layout.item_tab5_bond_details_dongjie, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBondDongjieEntity.DatalistBean item) {
        // The amount is shown as given, with no unit or sign added.
        holder.setText(R.id.tv_price, item.getAmount())
                .setText(R.id.tv_create_time, "支付时间：" + item.getFreeze_time());

        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_tuikuan = holder.getView(R.id.tv_tuikuan);
        LinearLayout ll_reason = holder.getView(R.id.ll_reason);

        if (TextUtils.isEmpty(item.getReturn_time())) {
            tv_time.setVisibility(View.GONE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText("退款时间：" + item.getReturn_time());
        }
        // The refund appears only when return_amount parses above zero, so "150" shows （退款150元）
        // and "0.00" hides it. A non-empty value must be numeric, since parseFloat throws
        // otherwise.
        if (!TextUtils.isEmpty(item.getReturn_amount())) {
            if (Float.parseFloat(item.getReturn_amount()) > 0) {
                tv_tuikuan.setVisibility(View.VISIBLE);
                tv_tuikuan.setText("（退款" + item.getReturn_amount() + "元）");
            } else {
                tv_tuikuan.setVisibility(View.GONE);
            }
        } else {
            tv_tuikuan.setVisibility(View.GONE);
        }

        // Same rule for dec_amount: a positive deduction shows the reason row with amount and
        // reason, while zero or empty hides it.
        if (!TextUtils.isEmpty(item.getDec_amount())) {
            if (Float.parseFloat(item.getDec_amount()) > 0) {
                ll_reason.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_amount, "扣款 " + item.getDec_amount())
                        .setText(R.id.tv_bond_type_text, "原因 " + item.getReason());
            } else {
                ll_reason.setVisibility(View.GONE);
            }
        } else {
            ll_reason.setVisibility(View.GONE);
        }

        LinearLayout ll_bottom = holder.getView(R.id.ll_bottom);
        //竞拍结果
        if (!TextUtils.isEmpty(item.getTitle())) {
            // A non-empty title marks an auction result, and the title, car number and contents
            // are then filled together.
            ll_bottom.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_auction_car_no, item.getAuction_car_no())
                    .setText(R.id.tv_contents, item.getContents());
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
    }
}
