/*
 * Shows titled images sized for two per row, computing each cover's size from the screen width
 * before Glide loads it with centre crop and 1 dp rounded corners. Taps on the cover reach the
 * owner through the child-click listener.
 */
package com.dratevo.car.main.tab2.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class CarSourcePicAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public CarSourcePicAdapter(List<CategoryEntity> data) {
        super(R.layout.item_tab2_car_source_pic,data);
        addChildClickViewIds(R.id.iv_cover);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        ViewGroup.LayoutParams layoutParams = iv_cover.getLayoutParams();
        // Screen width minus 30 dp of margins, halved, with the height kept at a 172:129 ratio. At
        // 1080 px wide and 3 px per dp, the width is 495 and the height is 495*129/172 = 371 after
        // integer division.
        layoutParams.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(5+5+10+10))/2;
        layoutParams.height = layoutParams.width*129/172;
        iv_cover.setLayoutParams(layoutParams);

        GlideApp.with(getContext()).load(item.getUrl()).error(R.mipmap.icon_default_list).placeholder(R.mipmap.icon_default_list).transform(new CenterCrop(),new RoundedCorners(ScreenUtils.dp2px(1))).into(iv_cover);
        helper.setText(R.id.tv_title,item.getTitle());
    }
}
