/*
 * Backs the vehicle arbitration list with plain strings and item_tab5_car_arbitrate rows. The
 * constructor registers five child views, so the host screen handles their taps through the
 * adapter's child click listener.
 */
package com.dratevo.car.main.tab5.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;

import java.util.List;

/**
 * 车辆仲裁
 */
public class CarArbitrateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CarArbitrateAdapter(List<String> data) {
        super(R.layout.item_tab5_car_arbitrate, data);
        addChildClickViewIds(R.id.ll_layout, R.id.tv_more, R.id.tv_arbitration, R.id.tv_submit, R.id.tv_code);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
    }
}
