/*
 * Binds the hot-brand entries to a single flat list, one brand per item, showing each brand's logo
 * and name.
 */
package com.dratevo.car.main.tab4.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CarBrandEntity;
import com.dratevo.car.utils.GlideApp;

import java.util.List;

public class CarBrandHotAdapter extends BaseQuickAdapter<CarBrandEntity.HotListBean, BaseViewHolder> {
    public CarBrandHotAdapter(List<CarBrandEntity.HotListBean> data) {
        super(R.layout.item_tab4_car_brand_hot, data);
        // Registers ll_layout for child clicks so the host's item-child listener receives taps on
        // an entry.
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBrandEntity.HotListBean item) {
        // Glide loads the logo from its URL into iv_cover and shows the default list icon if the
        // load fails.
        GlideApp.with(getContext())
                .load(item.getBrand_logo_pic_url())
                .error(R.mipmap.icon_default_list)
                .into((ImageView) helper.getView(R.id.iv_cover));

        helper.setText(R.id.tv_brand_name, item.getBrand_name());
    }
}
