/*
 * Home service grid. Each row holds a nested five-column RecyclerView of service buttons, filled
 * from the row's list. A tap on a button's ll_layout is routed by the button's id string, either
 * to the manufacturer car screen or to one of the ActivityStartUtils service screens.
 */
package com.dratevo.car.main.tab1.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.ServiceEntity;
import com.dratevo.car.main.tab1.manufacturerCar.ManufacturerCarActivity;
import com.dratevo.car.utils.ActivityStartUtils;

import java.util.List;

public class HomeButtonAdapter extends BaseQuickAdapter<ServiceEntity, BaseViewHolder> {

    public HomeButtonAdapter(List<ServiceEntity> list) {
        super(R.layout.item_tab3_service, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ServiceEntity item) {
        // The nested list lives inside each row's layout and is set up again every time the row is
        // bound.
        RecyclerView rv_sub = holder.getView(R.id.rv_sub);

        //数据
        HomeButtonSubAdapter mAdapter = new HomeButtonSubAdapter(null);
        // Five columns laid out top to bottom; a list of 7 buttons fills one row of 5 and a second
        // row of 2.
        rv_sub.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        rv_sub.setAdapter(mAdapter);
        mAdapter.setList(item.getList());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {
                // The id is read from the sub-adapter's own data, using the position passed to the
                // click callback.
                String id = mAdapter.getData().get(pos).getId();
                if (view.getId() == R.id.ll_layout) {
                    // Only the listed ids start a screen, and any other id does nothing. Three of
                    // the branches pass the service type codes "1", "3" and "2" along with an
                    // empty second argument.
                    if (TextUtils.equals(id, "manufacturer_car_list")){
                        getContext().startActivity(new Intent(getContext(), ManufacturerCarActivity.class));
                    }else if (TextUtils.equals(id, "service_maintenance")) {
                        ActivityStartUtils.startService(getContext(), "1", "");
                    } else if (TextUtils.equals(id, "service_accident")) {
                        ActivityStartUtils.startService(getContext(), "3", "");
                    } else if (TextUtils.equals(id, "service_history")) {
                        ActivityStartUtils.startServiceHistory(getContext());
                    } else if (TextUtils.equals(id, "service_insurance")) {
                        ActivityStartUtils.startService(getContext(), "2", "");
                    } else if(TextUtils.equals(id, "service_car_price")) {
                        ActivityStartUtils.startServiceModel(getContext());
                    }
                }
            }
        });
    }
}
