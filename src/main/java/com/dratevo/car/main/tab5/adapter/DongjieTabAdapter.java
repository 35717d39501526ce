/*
 * Renders selectable text tabs from CategoryEntity items, styled by each item's select flag. Tab
 * taps go to the host as child clicks on tv_text.
 */
package com.dratevo.car.main.tab5.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;

import java.util.List;

public class DongjieTabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public DongjieTabAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab_dongjie, data);
        addChildClickViewIds(R.id.tv_text);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {
        TextView tv_text = (TextView) holder.getView(R.id.tv_text);
        // Title and sub-title are joined with no separator, so "A" and "B" show as "AB".
        tv_text.setText(item.getTitle()+item.getSub_title());
        if (item.isSelect()) {
            tv_text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));
            tv_text.setBackgroundResource( R.drawable.button_text_line_bg23);
        } else {
            tv_text.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));
            tv_text.setBackgroundResource( R.drawable.button_black_line_bg20);
        }
    }
}
