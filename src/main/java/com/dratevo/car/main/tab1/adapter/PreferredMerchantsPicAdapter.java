/*
 * Binds car thumbnails into equal-width cells sized from the screen width. When the total given to
 * setPicNum is above three, the third cell gets a "+N" overlay. That total must be set before the
 * list so the bind sees it, and taps on mIvPic are reported as child clicks.
 */
package com.dratevo.car.main.tab1.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class PreferredMerchantsPicAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    /**
     * The total car count defaults to 1, which keeps the overlay hidden until setPicNum supplies a
     * value above three.
     */
    private int pic_num = 1;

    public PreferredMerchantsPicAdapter(List<CategoryEntity> list) {
        super(R.layout.item_tab2_bidding_list_pic, list);
        addChildClickViewIds(R.id.mIvPic);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        TextView mTvNum = helper.getView(R.id.mTvNum);
        if (pic_num > 3) {
            // Position 2 is the third cell. For a total of 10 it shows "+7", counting the cars
            // that have no picture here.
            if (helper.getAbsoluteAdapterPosition() == 2) {
                mTvNum.setText("+" + (pic_num - 3));
                mTvNum.setVisibility(View.VISIBLE);
            } else {
                mTvNum.setVisibility(View.GONE);
            }
        } else {
            mTvNum.setVisibility(View.GONE);
        }

        ImageView imageView = helper.getView(R.id.mIvPic);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The three cells share the screen width less 50dp. On a 1080px screen at 3x density, each
        // cell is (1080 - 150) / 3 = 310px wide and, in integer math, 310 * 76 / 107 = 220px tall.
        layoutParams.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(50)) / 3;
        layoutParams.height = layoutParams.width * 76 / 107;
        imageView.setLayoutParams(layoutParams);
        // The overlay is given the same params object, so it has the image's exact size.
        mTvNum.setLayoutParams(layoutParams);

        GlideApp.with(getContext())
                .load(item.getUrl())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(4)))
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(imageView);
    }

    public void setPicNum(int pic_num) {
        this.pic_num = pic_num;
    }
}
