/*
 * Renders order-type filter chips from CategoryEntity items, highlighting the selected one. Chip
 * taps reach the owning screen as child clicks on tv_type.
 */
package com.dratevo.car.main.tab3.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;

import java.util.List;

public class ServiceOrderTypeAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public ServiceOrderTypeAdapter(@Nullable List<CategoryEntity> data) {
        super(R.layout.item_tab3_service_order_type, data);
        // The caller's item-child click listener receives tv_type taps. It is expected to update
        // isSelect and notify the adapter so convert restyles the chips.
        addChildClickViewIds(R.id.tv_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {
        TextView tvType = holder.getView(R.id.tv_type);
        tvType.setText(item.getTitle());

        // Selected and unselected states each set both text colour and background drawable. This
        // keeps recycled chips from carrying the wrong highlight.
        if (item.isSelect()) {
            tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));
            tvType.setBackgroundResource(R.drawable.button_trans10_text_bg23);
        } else {
            tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));
            tvType.setBackgroundResource(R.drawable.button_gray_line_bg23);
        }
    }
}
