/*
 * Renders preferred-merchant rows with a cover, the institution name, a combined car and session
 * count, and up to three car thumbnails in a nested three-column grid run by
 * PreferredMerchantsPicAdapter. The merchant's total car count goes to that inner adapter so it
 * can put a "+N" overlay on the third thumbnail. A thumbnail tap and a tap on ll_layout both open
 * the merchant details for institution_id, each behind the fast double-click check.
 */
package com.dratevo.car.main.tab1.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.entity.MerchantsListEntity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PreferredMerchantsAdapter extends BaseQuickAdapter<MerchantsListEntity, BaseViewHolder> {

    public PreferredMerchantsAdapter(List<MerchantsListEntity> list) {
        super(R.layout.item_tab1_preferred_merchants, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantsListEntity item) {
        GlideApp.with(getContext())
                .load(item.getPic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(2)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_institution_name, item.getInstitution_name())
                .setText(R.id.tv_car_num, item.getCar_num() + "辆车丨" + item.getSession_num() + "场次");

        //渲染图片列表
        RecyclerView rv_pic = helper.getView(R.id.rv_pic);
        // A null or empty car list hides the thumbnail grid entirely.
        if (item.getCar_list() != null && item.getCar_list().size() > 0) {
            rv_pic.setVisibility(View.VISIBLE);
            // A new inner adapter and layout manager are built on every bind, so a recycled row
            // never keeps the thumbnails or count of the merchant it showed before.
            PreferredMerchantsPicAdapter picAdapter = new PreferredMerchantsPicAdapter(null);
            rv_pic.setNestedScrollingEnabled(false);
            rv_pic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            rv_pic.setAdapter(picAdapter);

            List<CategoryEntity> mData = new ArrayList<>();
            for (int i = 0; i < item.getCar_list().size(); i++) {
                mData.add(new CategoryEntity(item.getCar_list().get(i).getPic_url(), "", "", ""));
            }
            if (mData.size() > 0) {
                // car_num must parse as a decimal integer, otherwise parseInt throws
                // NumberFormatException while the row binds. The count is set before setList so
                // the inner adapter's binds already see it.
                picAdapter.setPicNum(Integer.parseInt(item.getCar_num()));
                if (mData.size() > 3) {
                    // Only the first three pictures are kept, one per grid column. The "+N" count
                    // comes from car_num, not from how many pictures arrived.
                    mData = mData.subList(0, 3);
                }
                picAdapter.setList(mData);
            } else {
                picAdapter.setList(null);
            }
            picAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.mIvPic) {
                        if (!DoubleUtils.isFastDoubleClick()) {
                            ActivityStartUtils.startMerchantsDetails(getContext(), item.getInstitution_id());
                        }
                    }
                }
            });
        } else {
            rv_pic.setVisibility(View.GONE);
        }

        // This listener is set directly on the view rather than through child-click ids, so the
        // adapter handles row taps itself instead of the hosting screen.
        helper.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    ActivityStartUtils.startMerchantsDetails(getContext(), item.getInstitution_id());
                }
            }
        });
    }
}
