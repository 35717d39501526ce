/*
 * Home car category cards. Each card gets a background chosen by its category id, a title and a
 * nested vertical list of cars. Tapping tv_text opens the car-type screen for that category, with
 * fast double taps ignored.
 */
package com.dratevo.car.main.tab1.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.DoubleUtils;

import java.util.List;

public class HomeCarAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {

    public HomeCarAdapter(List<CategoryEntity> list) {
        super(R.layout.item_tab1_home_car, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CategoryEntity item) {
        View v_bg = holder.getView(R.id.v_bg);

        String id = item.getId();
        // The background is picked by id: "1" gives bg1, "2" gives bg2, and any other id gives
        // bg3. A null id throws NullPointerException, because switch calls hashCode on the string.
        switch (id) {
            case "1":
                v_bg.setBackgroundResource(R.drawable.button_home_car_bg1);
                break;
            case "2":
                v_bg.setBackgroundResource(R.drawable.button_home_car_bg2);
                break;
            default:
                v_bg.setBackgroundResource(R.drawable.button_home_car_bg3);
                break;
        }
        holder.setText(R.id.tv_title, item.getTitle());

        RecyclerView rv_sub = holder.getView(R.id.rv_sub);
        // A new sub-adapter is made on each bind and filled from getCarListBeans, so recycled
        // cards never show stale cars.
        HomeCarSubAdapter mAdapter = new HomeCarSubAdapter(null);
        rv_sub.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_sub.setAdapter(mAdapter);
        mAdapter.setList(item.getCarListBeans());

        holder.getView(R.id.tv_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick filters out repeated taps so the screen is not opened twice.
                if (!DoubleUtils.isFastDoubleClick())
                    ActivityStartUtils.startHomeCarType(getContext(), item.getId());
            }
        });
    }
}
