/*
 * Renders series grouped by manufacturer. Each row shows the manufacturer name and a nested
 * CarSeriesSubAdapter list of its series. Tapping a series' ll_layout passes the series name and
 * id to the OnEditClickListener set on this adapter. The nested list draws each series' select
 * flag, but nothing in these two classes changes it.
 */
package com.dratevo.car.main.tab4.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CarSeriesEntity;

import java.util.List;

public class CarSeriesAdapter extends BaseQuickAdapter<CarSeriesEntity, BaseViewHolder> {
    /**
     * Null until it is set. Taps are ignored while it is null.
     */
    private OnEditClickListener mOnEditClickListener;

    public void setOnEditClickListener(final OnEditClickListener mOnEditClickListener) {
        this.mOnEditClickListener = mOnEditClickListener;
    }

    public CarSeriesAdapter(List<CarSeriesEntity> data) {
        super(R.layout.item_tab4_car_series, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSeriesEntity item) {
        helper.setText(R.id.tv_manufactory_name, item.getManufactory_name());

        // A new sub-adapter is made on each bind, so recycled rows never carry an earlier
        // manufacturer's series.
        CarSeriesSubAdapter mRightAdapter = new CarSeriesSubAdapter(null);
        RecyclerView rv = helper.getView(R.id.rv_sub);
        // Nested scrolling is turned off so the outer list handles scrolling instead of the inner
        // one.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mRightAdapter);
        mRightAdapter.setList(item.getSeries_list());

        mRightAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the inner adapter's list, so it names a series of this
                // row's manufacturer.
                List data = adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_layout:
                        if (mOnEditClickListener != null) {
                            mOnEditClickListener.onEditClick(((CarSeriesEntity.SeriesListBean) data.get(position)).getSeries_name(), ((CarSeriesEntity.SeriesListBean) data.get(position)).getSeries_id());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public interface OnEditClickListener {
        void onEditClick(String series_name, String series_id);
    }
}
