/*
 * Draws one indicator item per direct-sales entry, using each entry's select flag to choose which
 * of two views is shown.
 */
package com.dratevo.car.main.tab4.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.DirectSalesEntity;

import java.util.List;

public class DirectSalesIndexAdapter extends BaseQuickAdapter<DirectSalesEntity, BaseViewHolder> {
    public DirectSalesIndexAdapter(List<DirectSalesEntity> data) {
        super(R.layout.item_tab3_service_index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectSalesEntity item) {
        View v_un_select = helper.getView(R.id.v_un_select);
        View v_select = helper.getView(R.id.v_select);
        // The selected view's background is set in code on every bind, whatever the borrowed
        // item_tab3_service_index layout defines.
        v_select.setBackgroundResource(R.drawable.button_white_bg15);

        // Exactly one of the two views is visible, so the flag alone decides which marker shows.
        // GONE also frees the hidden view's space.
        if (item.isSelect()) {
            v_un_select.setVisibility(View.GONE);
            v_select.setVisibility(View.VISIBLE);
        } else {
            v_un_select.setVisibility(View.VISIBLE);
            v_select.setVisibility(View.GONE);
        }
    }
}
