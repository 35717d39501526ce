/*
 * Draws one tab item from a CategoryEntity, using the title joined with the sub-title as the label
 * and styling it by the entity's select flag. Taps reach the caller as ll_layout child clicks.
 */
package com.dratevo.car.main.tab1.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;

import java.util.List;

public class PublicTabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public PublicTabAdapter(List<CategoryEntity> list) {
        super(R.layout.item_public_tab, list);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        View v_tab = helper.getView(R.id.v_tab);

        tv_title.setText(item.getTitle() + item.getSub_title());
        // The selected tab gets the text_bg color and a visible indicator. Other tabs use c_97
        // with the indicator INVISIBLE, which keeps its space so every tab keeps the same height.
        if (item.isSelect()) {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));
            v_tab.setVisibility(View.VISIBLE);
        } else {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c_97));
            v_tab.setVisibility(View.INVISIBLE);
        }
    }
}
