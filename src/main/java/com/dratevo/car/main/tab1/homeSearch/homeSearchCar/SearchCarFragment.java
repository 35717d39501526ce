/*
 * Shows a list of car-source rows in a RecyclerView inside a pull-to-refresh layout, with no
 * presenter behind the screen. Once the views are bound into the two fields, initViews gives the
 * list an empty CarSourceListAdapter. initListeners then wires the refresh and load-more gestures
 * and makes the first initList call. Both gestures steer through pageNo and pageTotal, and
 * initList only ends the refresh animation.
 */
package com.dratevo.car.main.tab1.homeSearch.homeSearchCar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.main.tab2.adapter.CarSourceListAdapter;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SearchCarFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * pageNo and pageTotal both start at 1, and pageTotal is not assigned anywhere else in this
     * class. A load-more at pageNo 1 therefore finds 1 >= 1 and reports no more data.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    private int selectPosition = 0;
    private String keyword = "";
    private String institution_id = "";//机构ID
    private CarSourceListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab1_home_search_car;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built with null data, so the list starts empty.
        mAdapter = new CarSourceListAdapter(null, getActivity(),false);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always starts again from page 1.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances only while pages remain; once pageNo reaches pageTotal, the
                // layout is told there is no more data.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
        initList();
    }

    private void initList() {
        refreshLayout.finishRefresh();
    }
}
