/*
 * Feeds a banner carousel with images. Each CategoryEntity supplies a URL that Glide loads into a
 * plain ImageView built in code, with a default detail picture shown while loading and on failure.
 * updateData replaces the whole list and refreshes every page.
 */
package com.dratevo.car.main.tab2.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.main.tab1.adapter.ImageHolder;
import com.dratevo.car.utils.GlideApp;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerCarDetailsAdapter extends BannerAdapter<CategoryEntity, ImageHolder> {

    /**
     * Context kept from the constructor and used for every Glide load.
     */
    private Context mContext;

    public BannerCarDetailsAdapter(List<CategoryEntity> datas, Context context) {
        super(datas);
        mContext = context;
    }

    //更新数据
    public void updateData(List<CategoryEntity> data) {
        // Empties the backing list in place before copying the new items in, so the banner keeps
        // its own list reference.
        mDatas.clear();
        mDatas.addAll(data);
        //刷新
        notifyDataSetChanged();

    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is built without a layout file. MATCH_PARENT on both sides makes each image
        // fill the banner page, and CENTER_CROP crops the image rather than stretching it.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }


    @Override
    public void onBindView(ImageHolder holder, CategoryEntity data, int position, int size) {
        // The same default image serves as both the loading placeholder and the error image.
        GlideApp.with(mContext).load(data.getUrl())
                .error(R.mipmap.icon_default_details)
                .placeholder(R.mipmap.icon_default_details)
                .into(holder.imageView);
    }
}
