/*
 * Renders a row of selectable category tabs, one per CategoryEntity, styled by the item's select
 * flag. Taps on the text view are reported as child clicks to whatever listener the owning screen
 * registers on this adapter.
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

public class ServiceCarPriceInfoTabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public ServiceCarPriceInfoTabAdapter(@Nullable List<CategoryEntity> data) {
        super(R.layout.item_tab_car_price_info, data);
        // Registers tv_text so BaseQuickAdapter routes its taps to the adapter's item-child click
        // listener, where the caller can toggle isSelect and refresh.
        addChildClickViewIds(R.id.tv_text);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {
        TextView tvText = holder.getView(R.id.tv_text);
        // Title and sub-title are concatenated with no separator; a null sub-title appends the
        // text "null".
        tvText.setText(item.getTitle() + item.getSub_title());

        // Both branches set the colour and the background, so a recycled row never keeps the
        // previous item's selected styling.
        if (item.isSelect()) {
            tvText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));
            tvText.setBackgroundResource(R.drawable.button_trans5_text_bg20);
        } else {
            tvText.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));
            tvText.setBackgroundResource(R.drawable.button_cf7_bg20);
        }
    }
}
