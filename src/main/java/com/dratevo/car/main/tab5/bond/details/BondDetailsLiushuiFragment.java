/*
 * Shows the bond ledger (流水明细) as a paged list that pulls to refresh and loads more at the end.
 * The activity calls loadData once, which sends the first request. After that, only refresh, which
 * goes back to page 1, and load-more, which moves to the next page, send requests through
 * initList. Each reply lands in userBond_get_serial_list, or in getError when the request fails.
 * pageNo, pageTotal and is_load are the shared state that ties these steps together.
 */
package com.dratevo.car.main.tab5.bond.details;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.entity.UserBondDongjieEntity;
import com.dratevo.car.entity.UserBondEntity;
import com.dratevo.car.main.tab5.adapter.BondDetailsLiushuiAdapter;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 流水明细
 */
public class BondDetailsLiushuiFragment extends BaseFragment<BondDetailsContract.View, BondDetailsContract.Presenter> implements BondDetailsContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BondDetailsLiushuiAdapter mAdapter;

    /**
     * pageNo is the 1-based page last asked for. pageTotal starts at 1, so load-more reports no
     * more data until a reply sets it.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    /**
     * Makes loadData one-shot. Later requests come from refresh and load-more.
     */
    private boolean is_load = false;

    @Override
    public BondDetailsContract.Presenter createPresenter() {
        return new BondDetailsPresenter(mContext);
    }

    @Override
    public BondDetailsContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty and is filled by the first reply.
        mAdapter = new BondDetailsLiushuiAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh only resets the page. The first-page branch of the reply then replaces
                // the rows instead of appending to them.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageTotal 3, pageNo 3 ends load-more with no more data. pageNo 2 asks for
                // page 3 instead.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo += 1;
                    initList();
                }
            }
        });
    }

    /**
     * Called by the activity once its first delay is over.
     */
    public void loadData() {
        if (is_load)
            return;
        is_load = true;
        initList();
    }

    private void initList() {
        // The page number goes out as text, for example "2". Its reply replaces the rows only when
        // pageNo is 1.
        mPresenter.userBond_get_serial_list(pageNo + "");
    }

    @Override
    public void getError(int type) {
        // 1 is a failed request (error view); anything else a bad reply (no-data view).
        // A failed later page keeps the shown rows and steps the page back.
        if (pageNo > 1) {
            pageNo -= 1;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // This is a first-page failure, so both refresh and load-more are ended. That covers
        // whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        mAdapter.setList(null);
        mAdapter.setEmptyView(type == 1 ? mErrorView : mNoDataView);
    }

    @Override
    public void userBond_get_serial_list(BaseListEntity entity) {
        List<UserBondEntity> list = entity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // pageTotal only changes on a non-empty reply. An empty page keeps the last known
            // total.
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                // Later pages are appended to the rows already shown. Clearing or resetting them
                // is left to refresh.
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // A null or empty later page keeps the rows and ends the load-more with no more data.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // A null or empty first page clears the rows and shows the no-data view.
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void userBond_get_log_list(UserBondDongjieEntity entity) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // BaseModel composes this transformer into each request from this fragment's presenter.
        return bindToLifecycle();
    }
}
