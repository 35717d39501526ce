/*
 * Renders car models grouped under a year heading. Each row shows getYear_coty_name and a nested
 * list of that year's models built by CarModelSubAdapter. A tap on a model's ll_layout reaches the
 * host's OnEditClickListener with the model's name, id and full name, and the host registers only
 * on this outer adapter.
 */
package com.dratevo.car.main.tab4.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CarModelEntity;

import java.util.List;

public class CarModelAdapter extends BaseQuickAdapter<CarModelEntity, BaseViewHolder> {
    /**
     * Null until it is set. While it is null, model taps in the nested lists are dropped.
     */
    private OnEditClickListener mOnEditClickListener;

    public void setOnEditClickListener(final OnEditClickListener mOnEditClickListener) {
        this.mOnEditClickListener = mOnEditClickListener;
    }

    public CarModelAdapter(List<CarModelEntity> data) {
        super(R.layout.item_tab4_car_series, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarModelEntity item) {
        // The row reuses the series layout, so the year name is written into tv_manufactory_name.
        helper.setText(R.id.tv_manufactory_name, item.getYear_coty_name());

        // A new sub-adapter is built on every bind, so a recycled row shows only this year's
        // models and its own click handler.
        CarModelSubAdapter mRightAdapter = new CarModelSubAdapter(null);
        RecyclerView rv = helper.getView(R.id.rv_sub);
        // Nested scrolling is turned off so the outer list handles scrolling rather than the inner
        // one.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mRightAdapter);
        mRightAdapter.setList(item.getModel_list());

        mRightAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The data comes from the inner adapter, so the position selects a model within
                // this row's year group, not a year row.
                List data = adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_layout:
                        if (mOnEditClickListener != null) {
                            mOnEditClickListener.onEditClick(((CarModelEntity.ModelListBean) data.get(position)).getModel_name(),
                                    ((CarModelEntity.ModelListBean) data.get(position)).getModel_id(),
                                    ((CarModelEntity.ModelListBean) data.get(position)).getFull_name());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public interface OnEditClickListener {
        void onEditClick(String model_name, String model_id, String full_name);
    }
}
