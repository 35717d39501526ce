/*
 * Fills finished-order rows. Each row's cover is loaded through Glide from App.getPicUrlOne() with
 * a centre crop and 3dp corners, and the row's string is not read. Clicks on the evaluate, record
 * and code buttons and on the row itself are passed to the host.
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

public class CarCompleteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CarCompleteAdapter(List<String> data) {
        super(R.layout.item_tab5_car_complete, data);
        // These ids are reported through the host's OnItemChildClickListener, which must tell them
        // apart by view id.
        addChildClickViewIds(R.id.tv_evaluate,R.id.tv_record,R.id.tv_code,R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        GlideApp.with(getContext())
                .load(App.getPicUrlOne())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.iv_cover));

    }
}
