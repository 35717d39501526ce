/*
 * Binds each arbitration detail entry to a row that shows its category name and text, plus a
 * nested three-column picture grid when the entry has picture URLs. For each bound row the URLs
 * are wrapped in CategoryEntity objects and handed to a new CarArbitratePicAdapter, which shows at
 * most three tiles. Tapping a tile opens the full picture list in LookPictureUtils' previewer.
 */
package com.dratevo.car.main.tab5.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CarArbitrateDetailsEntity;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.widght.pictureView.LookPictureUtils;

import java.util.ArrayList;
import java.util.List;

public class CarArbitrateDetailsAdapter extends BaseQuickAdapter<CarArbitrateDetailsEntity.DetailListBean, BaseViewHolder> {

    public CarArbitrateDetailsAdapter(List<CarArbitrateDetailsEntity.DetailListBean> data) {
        super(R.layout.item_tab5_car_arbitrate_details, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarArbitrateDetailsEntity.DetailListBean item) {
        holder.setText(R.id.tv_category_name, item.getCategory_name()).setText(R.id.tv_contents, item.getContents());

        RecyclerView rv_pic = holder.getView(R.id.rv_pic);
        // A null or empty URL list hides the grid entirely, so the rest of this method only runs
        // when there is at least one picture.
        if (item.getPic_url() == null || item.getPic_url().size() <= 0) {
            rv_pic.setVisibility(View.GONE);
        } else {
            rv_pic.setVisibility(View.VISIBLE);
            // A new picture adapter and layout manager are created on every bind, so a recycled
            // row never keeps the previous entry's pictures or click listener.
            CarArbitratePicAdapter carArbitratePicAdapter =
                    new CarArbitratePicAdapter(null);

            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            rv_pic.setLayoutManager(layoutManager);
            rv_pic.setAdapter(carArbitratePicAdapter);
            List<CategoryEntity> picList = new ArrayList<>();
            // Only the URL is filled in; the other three CategoryEntity fields are left as empty
            // strings because the picture adapter and the previewer read just the URL.
            for (int j = 0; j < item.getPic_url().size(); j++) {
                CategoryEntity categoryEntity = new CategoryEntity(
                        item.getPic_url().get(j),
                        "",
                        "",
                        "");
                picList.add(categoryEntity);
            }
            if (picList.size() > 0) {
                // The count is set before setList so that binding sees the real total. For
                // example, 5 URLs show the first 3 tiles and the third tile reads "+2".
                carArbitratePicAdapter.setPicNum(picList.size());
                if (picList.size() > 3) {
                    carArbitratePicAdapter.setList(picList.subList(0, 3));
                } else {
                    carArbitratePicAdapter.setList(picList);
                }
            } else {
                carArbitratePicAdapter.setList(null);
            }
            // The clicked position maps straight into the full picList because the shown tiles are
            // its first three items, so position 2 opens the previewer on the third picture.
            carArbitratePicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    if (view.getId() == R.id.mIvPic) {
                        LookPictureUtils.previewPhoto(getContext(), picList, i);
                    }
                }
            });
        }
    }
}
