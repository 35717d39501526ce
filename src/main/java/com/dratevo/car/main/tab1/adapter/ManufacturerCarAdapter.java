/*
 * Binds each manufacturer entry to a row showing a rounded cover image, the institution name and a
 * car count with the suffix "台". The row's ll_layout is registered for child clicks, so the
 * hosting screen handles taps through the adapter's child-click listener.
 */
package com.dratevo.car.main.tab1.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.ManufacturerCarEntity;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class ManufacturerCarAdapter extends BaseQuickAdapter<ManufacturerCarEntity, BaseViewHolder> {

    public ManufacturerCarAdapter(List<ManufacturerCarEntity> list) {
        super(R.layout.item_tab1_manufacturer_car, list);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManufacturerCarEntity item) {
        // Center-crop runs before rounding, so the 2dp corners (converted to pixels) are cut from
        // the cropped image. A failed load shows the default list icon.
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(2)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_institution_name, item.getInstitution_name())
                .setText(R.id.tv_car_num, item.getCar_num() + "台");
    }
}
