package com.dratevo.car.main.tab4.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.ScreenPriceEntity;

import java.util.List;

public class ScreenAgeAdapter extends BaseQuickAdapter<ScreenPriceEntity, BaseViewHolder> {
    public ScreenAgeAdapter(List<ScreenPriceEntity> data) {
        super(R.layout.item_tab5_subscribe_edit, data);
        addChildClickViewIds(R.id.tv_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenPriceEntity item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        // A zero min means no lower bound and a zero max means no upper bound. For example, 0 and
        // 3 read as up to 3 with 年以下, and 5 and 0 as 5 with 年以上. Both zero or both set fall
        // through to the min-max年 form.
        if (item.getMin_price() == 0 && item.getMax_price() != 0) {
            tv_title.setText(item.getMax_price() + "年以下");
        } else if (item.getMin_price() != 0 && item.getMax_price() == 0) {
            tv_title.setText(item.getMin_price() + "年以上");
        } else {
            tv_title.setText(item.getMin_price() + "-" + item.getMax_price() + "年");
        }
        // Selected chips get the highlighted outline and text_bg colour. All others get the grey
        // outline and c332D29.
        if (item.isSelect()) {
            tv_title.setBackgroundResource(R.drawable.button_text_line_trans10_bg23);
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));// 设置字体颜色
        } else {
            tv_title.setBackgroundResource(R.drawable.button_gray_line_bg23);
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));// 设置字体颜色
        }


    }
}
