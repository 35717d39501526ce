/*
 * Inflates item_tab2_two once per string in the list. convert binds nothing, so every row shows
 * the layout exactly as inflated.
 */
package com.dratevo.car.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;

import java.util.List;

public class TwoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TwoAdapter(List<String> data) {
        super(R.layout.item_tab2_two,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
