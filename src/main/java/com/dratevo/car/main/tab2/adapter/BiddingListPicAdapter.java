/*
 * Binds up to three car thumbnails sized to share the screen width. The total car count set
 * through setPicNum decides whether the third thumbnail carries a "+N" overlay for the cars not
 * shown. setPicNum must therefore be called before the list is set for the first bind to see it.
 */
package com.dratevo.car.main.tab2.adapter;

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

public class BiddingListPicAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    /**
     * Total number of cars in the session, not the number of pictures shown. It defaults to 1, so
     * no overlay appears until it is set.
     */
    private int pic_num = 1;
    public BiddingListPicAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_bidding_list_pic, data);
        addChildClickViewIds(R.id.mIvPic);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {
        TextView mTvNum = holder.getView(R.id.mTvNum);
        // Only the third position gets the overlay, and only when more than three cars exist. For
        // example, a pic_num of 5 shows "+2".
        if (pic_num > 3 && holder.getAbsoluteAdapterPosition() == 2) {
            mTvNum.setText("+" + (pic_num - 3));
            mTvNum.setVisibility(View.VISIBLE);
        } else {
            mTvNum.setVisibility(View.GONE);
        }

        ImageView mImageView = holder.getView(R.id.mIvPic);
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        // Screen width minus 54 dp of margins and gaps, split three ways. The height keeps a
        // 107:76 ratio, so a 321 px width gives a 228 px height.
        layoutParams.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(18 + 18 + 9 * 2)) / 3;
        layoutParams.height = layoutParams.width * 76 / 107;
        mImageView.setLayoutParams(layoutParams);
        // The overlay is given the same layout params object, so it covers exactly the image's
        // area.
        mTvNum.setLayoutParams(layoutParams);
        //数据加载
        GlideApp.with(getContext()).load(item.getUrl())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(4)))
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into(mImageView);
    }

    public void setPicNum(int pic_num) {
        this.pic_num = pic_num;
    }
}
