/*
 * Lists organization search results page by page, backed by a BiddingSubPresenter that answers
 * through the BiddingSubContract.View callbacks. initListeners makes no request. The first load
 * comes from loadData, which acts only once, or from setKeyword, and after that the refresh and
 * load-more gestures move pageNo. initList sends institution_id and pageNo to the presenter.
 * auction_get_auction_list or getError then updates the adapter and ends the refresh or load-more
 * state for the page that was asked for. The gestures, the public setters and the callbacks all
 * share pageNo, pageTotal and institution_id.
 */
package com.dratevo.car.main.tab1.homeSearch.homeSearchOrganization;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.main.tab1.adapter.SearchOrganizationAdapter;
import com.dratevo.car.main.tab2.bidding.BiddingSubContract;
import com.dratevo.car.main.tab2.bidding.BiddingSubPresenter;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class SearchOrganizationFragment extends BaseFragment<BiddingSubContract.View, BiddingSubContract.Presenter> implements BiddingSubContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int pageNo = 1;
    private int pageTotal = 1;
    private int selectPosition = 0;
    private String institution_id = "";//机构ID
    private String keyword = "";
    private SearchOrganizationAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public BiddingSubContract.Presenter createPresenter() {
        // The presenter is built with this fragment's context, and createView returns this
        // fragment as the view it reports to.
        return new BiddingSubPresenter(mContext);
    }

    @Override
    public BiddingSubContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SearchOrganizationAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Set by the first loadData so that later calls do nothing. Refresh and setKeyword ignore it.
     */
    private boolean is_load = false;

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: if the last response gave pageTotal 3, pages 2 and 3 are fetched, and
                // at pageNo 3 the layout is told there is no more data.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
    }

    /**
     * Only stores the id. Nothing is reloaded here; the next initList call sends it.
     */
    public void setInstitution_id(String institution_id) {
        this.institution_id = institution_id;
    }

    /**
     * Reloads from page 1, so the first page that arrives replaces the current list.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        pageNo = 1;
        initList();
    }

    public void loadData() {
        if (is_load) {
            return;
        }
        // is_load is set only after the request has started, so any later call returns at the
        // guard.
        pageNo = 1;
        initList();
        is_load = true;
    }

    private void initList() {
        // The page number is sent as a string, for example "2" on the second page.
        mPresenter.auction_get_auction_list("", "", institution_id, pageNo + "");
    }

    /**
     * On a later page the loaded list is kept and the page is stepped back. Otherwise the list is
     * cleared, and errorType 1 shows the error view while any other value shows the no-data view.
     */
    @Override
    public void getError(int errorType) {
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void auction_get_auction_list(BaseListEntity mData) {
        List mDataList = mData.getData().getDatalist();
        if (mDataList != null && mDataList.size() > 0) {
            // pageTotal is updated only from a non-empty response, so an empty page leaves the
            // previous total in place.
            pageTotal = mData.getData().getPage().getTp();
            if (pageNo == 1) {
                // A first page replaces the whole list, so the view scrolls back to the top before
                // the new rows are set.
                mRecyclerView.smoothScrollToPosition(0);
                mAdapter.setList(mDataList);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(mDataList);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page means the end was reached. The loaded rows stay, and the footer
            // shows that there is no more data.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // A null or empty first page shows the no-data view and ends the refresh.
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void auction_get_auction_num(BaseListEntity mData) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands out the base class's bindToLifecycle transformer so that streams can be tied to
        // this fragment's lifecycle.
        return bindToLifecycle();
    }
}
