/*
 * Binds each VipEntity plan into the item_tab5_vip row: it sizes the background image to the
 * screen, then picks the texts and visible rows from the signed-in user's show_vip value read from
 * App.getUserData(). The plan supplies the name, free count and price, but the expiry text comes
 * from the user, so every row shows the same expiry state. Taps on tv_member go to the adapter's
 * child click listener, while tv_memberBuyList opens MemberBuyListActivity directly.
 */
package com.dratevo.car.main.tab5.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.entity.VipEntity;
import com.dratevo.car.main.tab5.person.memberBuyList.MemberBuyListActivity;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<VipEntity , BaseViewHolder> {
    public VipAdapter(List<VipEntity> data) {
        super(R.layout.item_tab5_vip, data);
        // Registering tv_member here lets a child click listener set on this adapter receive its
        // taps, since convert attaches nothing to that view.
        addChildClickViewIds(R.id.tv_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipEntity item) {

        ImageView iv_member_bg = helper.getView(R.id.iv_member_bg);
        ViewGroup.LayoutParams layoutParams = iv_member_bg.getLayoutParams();
        // The width is the screen width less 30dp, and the height keeps a 690:282 ratio using
        // integer division; for example a 1080px screen at density 3 gives 1080-90=990 and
        // 990*282/690=404.
        layoutParams.width = ScreenUtils.getScreenWidth()- ScreenUtils.dp2px(30);
        layoutParams.height = layoutParams.width *282 / 690;
        iv_member_bg.setLayoutParams(layoutParams);


        TextView tv_free_count = helper.getView(R.id.tv_free_count);
        LinearLayout ll_time = helper.getView(R.id.ll_time);
        TextView tv_member = helper.getView(R.id.tv_member);
        UserEntity userData = App.getUserData();
        // "1" shows the free-count line and the yearly price, "2" shows the user's valid date, and
        // any other value, including null, shows the expired text; the last two cases share the
        // renew label.
        if (TextUtils.equals(userData.getShow_vip(),"1")){
            tv_free_count.setVisibility(View.VISIBLE);
            tv_free_count.setText("尊享额外" + item.getFree_count()+"次免费竞拍次数，更多拿车机会!");
            ll_time.setVisibility(View.GONE);
            tv_member.setText(item.getAmount()+"/年 立即订阅");
        }else if (TextUtils.equals(userData.getShow_vip(),"2")){
            tv_free_count.setVisibility(View.GONE);
            ll_time.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_valid_days,userData.getVip_valid_date() + "到期");
            tv_member.setText("立即续费");
        }else {
            tv_free_count.setVisibility(View.GONE);
            ll_time.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_valid_days,"已过期");
            tv_member.setText("立即续费");
        }
        helper.setText(R.id.tv_vip_name,item.getVip_name());
        helper.getView(R.id.tv_memberBuyList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), MemberBuyListActivity.class));
            }
        });
    }
}
