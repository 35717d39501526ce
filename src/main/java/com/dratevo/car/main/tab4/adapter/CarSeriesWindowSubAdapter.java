/*
 * Lists one manufacturer's series inside a CarSeriesWindowAdapter row, always with a visible
 * select icon that mirrors the series' select flag.
 */
package com.dratevo.car.main.tab4.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CarSeriesEntity;

import java.util.List;

public class CarSeriesWindowSubAdapter extends BaseQuickAdapter<CarSeriesEntity.SeriesListBean, BaseViewHolder> {
    public CarSeriesWindowSubAdapter(List<CarSeriesEntity.SeriesListBean> data) {
        super(R.layout.item_tab4_car_series_sub, data);
        // Without this registration, the toggling listener in CarSeriesWindowAdapter would get no
        // taps.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSeriesEntity.SeriesListBean item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        // The icon is made visible on each bind rather than relying on the layout's own visibility
        // for iv_select.
        iv_select.setVisibility(View.VISIBLE);
        // Both branches set the image, so a recycled view never keeps the previous item's icon.
        if (item.isSelect()) {
            iv_select.setImageResource(R.mipmap.icon_select);
        } else {
            iv_select.setImageResource(R.mipmap.icon_un_select);
        }

        helper.setText(R.id.tv_series_name, item.getSeries_name());
    }
}
