/*
 * Binds range chips from ScreenPriceEntity min and max values, labels each with a 万 range, and
 * highlights the selected one. In the label rules, the value 30 serves as the open top of the
 * scale.
 */
package com.dratevo.car.main.tab4.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.ScreenPriceEntity;

import java.util.List;

public class ScreenKilometersAdapter extends BaseQuickAdapter<ScreenPriceEntity, BaseViewHolder> {
    public ScreenKilometersAdapter(List<ScreenPriceEntity> data) {
        super(R.layout.item_tab5_subscribe_edit, data);
        addChildClickViewIds(R.id.tv_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenPriceEntity item) {
        TextView tv_title = helper.getView(R.id.tv_title);

        // Order matters here. The pair 0 and 30 must be checked first, or it would fall into the
        // 万以下 case and read 30万以下. Otherwise, 0 and 10 read 10万以下, 20 and 30 read 20万以上, and 10
        // and 20 read 10-20万.
        if (item.getMin_price() == 0 && item.getMax_price() == 30) {
            tv_title.setText("不限");
        } else if (item.getMin_price() == 0 && item.getMax_price() != 0) {
            tv_title.setText(item.getMax_price() + "万以下");
        } else if (item.getMin_price() != 0 && item.getMax_price() == 30) {
            tv_title.setText(item.getMin_price() + "万以上");
        } else {
            tv_title.setText(item.getMin_price() + "-" + item.getMax_price() + "万");
        }
        // Both branches set the background and the text color, so a recycled chip never keeps an
        // earlier item's highlight.
        if (item.isSelect()) {
            tv_title.setBackgroundResource(R.drawable.button_text_line_trans10_bg23);
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));// 设置字体颜色
        } else {
            tv_title.setBackgroundResource(R.drawable.button_gray_line_bg23);
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));// 设置字体颜色
        }
    }
}
