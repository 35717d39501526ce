/*
 * Shows each subscription with its title and subtitle, followed by either an empty-state block or
 * a preview of up to three matching cars plus a total count. Taps on the row and on tv_edit are
 * reported to the item-child-click listener.
 */
package com.dratevo.car.main.tab5.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.SubscribeEntity;

import java.util.List;

public class SubscribeAdapter extends BaseQuickAdapter<SubscribeEntity, BaseViewHolder> {

    public SubscribeAdapter(@Nullable List<SubscribeEntity> data) {
        super(R.layout.item_tab5_subscribe, data);
        addChildClickViewIds(R.id.ll_layout,R.id.tv_edit);
    }

    @Override
    protected void convert(BaseViewHolder holder, SubscribeEntity item) {
        holder
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_sub_title, item.getSub_title());

        LinearLayout llCar = holder.getView(R.id.ll_car);
        LinearLayout llNoCar = holder.getView(R.id.ll_no_car);
        // A null list and an empty list both count as no cars.
        if (item.getCar_list() == null || item.getCar_list().size() <= 0) {
            llNoCar.setVisibility(View.VISIBLE);
            llCar.setVisibility(View.GONE);
        } else {
            llNoCar.setVisibility(View.GONE);
            llCar.setVisibility(View.VISIBLE);
            // The count comes from car_num, not from the list size, so it can exceed the three
            // cars previewed.
            holder.setText(R.id.tv_car_num, "共" + item.getCar_num() + "辆车符合订阅");

            RecyclerView recyclerView = holder.getView(R.id.rv_sub);
            SubscribeSubAdapter adapter = new SubscribeSubAdapter(null);
            // Nested scrolling is off so the inner grid does not take scroll gestures from the
            // outer list.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(adapter);
            // The three-column grid shows a single row: with five cars, subList(0, 3) passes only
            // the first three. subList is a view of the entity's list, not a copy.
            if (item.getCar_list().size() > 3) {
                adapter.setList(item.getCar_list().subList(0, 3));
            } else {
                adapter.setList(item.getCar_list());
            }
        }
    }
}
