/*
 * Lists the models of one year group inside a CarModelAdapter row, showing only each model's name
 * in tv_series_name of the shared series-sub layout.
 */
package com.dratevo.car.main.tab4.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CarModelEntity;

import java.util.List;

public class CarModelSubAdapter extends BaseQuickAdapter<CarModelEntity.ModelListBean, BaseViewHolder> {
    public CarModelSubAdapter(List<CarModelEntity.ModelListBean> data) {
        super(R.layout.item_tab4_car_series_sub, data);
        // Lets taps on ll_layout reach the listener that CarModelAdapter installs.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarModelEntity.ModelListBean item) {
        helper.setText(R.id.tv_series_name, item.getModel_name());
    }
}
