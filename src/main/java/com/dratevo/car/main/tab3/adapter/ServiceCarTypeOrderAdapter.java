/*
 * Shows one row per service order with series name, VIN, creation time, guide price and a brand
 * image. Its "look" button opens ServiceModelInfoActivity directly from inside the binding rather
 * than through the adapter's child-click mechanism. It passes that row's VIN as the "vin" extra.
 */
package com.dratevo.car.main.tab3.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.ServiceOrderEntity;
import com.dratevo.car.main.tab3.model.ServiceModelInfoActivity;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class ServiceCarTypeOrderAdapter extends BaseQuickAdapter<ServiceOrderEntity, BaseViewHolder> {
    public ServiceCarTypeOrderAdapter(@Nullable List<ServiceOrderEntity> data) {
        super(R.layout.item_tab3_service_order_car_type, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceOrderEntity item) {
        holder.setText(R.id.tv_series_name, item.getSeries_name())
                .setText(R.id.tv_vin, "VIN码：" + item.getVin())
                .setText(R.id.tv_create_time, "创建时间：" + item.getCreate_time())
                .setText(R.id.tv_car_price, "新车指导价：" + item.getNew_car_price());

        // Loads the brand picture, showing icon_default_list if loading fails. The image is
        // center-cropped before the 2dp corners are rounded, so the rounding applies to the final
        // cropped bounds.
        GlideApp.with(getContext())
                .load(item.getBrand_pic())
                .error(R.mipmap.icon_default_list)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(2)))
                .into((ImageView) holder.getView(R.id.iv_cover));

        // A fresh listener is set on every bind, replacing the one from the row's previous item.
        // The closure therefore always captures the item currently shown in that row.
        holder.getView(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity starts only when DoubleUtils.isFastDoubleClick() returns false,
                // which keeps rapid repeated taps from opening several detail screens.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Starting an activity from getContext() works without NEW_TASK only if that
                    // context is an Activity.
                    getContext().startActivity(new Intent(getContext(), ServiceModelInfoActivity.class)
                            .putExtra("vin", item.getVin()));
                }
            }
        });
    }
}
