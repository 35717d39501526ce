/*
 * Banner page indicator. It draws one dot for each item and picks the dot view from the item's
 * isSelect flag, so the caller marks the current page by changing those flags and refreshing the
 * adapter.
 */
package com.dratevo.car.main.tab1.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.HomeButtonEntity;

import java.util.List;

public class BannerHomeIndexAdapter extends BaseQuickAdapter<HomeButtonEntity.DatalistBean, BaseViewHolder> {

    public BannerHomeIndexAdapter(List<HomeButtonEntity.DatalistBean> list) {
        super(R.layout.item_tab1_banner_index, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeButtonEntity.DatalistBean item) {
        View v_un_select = holder.getView(R.id.v_un_select);
        View v_select = holder.getView(R.id.v_select);
        // Exactly one of the two dot views is visible. A selected item shows v_select and hides
        // v_un_select, and an unselected item does the reverse.
        if (item.isSelect()) {
            v_un_select.setVisibility(View.GONE);
            v_select.setVisibility(View.VISIBLE);
        } else {
            v_un_select.setVisibility(View.VISIBLE);
            v_select.setVisibility(View.GONE);
        }
    }
}
