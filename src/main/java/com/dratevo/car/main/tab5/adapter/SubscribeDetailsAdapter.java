/*
 * Shows only the cover image of each matching car, cropped and rounded by 3 dp, with the default
 * list icon on load failure. Unlike SubscribeSubAdapter, it sets no placeholder and keeps the
 * layout's own image size. It also registers no child click ids, so these rows raise no
 * item-child-click events.
 */
package com.dratevo.car.main.tab5.adapter;

import android.widget.ImageView;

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

public class SubscribeDetailsAdapter extends BaseQuickAdapter<SubscribeEntity.CarListBean, BaseViewHolder> {

    public SubscribeDetailsAdapter(@Nullable List<SubscribeEntity.CarListBean> data) {
        super(R.layout.item_tab5_subscribe_details, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SubscribeEntity.CarListBean item) {
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.iv_cover));
    }
}
