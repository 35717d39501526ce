/*
 * Binds each ScreenPriceEntity price range to one title TextView per row, picking one of four
 * label formats from the min and max price and styling the view by the item's selected flag. Taps
 * on the title reach the owning screen through BaseQuickAdapter's child click listener.
 */
package com.dratevo.car.main.tab4.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.ScreenPriceEntity;

import java.util.List;

public class ScreenPriceAdapter extends BaseQuickAdapter<ScreenPriceEntity, BaseViewHolder> {

    public ScreenPriceAdapter(@Nullable List<ScreenPriceEntity> data) {
        super(R.layout.item_tab5_subscribe_edit, data);
        addChildClickViewIds(R.id.tv_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenPriceEntity item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        // 60 serves as the open upper bound: min 0 and max 60 gives "不限", min 0 and max 20 gives
        // "20万以下", and min 10 and max 60 gives "10万以上".
        if (item.getMin_price() == 0 && item.getMax_price() == 60) {
            tv_title.setText("不限");
        } else if (item.getMin_price() == 0 && item.getMax_price() != 0) {
            tv_title.setText(item.getMax_price() + "万以下");
        } else if (item.getMin_price() != 0 && item.getMax_price() == 60) {
            tv_title.setText(item.getMin_price() + "万以上");
        } else {
            // Any other pair, e.g. 10 and 20, reads "10-20万"; min 0 with max 0 also lands here, as
            // "0-0万".
            tv_title.setText(item.getMin_price() + "-" + item.getMax_price() + "万");
        }

        if (item.isSelect()) {
            tv_title.setBackgroundResource(R.drawable.button_text_line_trans10_bg23);
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.text_bg));
        } else {
            tv_title.setBackgroundResource(R.drawable.button_gray_line_bg23);
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.c332D29));
        }

    }


}
