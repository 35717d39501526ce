/*
 * Draws the square picture tiles of the arbitration details grid, sizing each tile to a third of
 * the screen width minus 60dp. When the caller reports more than three pictures, it puts a "+N"
 * count over the third tile. setPicNum must be called before the list is set so the first bind
 * already knows the total.
 */
package com.dratevo.car.main.tab5.adapter;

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

public class CarArbitratePicAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    /**
     * Total number of pictures the caller has, which can exceed the number of items in this
     * adapter. The default of 1 keeps the overlay hidden until setPicNum is called.
     */
    private int pic_num = 1;

    public CarArbitratePicAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab5_car_arbitrate_pic, data);
        addChildClickViewIds(R.id.mIvPic);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryEntity item) {
        TextView mTvNum = (TextView) holder.getView(R.id.mTvNum);
        // Only adapter position 2, the last of the three visible tiles, carries the overlay, and
        // it shows the pictures left out: 7 pictures gives "+4".
        if (pic_num > 3 && holder.getAbsoluteAdapterPosition() == 2) {
            mTvNum.setText("+" + (pic_num - 3));
            mTvNum.setVisibility(View.VISIBLE);
        } else {
            mTvNum.setVisibility(View.GONE);
        }
        ImageView mIvPic = holder.getView(R.id.mIvPic);
        ViewGroup.LayoutParams cosingBidParams = mIvPic.getLayoutParams();
        // Example: with a 1080px screen and 60dp equal to 180px, each tile is (1080 - 180) / 3 =
        // 300px wide, and the height is set to the same value.
        cosingBidParams.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60)) / 3;
        cosingBidParams.height = cosingBidParams.width;
        mIvPic.setLayoutParams(cosingBidParams);
        // The count view is given the same params object as the image, so the overlay covers the
        // tile exactly.
        mTvNum.setLayoutParams(cosingBidParams);
        GlideApp.with(getContext())
                .load(item.getUrl())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(4)))
                .placeholder(R.mipmap.icon_default_list)
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.mIvPic));

    }


    /**
     * Stores the count only and does not refresh rows, so it has to come before setList or a
     * notify call.
     */
    public void setPicNum(int pic_num) {
        this.pic_num = pic_num;
    }
}
