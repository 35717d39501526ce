/*
 * Builds a grouped city list in which each row shows a first-character heading and a nested
 * vertical list of that group's cities through SelectCitySubAdapter. A tap on ll_layout inside the
 * nested list passes the city's name and city id up to the OnEditClickListener registered with
 * setOnEditClickListener.
 */
package com.dratevo.car.main.tab1.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CityEntity;

import java.util.List;

public class SelectCityAdapter extends BaseQuickAdapter<CityEntity.DatalistBean, BaseViewHolder> {

    /**
     * This listener is optional. While it is null, city taps are ignored.
     */
    private OnEditClickListener mOnEditClickListener;

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        mOnEditClickListener = onEditClickListener;
    }

    public SelectCityAdapter(List<CityEntity.DatalistBean> list) {
        super(R.layout.item_tab1_select_city, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityEntity.DatalistBean item) {

        helper.setText(R.id.tv_letter, item.getFirst_char());

        // A new sub-adapter is made on every bind, so each group row shows only its own cities
        // after recycling.
        SelectCitySubAdapter subAdapter = new SelectCitySubAdapter(null);
        RecyclerView rv_sub = helper.getView(R.id.rv_sub);
        rv_sub.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_sub.setAdapter(subAdapter);
        subAdapter.setList(item.getCity_list());


        subAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                // The nested list holds CityListBean items, so the element at the clicked position
                // is cast back to read its name and city id.
                List<Object> mData = adapter.getData();

                if (view.getId() == R.id.ll_layout && mOnEditClickListener != null) {
                    mOnEditClickListener.onEditClick(((CityEntity.DatalistBean.CityListBean) mData.get(position)).getName(),
                            ((CityEntity.DatalistBean.CityListBean) mData.get(position)).getCity_id());
                }
            }
        });
    }

    public interface OnEditClickListener {
        void onEditClick(String cityName, String cityId);
    }

}
