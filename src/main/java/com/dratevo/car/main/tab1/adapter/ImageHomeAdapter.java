/*
 * Home image banner. Each page is an ImageView made in code that loads the item's picture with
 * rounded corners, and a placeholder and error image are shown while loading or on failure.
 * updateData swaps the contents of the banner's existing mDatas list and redraws every page.
 */
package com.dratevo.car.main.tab1.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dratevo.car.R;
import com.dratevo.car.entity.HomeButtonEntity;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageHomeAdapter extends BannerAdapter<HomeButtonEntity.DatalistBean, ImageHolder> {
    private Context mContext;

    public ImageHomeAdapter(List<HomeButtonEntity.DatalistBean> data, Context mContext) {
        super(data);
        this.mContext = mContext;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<HomeButtonEntity.DatalistBean> data) {
        // Clears and refills the list the banner already holds instead of replacing it, so the
        // banner keeps the same list object. A null argument makes addAll throw after the list has
        // already been cleared.
        mDatas.clear();
        mDatas.addAll(data);
        // Every page is redrawn, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, HomeButtonEntity.DatalistBean data, int position, int size) {
        // The picture is center-cropped and then given 8 dp rounded corners. icon_default_banner
        // is shown while loading and again if the load fails.
        GlideApp.with(mContext).load(data.getPic_url())
                .error(R.mipmap.icon_default_banner)
                .placeholder(R.mipmap.icon_default_banner)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)))
                .into(holder.imageView);
    }
}
