/*
 * Fills unpaid-order rows. Each cover comes through Glide from App.getPicUrlOne() with a centre
 * crop, 3dp corners and the default icon on error. Button clicks and row clicks are left for the
 * host to handle.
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

public class CarUnPayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CarUnPayAdapter(List<String> data) {
        super(R.layout.item_tab5_car_un_pay, data);
        // The host's OnItemChildClickListener receives every one of these five views and has to
        // branch on the view id to choose the action.
        addChildClickViewIds(R.id.tv_more,R.id.tv_update_pic,R.id.tv_chongxuan,R.id.tv_pay,R.id.ll_layout);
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
