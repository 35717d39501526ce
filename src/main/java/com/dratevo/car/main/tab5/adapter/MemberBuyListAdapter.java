/*
 * Lists purchased memberships with plan name, amount, labelled pay time, labelled end time and a
 * status badge. An is_valid of "1" picks the active background, select icon and active label. Any
 * other value, including null, picks the expired set.
 */
package com.dratevo.car.main.tab5.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.MemberBuyListEntity;

import java.util.List;

public class MemberBuyListAdapter extends BaseQuickAdapter<MemberBuyListEntity, BaseViewHolder> {
    public MemberBuyListAdapter(List<MemberBuyListEntity> data) {
        super(R.layout.item_tab5_member_buy_list, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MemberBuyListEntity item) {
        // Pay and end times get fixed label prefixes, and a null time is appended as the text
        // "null" by string concatenation.
        helper.setText(R.id.tv_vip_name,item.getVip_name())
                .setText(R.id.tv_amount,item.getAmount())
                .setText(R.id.tv_pay_time,"支付时间："+item.getPay_time())
                .setText(R.id.tv_valid_time,"有效期："+item.getEnd_time());
        LinearLayout ll_member=helper.getView(R.id.ll_member);
        ImageView iv_select=helper.getView(R.id.iv_select);
        TextView tv_member=helper.getView(R.id.tv_member);
        // Both branches set all three views, so a recycled row never keeps the previous
        // membership's badge.
        if (TextUtils.equals(item.getIs_valid(),"1")) {
            ll_member.setBackgroundResource(R.drawable.button_member_user_bg);
            iv_select.setImageResource(R.mipmap.icon_select);
            tv_member.setText("生效中");
        } else {
            ll_member.setBackgroundResource(R.drawable.button_member_un_user_bg);
            iv_select.setImageResource(R.mipmap.icon_member_expire);
            tv_member.setText("已过期");
        }

    }
}
