/*
 * Shows a paged list of bidding records. The activity serves as the view of a
 * BiddingCenterPresenter: it asks for page pageNo and gets the rows back in
 * auctionorder_get_car_list, or a failure in getError. Pull-to-refresh resets pageNo to 1 and
 * replaces the rows. Load-more raises pageNo until it reaches pageTotal and appends the new rows.
 * If a later page fails or comes back empty, both callbacks lower pageNo again, so the next
 * load-more asks for the same page.
 */
package com.dratevo.car.main.tab5.bidding.biddingHistory;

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
import com.dratevo.car.main.tab5.adapter.BiddingHistoryAdapter;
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
 * 竞价历史
 *
 */
public class BiddingHistoryActivity extends BaseActivity<BiddingCenterContract.View, BiddingCenterContract.Presenter> implements BiddingCenterContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BiddingHistoryAdapter mAdapter;
    /**
     * The page last requested, starting at 1. It is raised before a load-more request and lowered
     * again if that page fails or brings no rows.
     */
    private int pageNo = 1;
    /**
     * The page count from the last response that had rows. Because it starts at 1, load-more ends
     * at once until the first rows arrive. For example, after a response whose count is 3,
     * load-more fetches pages 2 and 3 and then stops.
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
        mTvTitle.setText("竞价历史");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts without rows. The first successful response fills it through setList.
        mAdapter = new BiddingHistoryAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response replace the rows instead of appending
                // them.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageTotal comes from the last non-empty response. When the page just loaded is
                // the last one, no request is sent.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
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
        // The first argument is fixed at "3" and the page is sent as a string. The answer arrives
        // later in auctionorder_get_car_list or getError, and both read pageNo to tell a refresh
        // from a load-more.
        mPresenter.auctionorder_get_car_list("3", pageNo + "");
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter the transformer from bindToLifecycle, so that its request streams
        // follow this activity's lifecycle.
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
        // Only a non-empty response updates pageTotal. A null or empty first page clears the adapter
        // and shows the no-data view; an empty later page keeps the loaded rows.
        if (datalist != null && datalist.size() > 0) {
            // getTp supplies the page count that the load-more listener compares against. For
            // example, if it returns 1, the next load-more is refused.
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // Going back one page lets the next load-more request the same page again instead of
            // skipping it.
            pageNo--;
            refreshLayout.finishLoadMore();
        } else {
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        }

    }


}
