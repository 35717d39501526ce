/*
 * Draws a left-hand category tab list. The selected entry gets a white background and a visible
 * indicator bar, and the others get the app background colour. Taps on ll_layout go to the host's
 * child-click listener. convert only reads isSelect, so a new selection appears once the flag
 * changes and the row rebinds.
 */
package com.dratevo.car.main.tab5.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;

import java.util.List;

public class LeftTabAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public LeftTabAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab_left, data);
        addChildClickViewIds(R.id.ll_layout);
    }
    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        TextView tv_name=helper.getView(R.id.tv_name);
        View v_index=helper.getView(R.id.v_index);
        tv_name.setText(item.getTitle());
        helper.setBackgroundColor(R.id.ll_layout,
                item.isSelect() ? ContextCompat.getColor(getContext(),R.color.white) :
                        ContextCompat.getColor(getContext(),R.color.app_bg));
        // INVISIBLE rather than GONE keeps the indicator's space, so titles stay aligned between
        // selected and unselected rows.
        v_index.setVisibility(item.isSelect()?View.VISIBLE:View.INVISIBLE);
    }
}
