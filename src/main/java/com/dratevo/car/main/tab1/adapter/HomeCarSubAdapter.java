/*
 * Rows for the cars inside a home category card. Each row loads a cover picture with rounded
 * corners and shows the car name and minimum price. Tapping the row opens the car source details
 * for its auction car id, with fast double taps ignored.
 */
package com.dratevo.car.main.tab1.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.HomeRecommendEntity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class HomeCarSubAdapter extends BaseQuickAdapter<HomeRecommendEntity.NewCarListBean, BaseViewHolder> {

    public HomeCarSubAdapter(List<HomeRecommendEntity.NewCarListBean> list) {
        super(R.layout.item_tab1_home_car_sub, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeRecommendEntity.NewCarListBean item) {
        ImageView iv_cover = holder.getView(R.id.iv_cover);

        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image.
        // The 3 dp radius is converted to pixels for the screen, and a failed load shows the
        // default list image.
        GlideApp.with(getContext()).load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3)))
                .error(R.mipmap.icon_default_list)
                .into(iv_cover);

        holder.setText(R.id.tv_car_name, item.getCar_name())
                .setText(R.id.tv_min_price, item.getMin_price());


        holder.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item's auction car id and the fixed string "0" to the details screen.
                if (!DoubleUtils.isFastDoubleClick())
                    ActivityStartUtils.startCarSourceDetails(getContext(), item.getAuction_car_id(), "0");
            }
        });
    }
}
