/*
 * Renders completed or history service orders as rows with order number, series name, creation
 * time and a rounded brand image. The tv_look button is handled by the owning screen through the
 * adapter's child-click listener.
 */
package com.dratevo.car.main.tab3.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.ServiceOrderEntity;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.List;

public class ServiceHistoryOrderAdapter extends BaseQuickAdapter<ServiceOrderEntity, BaseViewHolder> {
    public ServiceHistoryOrderAdapter(@Nullable List<ServiceOrderEntity> data) {
        super(R.layout.item_tab3_service_order_history, data);
        // tv_look taps go to the adapter's item-child click listener, so any navigation for a row
        // lives in the screen that sets that listener.
        addChildClickViewIds(R.id.tv_look);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceOrderEntity item) {
        holder.setText(R.id.tv_order_no, "交易单号：" + item.getOrder_no())
                .setText(R.id.tv_series_name, item.getSeries_name())
                .setText(R.id.tv_create_time, "创建时间：" + item.getCreate_time());

        // The brand picture is center-cropped, then corners are rounded by 2dp converted to
        // pixels. The error drawable icon_default_list appears if the load fails.
        GlideApp.with(getContext())
                .load(item.getBrand_pic())
                .error(R.mipmap.icon_default_list)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(2)))
                .into((ImageView) holder.getView(R.id.iv_cover));
    }
}
