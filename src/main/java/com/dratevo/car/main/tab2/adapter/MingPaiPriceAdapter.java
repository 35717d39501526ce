/*
 * Lists price increments as "+" followed by res_id, so 200 shows "+200", and swaps the ll_layout
 * background by isSelect. Taps on ll_layout reach the owner as child clicks.
 */
package com.dratevo.car.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;

import java.util.List;

public class MingPaiPriceAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public MingPaiPriceAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_ming_pai_price,data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        helper.setText(R.id.tv_price,"+"+item.getRes_id()).setBackgroundResource(R.id.ll_layout,item.isSelect()?R.drawable.button_text_line_trans10_bg8:R.drawable.button_cf5_bg8);
    }
}
