/*
 * Shows a paged, pull-to-refresh list of auction orders with status "1" through
 * BiddingCenterAdapter, acting as the contract's view. initData requests page 1, a pull-down
 * resets pageNo to 1, and load-more advances it; each of these goes through initList to the
 * presenter. The presenter answers with auctionorder_get_car_list on success or getError on
 * failure, and those callbacks replace or append rows and close the refresh or load-more state.
 * The listeners and the callbacks share pageNo and pageTotal as their state.
 */
package com.dratevo.car.main.tab5.bidding.biddingCenter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.main.tab5.adapter.BiddingCenterAdapter;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class BiddingCenterActivity extends BaseActivity<BiddingCenterContract.View, BiddingCenterContract.Presenter>implements BiddingCenterContract.View {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BiddingCenterAdapter mAdapter;

    /**
     * pageNo is the page last requested, starting at 1; the callbacks read it to decide between
     * replacing and appending rows.
     */
    private int pageNo = 1;
    /**
     * pageTotal comes from the last non-empty response and caps load-more; its starting value of 1
     * blocks load-more until page 1 arrives.
     */
    private int pageTotal = 1;
    private int selectPosition = 0;

    @Override
    public BiddingCenterContract.Presenter createPresenter() {
        return new BiddingCenterPresenter(mContext);
    }

    @Override
    public BiddingCenterContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("竞价中");
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data and receives the activity itself; rows arrive only
        // through auctionorder_get_car_list.
        mAdapter = new BiddingCenterAdapter(null,this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always restarts from page 1, so the success callback replaces the
                // list instead of appending to it.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, pageTotal 3 with pageNo 3 stops loading without a request, while
                // pageNo 2 asks for page 3.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo += 1;
                    initList();
                }
            }
        });
    }

    @Override
    public void initData() {
        initList();
    }

    private void initList() {
        // The status argument is fixed at "1", and the page is sent as a decimal string.
        mPresenter.auctionorder_get_car_list("1",pageNo+"");
    }

    @Override
    public void getError(int msg) {
        // A failed later page keeps the rows, steps pageNo back and ends the load-more.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // 1 means the request itself failed and shows mErrorView. Any other value, such as a bad
        // response code or bad JSON, shows mNoDataView. Both clear the list on page 1.
        if (msg == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void auctionorder_get_car_list(BaseListEntity entity) {
        List datalist = entity.getData().getDatalist();
        // An empty later page keeps the rows and ends the load-more with no more data. An empty
        // first page clears the whole list. Both leave pageTotal unchanged.
        if (datalist == null || datalist.size() <= 0) {
            if (pageNo > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        } else {
            // pageTotal is refreshed from getTp() of the page info on every non-empty page.
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                // Later pages are appended, which relies on onLoadMore having already incremented
                // pageNo before the request.
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returns the base class's bindToLifecycle transformer; the presenter passes it to the
        // model, which ties the request to this activity's lifecycle.
        return bindToLifecycle();
    }

}
