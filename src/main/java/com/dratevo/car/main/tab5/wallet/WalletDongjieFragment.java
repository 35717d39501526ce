/*
 * Shows the frozen-funds list as a paged RecyclerView with pull-to-refresh and load-more. Requests
 * go through WalletPresenter's user_get_withdraw_list, and results come back in
 * user_get_withdraw_list or getError. Those methods use pageNo to choose between replacing the
 * list, appending a page, or stepping pageNo back. Nothing is fetched on creation: the first
 * request waits for loadData, which the hosting activity calls when this page is selected, and
 * later fetches come only from the refresh and load-more gestures.
 */
package com.dratevo.car.main.tab5.wallet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.main.tab5.adapter.WalletDongjieAdapter;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class WalletDongjieFragment extends BaseFragment<WalletContract.View, WalletContract.Presenter> implements WalletContract.View {
    @BindView(R.id.mRecyclerView)   RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)   SmartRefreshLayout refreshLayout;
    private int pageNo = 1,pageTotal = 1,selectPosition = 0;
    private WalletDongjieAdapter mAdapter;
    /**
     * Set once the first request has gone out, so later selections of this page do not reload it;
     * pull-to-refresh still does.
     */
    private boolean is_load = false;

    @Override
    public WalletContract.Presenter createPresenter() {
        return new WalletPresenter(mContext);
    }

    @Override
    public WalletContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    /**
     * Change animations are turned off so updated rows redraw in place without a cross-fade.
     */
    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new WalletDongjieAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, which user_get_withdraw_list treats as replacing the
                // whole list.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageTotal comes from the last page response and starts at 1. With tp = 3 and
                // pageNo = 3 this stops loading, and before any response has arrived load-more
                // stops at once.
                if (pageNo>=pageTotal){
                    refreshlayout.finishRefreshWithNoMoreData();//关闭刷新和加载更多
                    return;
                }
                pageNo++;
                initList();
            }
        });
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }


    public void loadData(){
        if (is_load) return;
        initList();
        is_load = true;
    }

    /**
     * Sends the fixed currency and type arguments with the current page number as text, e.g. "2"
     * for page 2.
     */
    private void initList(){
        //币种、资金类型、页码
        mPresenter.user_get_withdraw_list("1","0",pageNo+"");
    }

    @Override
    public void getError(int errorType) {
        // A failed later page steps pageNo back, so after a failure on page 3 the next load-more
        // asks for page 3 again.
        if (pageNo > 1){
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        // On a first-page error the list is cleared. errorType 1 shows the error view and any other value shows
        // the no-data view.
        mAdapter.setList(null);
        if (errorType==1){
            mAdapter.setEmptyView(mErrorView);
        }else{
            mAdapter.setEmptyView(mNoDataView);
        }
    }



    @Override
    public void user_get_withdraw_list(BaseListEntity entity) {
        List list = entity.getData().getDatalist();
        // An empty or missing first page clears the adapter and shows the no-data view.
        if (list== null || list.size()<=0){
            if (pageNo > 1){
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
            return;
        }
        // tp is read only from non-empty pages, so an empty page keeps the previous total.
        pageTotal = entity.getData().getPage().getTp();
        if (pageNo == 1){
            mAdapter.setList(list);
            refreshLayout.finishRefresh();
        }else{
            mAdapter.addData(list);
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void user_get_balance_log_list(BaseListEntity entity) {

    }

}
