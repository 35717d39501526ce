/*
 * Draws each ServiceEntity as a pair of indicator views, showing one or the other according to the
 * item's select flag. It binds no text or image.
 */
package com.dratevo.car.main.tab3.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.ServiceEntity;

import java.util.List;

public class ServiceIndexAdapter extends BaseQuickAdapter<ServiceEntity, BaseViewHolder> {
    public ServiceIndexAdapter(@Nullable List<ServiceEntity> data) {
        super(R.layout.item_tab3_service_index, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceEntity item) {
        View vUnSelect = holder.getView(R.id.v_un_select);
        View vSelect = holder.getView(R.id.v_select);

        // Exactly one of v_select and v_un_select is visible after each bind. Both visibilities
        // are set in either branch, so recycled rows cannot show both or neither.
        if (item.isSelect()) {
            vUnSelect.setVisibility(View.GONE);
            vSelect.setVisibility(View.VISIBLE);
        } else {
            vUnSelect.setVisibility(View.VISIBLE);
            vSelect.setVisibility(View.GONE);
        }
    }
}
