/*
 * Tab item for the wrap layout that also enlarges the selected label as well as changing its color
 * and indicator. Selection is read only from each entity's select flag, so a change appears only
 * after that item is bound again.
 */
package com.dratevo.car.main.tab1.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;

import java.util.List;

public class PublicTabWrapAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public PublicTabWrapAdapter(List<CategoryEntity> list) {
        super(R.layout.item_public_tab_wrap, list);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        View v_tab = helper.getView(R.id.v_tab);

        tv_title.setText(item.getTitle() + item.getSub_title());
        if (item.isSelect()) {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));
            // setTextSize(float) takes scaled pixels, so the selected label is 17sp and unselected
            // labels are 14sp. Both branches set size, color and indicator, because a recycled
            // view would otherwise keep the previous item's style.
            tv_title.setTextSize(17);
            v_tab.setVisibility(View.VISIBLE);
        } else {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c_97));
            v_tab.setVisibility(View.INVISIBLE);
            tv_title.setTextSize(14);
        }
    }
}
