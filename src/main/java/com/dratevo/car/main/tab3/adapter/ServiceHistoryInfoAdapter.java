/*
 * Binds each history-price record into a row of the item_tab3_service_history_info layout, filling
 * name, maximum price, guide price, deal date and a combined tips line from the item's getters.
 */
package com.dratevo.car.main.tab3.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.ServiceHistoryInfoEntity;

import java.util.List;

public class ServiceHistoryInfoAdapter extends BaseQuickAdapter<ServiceHistoryInfoEntity.ItemListBean, BaseViewHolder> {
    public ServiceHistoryInfoAdapter(@Nullable List<ServiceHistoryInfoEntity.ItemListBean> data) {
        super(R.layout.item_tab3_service_history_info, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceHistoryInfoEntity.ItemListBean item) {
        // Every value is concatenated as text, so null fields print as "null". The tips line is
        // date丨kilometers丨province+city: for example "2020-01", "5", "X" and "Y" become
        // "2020-01丨5丨XY".
        holder.setText(R.id.tv_full_name, item.getFull_name())
                .setText(R.id.tv_max_price, item.getMax_price())
                .setText(R.id.tv_new_car_price, "新车指导价：" + item.getNew_car_price())
                .setText(R.id.tv_end_time, "成交日：" + item.getEnd_time())
                .setText(R.id.tv_tips, item.getPlate_first_date() + "丨" + item.getKilometers() + "丨" + item.getPlate_province_name() + item.getPlate_city_name());
    }
}
