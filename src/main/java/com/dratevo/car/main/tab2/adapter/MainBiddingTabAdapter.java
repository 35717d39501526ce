/*
 * Draws a tab strip where the selected CategoryEntity gets an 18 sp bold title and a visible
 * indicator, and the others get 14 sp plain text with no indicator. The adapter only reads
 * isSelect, so the owner changes the selection and notifies after ll_layout child clicks.
 */
package com.dratevo.car.main.tab2.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;

import java.util.List;

public class MainBiddingTabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public MainBiddingTabAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_main_bidding_tab,data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        View v_tab = helper.getView(R.id.v_tab);
        tv_title.setText(item.getTitle());
        // Both branches reset size, bold and indicator, so a recycled view carries no old state.
        if(item.isSelect()){
            tv_title.setTextSize(18);
            tv_title.getPaint().setFakeBoldText(true);
            v_tab.setVisibility(View.VISIBLE);
        }else{
            tv_title.setTextSize(14);
            tv_title.getPaint().setFakeBoldText(false);
            v_tab.setVisibility(View.GONE);
        }
    }
}
