/*
 * Home notice list rows showing creation time, title and abstract. ll_layout is registered as a
 * child click view, so whoever owns the adapter handles taps through its child-click listener.
 */
package com.dratevo.car.main.tab1.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.HomeNoticeEntity;

import java.util.List;

public class HomeNoticeAdapter extends BaseQuickAdapter<HomeNoticeEntity, BaseViewHolder> {

    public HomeNoticeAdapter(List<HomeNoticeEntity> list) {
        super(R.layout.item_tab1_home_notice, list);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeNoticeEntity item) {
        // The summary text comes from getAbstractX, and each setText returns the holder so the
        // calls can be chained.
        holder.setText(R.id.tv_create_time, item.getCreate_time())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_contents, item.getAbstractX());
    }
}
