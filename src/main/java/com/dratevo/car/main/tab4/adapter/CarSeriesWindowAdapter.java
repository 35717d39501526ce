/*
 * Renders manufacturers with nested series lists in the same shape as CarSeriesAdapter, but a tap
 * toggles the tapped series' select flag instead of reporting its name and id. After flipping the
 * flag, it redraws that row's inner list and reports only the new state to the
 * OnEditClickListener. The listener does not learn which series changed. No other flag is cleared,
 * so several series across rows can be selected at once.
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

public class CarSeriesWindowAdapter extends BaseQuickAdapter<CarSeriesEntity, BaseViewHolder> {
    /**
     * Must be set before the first tap, because onItemChildClick calls it without checking for
     * null.
     */
    private OnEditClickListener mOnEditClickListener;

    public void setOnEditClickListener(final OnEditClickListener mOnEditClickListener) {
        this.mOnEditClickListener = mOnEditClickListener;
    }

    public CarSeriesWindowAdapter(List<CarSeriesEntity> data) {
        super(R.layout.item_tab4_car_series, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSeriesEntity item) {
        helper.setText(R.id.tv_manufactory_name, item.getManufactory_name());

        // A new sub-adapter is made on each bind. The flags live on the SeriesListBean objects, so
        // selections survive rebinding and recycling.
        CarSeriesWindowSubAdapter mRightAdapter = new CarSeriesWindowSubAdapter(null);
        RecyclerView rv = helper.getView(R.id.rv_sub);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mRightAdapter);
        mRightAdapter.setList(item.getSeries_list());

        mRightAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List data = adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_layout:
                        // Toggles the flag. For example, when isSelect is true, select ends up
                        // false and the bean is cleared, and the reverse when it is false.
                        boolean select = true;
                        if (((CarSeriesEntity.SeriesListBean) data.get(position)).isSelect()) {
                            select = false;
                            ((CarSeriesEntity.SeriesListBean) data.get(position)).setSelect(false);
                        } else {
                            select = true;
                            ((CarSeriesEntity.SeriesListBean) data.get(position)).setSelect(true);
                        }
                        // Redraws the inner list so the icon shows the new flag. The outer adapter
                        // is not notified.
                        mRightAdapter.notifyDataSetChanged();
                        // Reports only the new state, true or false, without the series or its
                        // position.
                        mOnEditClickListener.onEditClick(select);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public interface OnEditClickListener {
        void onEditClick(boolean isSelect);
    }
}
