/*
 * Binds auction sessions to list rows: counts, tips, time, a session cover, an optional self-run
 * badge, up to three car thumbnails and a horizontal row of tags. When the badge shows, the
 * session name gets a first-line indent as wide as the badge, which is measured after layout by a
 * posted runnable. Thumbnails and tags each get a fresh nested adapter on every bind. Tapping a
 * thumbnail or the row opens BiddingDetailsActivity with the session id under "id", guarded
 * against fast double clicks.
 */
package com.dratevo.car.main.tab2.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.dratevo.car.main.tab2.bidding.biddingDetails.BiddingDetailsActivity;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BiddingListAdapter extends BaseQuickAdapter<BiddingListEntity, BaseViewHolder> {
    public BiddingListAdapter(List<BiddingListEntity> data) {
        super(R.layout.item_tab2_bidding_list, data);
        addChildClickViewIds(R.id.ll_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, BiddingListEntity item) {
        holder.setText(R.id.tv_show_car_num, item.getShow_car_num())
                .setText(R.id.tv_show_tips, item.getShow_tips())
                .setText(R.id.tv_show_time, item.getShow_time());
        TextView tv_session_name = holder.getView(R.id.tv_session_name);
        TextView tv_is_self = holder.getView(R.id.tv_is_self);
        // Tags the name view with the item it is bound to. The posted runnable below uses this tag
        // to check whether the recycled view still shows this item when it runs.
        tv_session_name.setTag(R.id.tv_session_name, item);
        // Only the exact string "1" shows the badge. Any other value, null included, hides it with
        // GONE.
        if (TextUtils.equals(item.getIs_self(), "1")) {
            tv_is_self.setVisibility(View.VISIBLE);
            // The plain name is set at once so the row is not blank until the indented version is
            // ready.
            tv_session_name.setText(item.getSession_name());
            // Posted because the badge has no width until it has been laid out; running after
            // layout gives its real width.
            tv_is_self.post(new Runnable() {
                @Override
                public void run() {
                    // Skips the update if the view has since been rebound to another item, which
                    // would otherwise receive this item's name.
                    if (tv_session_name.getTag(R.id.tv_session_name) != item) {
                        return;
                    }
                    // Indents only the first line, by the badge width plus 10 px, and leaves the
                    // other lines at 0 so wrapped lines start at the left edge. For example, a 60
                    // px badge gives a 70 px first-line margin.
                    SpannableString ss = new SpannableString(item.getSession_name());
                    // 创建一个段落缩进并设置缩进的距离
                    LeadingMarginSpan.Standard lms = new LeadingMarginSpan.Standard(tv_is_self.getWidth() + 10, 0);
                    // 设置段落缩进的范围为整个字符串
                    ss.setSpan(lms, 0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // 将缩进后的字符串设置到 TextView 上
                    tv_session_name.setText(ss);
                }
            });
        } else {
            // The visibility and text are reset here because the holder may have shown a badge for
            // an earlier item.
            tv_is_self.setVisibility(View.GONE);
            tv_session_name.setText(item.getSession_name());
        }
        GlideApp.with(getContext()).load(item.getSession_pic_url())
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3)))
                .error(R.mipmap.icon_default_list)
                .into((ImageView) holder.getView(R.id.iv_cover));
        //图片
        RecyclerView rv_pic = holder.getView(R.id.rv_pic);
        // A null or empty car list hides the thumbnail grid entirely.
        if (item.getCar_list() != null && item.getCar_list().size() > 0) {
            rv_pic.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are created on each bind, so no thumbnail state
            // carries over between recycled rows.
            BiddingListPicAdapter adapter = new BiddingListPicAdapter(null);
            rv_pic.setNestedScrollingEnabled(false);
            // Three columns, matching the cap of three thumbnails applied below.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            rv_pic.setLayoutManager(layoutManager);
            rv_pic.setAdapter(adapter);
            // Wraps each car's picture URL in a CategoryEntity with the other fields empty, since
            // the picture adapter reads only the URL.
            List<CategoryEntity> list = new ArrayList<>();
            for (int i = 0; i < item.getCar_list().size(); i++) {
                list.add(new CategoryEntity(item.getCar_list().get(i).getPic_url(), "",
                        "", ""));
            }
            // The total car count passed to setPicNum lets the third thumbnail show how many more
            // cars exist. For example, 7 cars show three pictures and "+4".
            if (list.size() > 0) {
                adapter.setPicNum(item.getCar_num());
                if (list.size() > 3) {
                    // subList gives a view of the first three entries only.
                    adapter.setList(list.subList(0, 3));
                } else {
                    adapter.setList(list);
                }
            } else {
                adapter.setList(null);
            }
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (view.getId() == R.id.mIvPic) {
                        // A thumbnail tap opens the same details screen as a tap on the row.
                        if (!DoubleUtils.isFastDoubleClick()) {//防止重复点击
                            getContext().startActivity(new Intent(getContext(), BiddingDetailsActivity.class)
                                    .putExtra("id", item.getAuction_session_id()));
                        }
                    }
                }
            });

        } else {
            rv_pic.setVisibility(View.GONE);
        }

        // The tag adapter and its horizontal layout manager are also rebuilt on each bind, and the
        // item's tag list is handed over as it is.
        RecyclerView rv_label = holder.getView(R.id.rv_label);
        BiddingListLabelAdapter mLabelAdapter = new BiddingListLabelAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_label.setLayoutManager(linearLayoutManager);
        rv_label.setAdapter(mLabelAdapter);
        mLabelAdapter.setList(item.getTag_arr_list());
        holder.getView(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the details screen for this session, with the same double-click guard used
                // for the thumbnails.
                if (!DoubleUtils.isFastDoubleClick()) {//防止重复点击
                    getContext().startActivity(new Intent(getContext(), BiddingDetailsActivity.class).putExtra("id", item.getAuction_session_id()));
                }
            }
        });
    }

}
