/*
 * Shows attachment images as cover thumbnails, one per CategoryEntity, loaded by URL through Glide
 * with a centre crop and 4dp rounded corners. The default list icon is used while loading and on
 * failure.
 */
package com.dratevo.car.main.tab5.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class CarArbitrateDetailsFujianAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {


    public CarArbitrateDetailsFujianAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab5_car_arbitrate_details_fujian, data);
        // Registering iv_cover means taps reach the host's OnItemChildClickListener with the row
        // position rather than being handled here.
        addChildClickViewIds(R.id.iv_cover);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {
        GlideApp.with(getContext())
                .load(item.getUrl())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(4)))
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.iv_cover));

    }
}
