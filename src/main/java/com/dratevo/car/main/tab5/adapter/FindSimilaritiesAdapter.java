/*
 * Fills similar-car rows. Every cover is loaded through Glide from App.getPicUrlOne() with a
 * centre crop, 3dp corners and the default icon on error, and the row's string is not read.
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

public class FindSimilaritiesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FindSimilaritiesAdapter(List<String> data) {
        super(R.layout.item_tab5_find_similaritiesb, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        GlideApp
                .with(getContext())
                .load(App.getPicUrlOne()).transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.iv_cover));

    }
}
