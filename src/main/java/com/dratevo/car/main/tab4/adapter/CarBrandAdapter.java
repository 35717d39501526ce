/*
 * Renders a brand list grouped by initial character. Each row shows its group's first character
 * and builds a nested vertical list of that group's brands through CarBrandSubAdapter. A tap on a
 * brand's ll_layout view in a nested list is forwarded, with that brand's name and id, to the
 * OnEditClickListener last set on this outer adapter, so the host only needs to listen here.
 */
package com.dratevo.car.main.tab4.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CarBrandEntity;

import java.util.List;

public class CarBrandAdapter extends BaseQuickAdapter<CarBrandEntity.DatalistBean, BaseViewHolder> {
    /**
     * Receives brand picks from every nested list. It stays null until setOnEditClickListener is
     * called, and taps are ignored while it is null.
     */
    private OnEditClickListener mOnEditClickListener;

    public void setOnEditClickListener(final OnEditClickListener mOnEditClickListener) {
        this.mOnEditClickListener = mOnEditClickListener;
    }

    public CarBrandAdapter(List<CarBrandEntity.DatalistBean> data) {
        super(R.layout.item_tab4_car_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBrandEntity.DatalistBean item) {
        helper.setText(R.id.tv_first_char, item.getFirst_char());

        // A new sub-adapter and layout manager are made on every bind, so a recycled row never
        // keeps the previous group's brands or click handler.
        CarBrandSubAdapter mRightAdapter = new CarBrandSubAdapter(null);
        RecyclerView rv = helper.getView(R.id.rv_sub);
        // Nested scrolling is turned off so the outer list handles scrolling instead of the inner
        // one.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mRightAdapter);
        mRightAdapter.setList(item.getBrand_list());

        mRightAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the sub-adapter's own data, not this adapter's, so it picks
                // a brand within the tapped group.
                List data = adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_layout:
                        if (mOnEditClickListener != null) {
                            mOnEditClickListener.onEditClick(((CarBrandEntity.DatalistBean.BrandListBean) data.get(position)).getBrand_name(), ((CarBrandEntity.DatalistBean.BrandListBean) data.get(position)).getBrand_id());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public interface OnEditClickListener {
        void onEditClick(String brand_name, String brand_id);
    }
}
