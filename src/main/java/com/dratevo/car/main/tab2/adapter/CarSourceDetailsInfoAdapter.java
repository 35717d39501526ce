/*
 * Lists the basic information of a car source as title and value pairs.
 */
package com.dratevo.car.main.tab2.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CarSourceDetailsEntity;

import java.util.List;

public class CarSourceDetailsInfoAdapter extends BaseQuickAdapter<CarSourceDetailsEntity.BasicInformationListBean, BaseViewHolder> {
    public CarSourceDetailsInfoAdapter(List<CarSourceDetailsEntity.BasicInformationListBean> data) {
        super(R.layout.item_tab2_car_source_details_info, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarSourceDetailsEntity.BasicInformationListBean item) {
        // An empty or null value is shown as "-" so the value column never appears blank. The
        // title is set as given.
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_contents, TextUtils.isEmpty(item.getContents())?"-":item.getContents());
    }
}
