/*
 * Renders each label string of a car row as one chip. The string "guanfangjian" is shown as the
 * ll_zhijian view, and every other string as plain text in tv_label.
 */
package com.dratevo.car.main.tab2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;

import java.util.List;

public class CarSourceListLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CarSourceListLabelAdapter(List<String> data) {
        super(R.layout.item_tab2_car_source_list_label,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LinearLayout ll_zhijian = helper.getView(R.id.ll_zhijian);
        TextView tv_label = helper.getView(R.id.tv_label);
        // Both branches set the visibility of both views, because recycled rows can switch between
        // the sentinel and a text label.
        if(TextUtils.equals(item,"guanfangjian")) {
            ll_zhijian.setVisibility(View.VISIBLE);
            tv_label.setVisibility(View.GONE);
        }else{
            ll_zhijian.setVisibility(View.GONE);
            tv_label.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_label,item);
        }
    }
}
