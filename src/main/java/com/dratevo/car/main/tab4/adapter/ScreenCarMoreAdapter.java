/*
 * Binds selectable category chips. Each item's title goes into tv_title, and its select flag picks
 * either the highlighted or the gray outlined background, with a matching text color. Taps reach
 * the host as child clicks on tv_title.
 */
package com.dratevo.car.main.tab4.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;

import java.util.List;

public class ScreenCarMoreAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public ScreenCarMoreAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab5_subscribe_edit, data);
        addChildClickViewIds(R.id.tv_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getTitle());
        // Both branches set the background and the color, so a recycled chip never keeps a
        // previous item's highlight.
        if (item.isSelect()) {
            tv_title.setBackgroundResource(R.drawable.button_text_line_trans10_bg23);
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));// 设置字体颜色
        } else {
            tv_title.setBackgroundResource(R.drawable.button_gray_line_bg23);
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));// 设置字体颜色
        }
    }
}
