/*
 * Fills the three-column preview grid inside SubscribeAdapter. Each cell gets a cover image sized
 * to a third of the usable screen width and a minimum price whose 万 unit is moved into a separate
 * label.
 */
package com.dratevo.car.main.tab5.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.SubscribeEntity;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class SubscribeSubAdapter extends BaseQuickAdapter<SubscribeEntity.CarListBean, BaseViewHolder> {

    public SubscribeSubAdapter(@Nullable List<SubscribeEntity.CarListBean> data) {
        super(R.layout.item_tab5_subscribe_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SubscribeEntity.CarListBean item) {
        ImageView imageView = holder.getView(R.id.iv_cover);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The width is a third of the screen minus 60 dp of total margins, and the height keeps a
        // 104:78 ratio. With a 1080 px screen at 3 px per dp, (1080 − 180) / 3 = 300 and 300 × 78
        // / 104 = 225, using integer division.
        layoutParams.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60)) / 3;
        layoutParams.height = layoutParams.width * 78 / 104;
        imageView.setLayoutParams(layoutParams);
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(4)))
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.iv_cover));

        TextView tvUnit = holder.getView(R.id.tv_unit);
        TextView tvMinPrice = holder.getView(R.id.tv_min_price);
        // When the price contains 万, the unit label is shown and every 万 is stripped from the
        // number, so "12.5万" shows as "12.5" with the unit view visible. Otherwise the price is
        // shown unchanged and the unit is hidden.
        if (item.getMin_price().contains("万")) {
            tvUnit.setVisibility(View.VISIBLE);
        } else {
            tvUnit.setVisibility(View.GONE);
        }
        tvMinPrice
                .setText(item.getMin_price().replace("万",""));
    }
}
