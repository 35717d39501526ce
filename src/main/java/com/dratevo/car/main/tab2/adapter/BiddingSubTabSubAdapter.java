/*
 * Draws sub-tabs as outlined chips whose text color and border switch between the accent and grey
 * styles according to each CategoryEntity's select flag. Taps on a chip are reported as child
 * clicks.
 */
package com.dratevo.car.main.tab2.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;

import java.util.List;

public class BiddingSubTabSubAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public BiddingSubTabSubAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_bidding_sub_tab_sub, data);
        addChildClickViewIds(R.id.tv_sub_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {
        TextView tv_sub_title = holder.getView(R.id.tv_sub_title);
        // The label is the title followed by the sub-title in parentheses, so title "SUV" with
        // sub-title "12" gives "SUV(12)". A null part appears as "null".
        tv_sub_title.setText(item.getTitle() + "(" + item.getSub_title() + ")");    
        // Both branches set the color and the background, so a recycled chip never keeps the other
        // state.
        if (item.isSelect()) {
            tv_sub_title.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));
            tv_sub_title.setBackgroundResource(R.drawable.button_text_line_bg2);
        } else {
            tv_sub_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c_97));
            tv_sub_title.setBackgroundResource(R.drawable.button_c97_line_bg2);
        }
    }
}
