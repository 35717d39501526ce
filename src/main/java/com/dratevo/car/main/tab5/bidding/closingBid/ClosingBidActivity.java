/*
 * Shows a paged list of bids that are closing. It works as the view of a BiddingCenterPresenter,
 * requesting page pageNo and getting the rows in auctionorder_get_car_list or a failure code in
 * getError. Refresh starts over at page 1 and replaces the rows. Load-more advances one page at a
 * time until pageTotal and appends. A failed later page rolls pageNo back, but an empty later page
 * keeps it and marks the list as having no more data.
 */
package com.dratevo.car.main.tab5.bidding.closingBid;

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
import com.dratevo.car.main.tab5.adapter.ClosingBidAdapter;
import com.dratevo.car.main.tab5.bidding.biddingCenter.BiddingCenterContract;
import com.dratevo.car.main.tab5.bidding.biddingCenter.BiddingCenterPresenter;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 结标中
 *
 */
public class ClosingBidActivity extends BaseActivity<BiddingCenterContract.View, BiddingCenterContract.Presenter> implements BiddingCenterContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ClosingBidAdapter mAdapter;
    /**
     * The page last asked for, starting at 1. Load-more raises it before sending, and getError
     * lowers it when that later page fails.
     */
    private int pageNo = 1;
    /**
     * The page count taken from the last response that had rows. Until then it stays 1, so
     * load-more stops straight away. For example, if a response reports 2 pages, only page 2 can
     * be loaded after page 1.
     */
    private int pageTotal = 1;
    private int selectPosition = 0;


    @Override
    public BiddingCenterContract.View createView() {
        return this;
    }

    @Override
    public BiddingCenterContract.Presenter createPresenter() {
        return new BiddingCenterPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("结标中");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty. The first page fills it through setList.
        mAdapter = new ClosingBidAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page 1 makes the response replace the shown rows instead of adding to
                // them.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No request is sent once the current page is the last one reported.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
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
        // The first argument is fixed at "2" and the page number goes as a string. The reply comes
        // back later through auctionorder_get_car_list or getError, which check pageNo to choose
        // between refresh and load-more handling.
        mPresenter.auctionorder_get_car_list("2", pageNo + "");
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Passes bindToLifecycle's transformer to the presenter, which ties its request streams to
        // this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void getError(int page) {
        // A failure on a later page keeps the loaded rows, steps back and ends the load-more.
        // Otherwise the rows are cleared: 1 (request failed) shows the error view, any other code
        // the no-data view.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (page == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void auctionorder_get_car_list(BaseListEntity entity) {
        List datalist = entity.getData().getDatalist();
        // pageTotal changes only when rows come back. On the first page a null or empty list
        // empties the adapter and shows the no-data view; on later pages the load-more ends.
        if (datalist != null && datalist.size() > 0) {
            // getTp gives the page count that later load-more calls are checked against.
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo == 1) {
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        } else {
            // pageNo keeps the empty page's number, and the footer is put into its no-more-data
            // state.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }


}
