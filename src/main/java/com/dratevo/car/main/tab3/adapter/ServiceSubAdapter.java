/*
 * Renders sub-service tiles with an image and a title, reporting taps on the ll_layout container
 * to the owning screen as child clicks.
 */
package com.dratevo.car.main.tab3.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.ServiceEntity;
import com.dratevo.car.utils.GlideApp;

import java.util.List;

public class ServiceSubAdapter extends BaseQuickAdapter<ServiceEntity.ListBean, BaseViewHolder> {
    public ServiceSubAdapter(@Nullable List<ServiceEntity.ListBean> data) {
        super(R.layout.item_tab3_service_sub, data);
        // The whole ll_layout is the click target, so taps anywhere on the tile reach the
        // adapter's item-child click listener.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceEntity.ListBean item) {
        // The sub-title value is passed to Glide as the image source, with icon_default_list shown
        // on failure. Unlike the order adapters, no crop or rounding transform is applied here.
        GlideApp.with(getContext())
                .load(item.getSub_title())
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.iv_pic));
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
