/*
 * Fills vehicle rows. Each cover is loaded from App.getPicUrlOne() through Glide with a centre
 * crop, 3dp corners and the default icon on error. The more, arbitration and submit buttons and
 * the row layout are forwarded to the host as child clicks.
 */
package com.dratevo.car.main.tab5.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class CarVehicleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CarVehicleAdapter(List<String> data) {
        super(R.layout.item_tab5_car_vcehicle, data);
        // Each registered id arrives at the host's OnItemChildClickListener together with the row
        // position.
        addChildClickViewIds(R.id.tv_more,R.id.tv_arbitration,R.id.tv_submit,R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        GlideApp
                .with(getContext())
                .load(App.getPicUrlOne())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.iv_cover));

    }
}
