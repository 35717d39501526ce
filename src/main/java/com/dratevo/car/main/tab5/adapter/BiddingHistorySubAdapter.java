/*
 * Binds a CategoryEntity list into the bidding history row layout. The id picks the outcome: "1"
 * shows 流拍 with the order button hidden, and any other id shows 中标 with the button visible. The
 * cover always comes from App.getPicUrlOne() rather than from the item. The constructor registers
 * tv_find, so its taps reach the host's child click listener.
 */
package com.dratevo.car.main.tab5.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class BiddingHistorySubAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public BiddingHistorySubAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab5_bidding_history_sub, data);
        addChildClickViewIds(R.id.tv_find);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_order = holder.getView(R.id.tv_order);
        //1流拍 2中标
        if (TextUtils.equals(item.getId(), "1")) {
            tv_status.setText("流拍");
            tv_order.setVisibility(View.GONE);
        } else {
            tv_status.setText("中标");
            tv_order.setVisibility(View.VISIBLE);
        }
        GlideApp.with(getContext())
                .load(App.getPicUrlOne())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.iv_cover));
    }
}
