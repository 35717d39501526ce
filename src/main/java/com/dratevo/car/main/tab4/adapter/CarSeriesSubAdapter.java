/*
 * Lists one manufacturer's series inside a CarSeriesAdapter row, showing the name and a select or
 * unselect icon for each series.
 */
package com.dratevo.car.main.tab4.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CarSeriesEntity;

import java.util.List;

public class CarSeriesSubAdapter extends BaseQuickAdapter<CarSeriesEntity.SeriesListBean, BaseViewHolder> {
    public CarSeriesSubAdapter(List<CarSeriesEntity.SeriesListBean> data) {
        super(R.layout.item_tab4_car_series_sub, data);
        // This registration is needed for CarSeriesAdapter's child-click listener to see taps on
        // ll_layout.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSeriesEntity.SeriesListBean item) {
        // The icon reflects the item's select flag on every bind, so it follows the data after a
        // refresh.
        helper.setImageResource(R.id.iv_select, item.isSelect() ? R.mipmap.icon_select : R.mipmap.icon_un_select);
        helper.setText(R.id.tv_series_name, item.getSeries_name());
    }
}
