/*
 * Shows the brands of one initial-character group inside a CarBrandAdapter row, with the logo and
 * name of each.
 */
package com.dratevo.car.main.tab4.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CarBrandEntity;
import com.dratevo.car.utils.GlideApp;

import java.util.List;

public class CarBrandSubAdapter extends BaseQuickAdapter<CarBrandEntity.DatalistBean.BrandListBean, BaseViewHolder> {
    public CarBrandSubAdapter(List<CarBrandEntity.DatalistBean.BrandListBean> data) {
        super(R.layout.item_tab4_car_brand_sub, data);
        // Without this registration, the OnItemChildClickListener that CarBrandAdapter installs
        // would never see taps on ll_layout, and brand picks would not reach the host.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBrandEntity.DatalistBean.BrandListBean item) {
        // A failed logo load shows the default list icon instead of leaving the image empty.
        GlideApp.with(getContext())
                .load(item.getBrand_logo_pic_url())
                .error(R.mipmap.icon_default_list)
                .into((ImageView) helper.getView(R.id.iv_cover));

        helper.setText(R.id.tv_brand_name, item.getBrand_name());
    }
}
