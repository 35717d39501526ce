/*
 * Lists a vehicle model's configuration as name/value rows, one per ItemListBean. Each row copies
 * the item's config name and value into two text views.
 */
package com.dratevo.car.main.tab3.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.ServiceModelInfoEntity;

import java.util.List;

public class ServiceModelInfoAdapter extends BaseQuickAdapter<ServiceModelInfoEntity.ItemListBean, BaseViewHolder> {
    public ServiceModelInfoAdapter(@Nullable List<ServiceModelInfoEntity.ItemListBean> data) {
        super(R.layout.item_tab3_service_model_info, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceModelInfoEntity.ItemListBean item) {
        // Both values go through setText as they are, with no prefix or formatting, so the row
        // shows exactly what the entity returns.
        holder.setText(R.id.tv_name, item.getModel_config_item_name())
                .setText(R.id.tv_value, item.getModel_config_item_value());
    }
}
