/*
 * Shows selectable category chips whose background and text colour follow each item's isSelect
 * flag. Taps on the title are reported through the item-child-click listener.
 */
package com.dratevo.car.main.tab5.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;

import java.util.List;

public class SubscribeEditAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public SubscribeEditAdapter(@Nullable List<CategoryEntity> data) {
        super(R.layout.item_tab5_subscribe_edit, data);
        addChildClickViewIds(R.id.tv_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(item.getTitle());
        // The flag is read only when binding, so a toggle takes effect once the caller rebinds the
        // item. Both branches set both properties because a recycled holder keeps the old style.
        if (item.isSelect()) {
            tvTitle.setBackgroundResource(R.drawable.button_bg);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            tvTitle.setBackgroundResource(R.drawable.button_black_line_bg20);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));
        }
    }
}
