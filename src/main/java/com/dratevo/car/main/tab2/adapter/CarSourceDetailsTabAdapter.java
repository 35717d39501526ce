/*
 * Draws the section tabs of the car source details screen, styling each title by its
 * CategoryEntity select flag. Tapping a tab is reported as a child click on ll_layout.
 */
package com.dratevo.car.main.tab2.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;

import java.util.List;

public class CarSourceDetailsTabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public CarSourceDetailsTabAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab_car_source_details, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(item.getTitle());
        // Selected tabs use the accent color with fake-bold text. Both branches reset the paint's
        // bold flag, because it stays on a recycled view's paint.
        if (item.isSelect()) {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));
            tv_title.getPaint().setFakeBoldText(true);
        } else {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));
            tv_title.getPaint().setFakeBoldText(false);
        }
    }
}
