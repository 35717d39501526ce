/*
 * Lists one set of car pictures in a two-column staggered grid inside a pull-to-refresh layout,
 * and opens a picture preview when a cover image is tapped. The owning activity calls setStatus
 * and then loadData. loadData keeps only the first list it receives, and initList pushes that
 * stored list into the adapter, so refresh and load-more redisplay the same list.
 */
package com.dratevo.car.main.tab2.carSource.details.pic;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.main.tab2.adapter.CarSourcePicAdapter;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.dratevo.car.widght.pictureView.LookPictureUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 车源图片
 */
public class CarSourcePicFragment extends BaseFragment {

    /**
     * Page counters for load-more; a refresh resets pageNo to 1.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    private int selectPosition = 0;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CarSourcePicAdapter mAdapter;
    private String status = "";
    /**
     * Set by the first loadData so that later calls are ignored.
     */
    private boolean is_load = false;
    private java.util.List<CategoryEntity> list = new java.util.ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    /**
     * Change animations are turned off so item updates redraw in place without the default fade.
     */
    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Two columns, scrolling vertically; item heights may differ per column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CarSourcePicAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once pageNo has reached pageTotal the footer switches to its no-more-data state;
                // otherwise pageNo advances and initList shows the list again.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> list = adapter.getData();
                if (view.getId() == R.id.iv_cover) {
                    // A tap that DoubleUtils.isFastDoubleClick rejects opens nothing.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        // The preview gets the whole list and starts at the tapped index.
                        LookPictureUtils.previewPhoto(mContext, list, position);
                    }
                }
            }
        });
    }

    public void loadData(List<CategoryEntity> list) {
        // Only the first call takes effect; the activity calls this on every page selection, so
        // the first list given stays.
        if (is_load) return;
        this.list = list;
        is_load = true;
        initList();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private void initList() {
        // Replaces the adapter's items with the stored list.
        mAdapter.setList(list);
        // Ends the pull-to-refresh animation that onRefresh started.
        refreshLayout.finishRefresh();
    }
}
