/*
 * Renders session rows for search results: a tv_is_self label, session name, car count text, tips,
 * time, a rounded cover, and up to three car thumbnails in a nested three-column grid using
 * BiddingListPicAdapter. A tap on a thumbnail or on ll_layout starts BiddingDetailsActivity with
 * auction_session_id under the "id" extra, each behind the fast double-click guard. Row taps are
 * wired inside convert, not through child-click ids.
 */
package com.dratevo.car.main.tab1.adapter;

import android.content.Intent;
import android.text.TextUtils;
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
import com.dratevo.car.entity.BiddingListEntity;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.main.tab2.adapter.BiddingListPicAdapter;
import com.dratevo.car.main.tab2.bidding.biddingDetails.BiddingDetailsActivity;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchOrganizationAdapter extends BaseQuickAdapter<BiddingListEntity, BaseViewHolder> {


    public SearchOrganizationAdapter(List<BiddingListEntity> list) {
        super(R.layout.item_tab1_search_organization, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BiddingListEntity item) {

        // tv_is_self is hidden unless is_self is exactly "1", so a null value also hides it. The
        // car count, tips and time strings are shown as given, with no formatting here.
        helper.setGone(R.id.tv_is_self, !TextUtils.equals(item.getIs_self(), "1"))
                .setText(R.id.tv_session_name, item.getSession_name())
                .setText(R.id.tv_show_car_num, item.getShow_car_num())
                .setText(R.id.tv_show_tips, item.getShow_tips())
                .setText(R.id.tv_show_time, item.getShow_time());

        // The cover is center-cropped, then rounded by 3dp in pixels, and falls back to the
        // default list icon when the load fails.
        GlideApp.with(getContext())
                .load(item.getSession_pic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) helper.getView(R.id.iv_cover));

        //渲染图片列表
        RecyclerView rv_pic = helper.getView(R.id.rv_pic);
        // A null or empty car list hides the thumbnail grid.
        if (item.getCar_list() != null && item.getCar_list().size() > 0) {
            rv_pic.setVisibility(View.VISIBLE);
            // Each bind builds a fresh inner adapter and layout manager, so a recycled row never
            // keeps the thumbnails or click handler of a previous session.
            BiddingListPicAdapter picAdapter = new BiddingListPicAdapter(null);
            rv_pic.setNestedScrollingEnabled(false);
            rv_pic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            rv_pic.setAdapter(picAdapter);

            List<CategoryEntity> mData = new ArrayList<>();
            for (int i = 0; i < item.getCar_list().size(); i++) {
                mData.add(new CategoryEntity(item.getCar_list().get(i).getPic_url(), "", "", ""));
            }
            if (mData.size() > 0) {
                // The total car count reaches the inner adapter before its list is set, so the
                // first thumbnail bind already has it.
                picAdapter.setPicNum(item.getCar_num());
                if (mData.size() > 3) {
                    // Only the first three pictures are kept, one per grid column, and any others
                    // are not shown in this row.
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
                            // The handler captures this bind's item, so the id it sends belongs to
                            // the session shown when the row was bound.
                            getContext().startActivity(new Intent(getContext(), BiddingDetailsActivity.class).putExtra("id", item.getAuction_session_id()));
                        }
                    }
                }
            });
        } else {
            rv_pic.setVisibility(View.GONE);
        }

        helper.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    getContext().startActivity(new Intent(getContext(), BiddingDetailsActivity.class).putExtra("id", item.getAuction_session_id()));
                }
            }
        });
    }


}
