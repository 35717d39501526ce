/*
 * Adapter for a scrolling notice banner. It inflates banner_home_notice for each page and wraps it
 * in a HolderHomeNotice, and binding a page only sets that page's title text.
 */
package com.dratevo.car.main.tab1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dratevo.car.R;
import com.dratevo.car.entity.HomeNoticeEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerHomeNoticeAdapter extends BannerAdapter<HomeNoticeEntity, HolderHomeNotice> {
    private Context mContext;

    public BannerHomeNoticeAdapter(List<HomeNoticeEntity> datas, Context mContext) {
        super(datas);
        this.mContext = mContext;
    }

    @Override
    public HolderHomeNotice onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the banner's pager can attach and size the view
        // itself.
        return new HolderHomeNotice(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_home_notice, parent, false));
    }

    @Override
    public void onBindView(HolderHomeNotice holder, HomeNoticeEntity data, int position, int size) {
        holder.tv_title.setText(data.getTitle());
    }
}
