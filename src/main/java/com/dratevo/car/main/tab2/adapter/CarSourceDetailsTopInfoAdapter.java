/*
 * Shows the top summary figures of a car source as value and title pairs, each bound directly from
 * a TopInformationListBean.
 */
package com.dratevo.car.main.tab2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CarSourceDetailsEntity;

import java.util.List;

public class CarSourceDetailsTopInfoAdapter extends BaseQuickAdapter<CarSourceDetailsEntity.TopInformationListBean, BaseViewHolder> {
    public CarSourceDetailsTopInfoAdapter(List<CarSourceDetailsEntity.TopInformationListBean> data) {
        super(R.layout.item_tab2_car_source_details_top_info, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarSourceDetailsEntity.TopInformationListBean item) {
        // No placeholder is substituted here, so an empty value is shown exactly as it is.
        holder.setText(R.id.tv_contents, item.getContents())
                .setText(R.id.tv_title, item.getTitle());
    }
}
