/*
 * Binds color choices by highlighting the selected one and filling a swatch with the color given
 * in each item's sub title.
 */
package com.dratevo.car.main.tab3.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;

import java.util.List;

public class SelectColorAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public SelectColorAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab3_select_color, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {
        holder.setBackgroundResource(R.id.ll_layout, item.isSelect() ? R.drawable.button_text_line_bg2 : R.drawable.button_gray_line_bg2)
                .setText(R.id.tv_title, item.getTitle());
        View v_color = holder.getView(R.id.v_color);
        // The item with this title gets an outlined drawable instead of a solid fill.
        if (TextUtils.equals(item.getTitle(), "白色")) {
            v_color.setBackgroundResource(R.drawable.button_gray_line_bg0);
        } else {
            // Color.parseColor throws IllegalArgumentException on strings it cannot parse, so
            // every other item needs a sub title such as "#RRGGBB".
            v_color.setBackgroundColor(Color.parseColor(item.getSub_title()));
        }
    }
}
