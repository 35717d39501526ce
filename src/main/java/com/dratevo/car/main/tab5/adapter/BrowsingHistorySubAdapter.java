/*
 * Fills browsing history rows from a list of strings, loading the same App.getPicUrlOne() cover
 * into every row. It shares its row layout with BrowsingHistoryAdapter. The constructor registers
 * tv_find, so taps on it reach the host's child click listener.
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

public class BrowsingHistorySubAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BrowsingHistorySubAdapter(List<String> data) {
        super(R.layout.item_tab5_browsing_history_sub, data);
        addChildClickViewIds(R.id.tv_find);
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
