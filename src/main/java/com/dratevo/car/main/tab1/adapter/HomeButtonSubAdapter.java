/*
 * Adapter for a single service button in the home grid. It loads the icon from the item's
 * getSub_title value, falling back to a default image when loading fails, and sets the title text.
 * It registers ll_layout as clickable so the parent adapter's child-click listener receives the
 * taps.
 */
package com.dratevo.car.main.tab1.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.ServiceEntity;
import com.dratevo.car.utils.GlideApp;

import java.util.List;

public class HomeButtonSubAdapter extends BaseQuickAdapter<ServiceEntity.ListBean, BaseViewHolder> {

    public HomeButtonSubAdapter(List<ServiceEntity.ListBean> list) {
        super(R.layout.item_tab1_home_button_sub, list);
        // Without this registration the OnItemChildClickListener set in HomeButtonAdapter would
        // never be called.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ServiceEntity.ListBean item) {
        ImageView iv_pic = holder.getView(R.id.iv_pic);

        GlideApp.with(getContext()).load(item.getSub_title())
                .error(R.mipmap.icon_default_list)
                .into(iv_pic);
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
