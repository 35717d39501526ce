/*
 * Draws the day tabs of the bidding screen from BiddingTabEntity items. The tab whose select flag
 * is set gets the accent color, fake-bold text and a visible down arrow. Selection state lives in
 * the entities, so the owner must update the flags and refresh the list to move the highlight.
 */
package com.dratevo.car.main.tab2.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.BiddingTabEntity;

import java.util.List;

public class BiddingSubTabAdapter extends BaseQuickAdapter<BiddingTabEntity, BaseViewHolder> {
    public BiddingSubTabAdapter(List<BiddingTabEntity> data) {
        super(R.layout.item_tab2_bidding_sub_tab, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, BiddingTabEntity item) {
        TextView tv_title = holder.getView(R.id.tv_title);
        ImageView iv_down = holder.getView(R.id.iv_down);
        tv_title.setText(item.getShow_day());
        if (item.isSelect()) {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));
            tv_title.getPaint().setFakeBoldText(true);
            iv_down.setVisibility(View.VISIBLE);
        } else {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));
            tv_title.getPaint().setFakeBoldText(false);
            // INVISIBLE rather than GONE keeps the arrow's space, so tab widths do not shift when
            // the selection changes.
            iv_down.setVisibility(View.INVISIBLE);
        }
    }
}
