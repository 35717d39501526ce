/*
 * Shows the fund-flow list as a paged RecyclerView with pull-to-refresh and load-more, fed by
 * WalletPresenter's user_get_balance_log_list. Unlike the frozen-funds page, it requests page 1 as
 * soon as its listeners are set up. Responses arrive in user_get_balance_log_list or getError.
 * Those methods use pageNo to choose between replacing the list, appending a page, or stepping
 * pageNo back after a failed load-more.
 */
package com.dratevo.car.main.tab5.wallet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.main.tab5.adapter.WalletLiushuAdapter;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class WalletLiushuiFragment extends BaseFragment<WalletContract.View, WalletContract.Presenter> implements WalletContract.View {
    @BindView(R.id.mRecyclerView)   RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)   SmartRefreshLayout refreshLayout;
    private int pageNo = 1,pageTotal = 1,selectPosition = 0;
    private WalletLiushuAdapter mAdapter;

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
     * Change animations are turned off so rows update in place without a cross-fade.
     */
    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new WalletLiushuAdapter(null);
        mRecyclerView.setAdapter(mAdapter);



    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the next response replace the list instead of
                // appending to it.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageTotal starts at 1 and is updated from each non-empty response. With tp = 2,
                // for example, a load-more from page 2 ends with no more data instead of asking
                // for page 3.
                if (pageNo>=pageTotal){
                    refreshlayout.finishRefreshWithNoMoreData();//关闭刷新和加载更多
                    return;
                }
                pageNo++;
                initList();
            }
        });

        // The first fetch is issued last, after the refresh layout is set up, because the response
        // handlers call its finish methods.
        initList();
    }

    private void initList(){
        // Sends only the page number, as text.
        mPresenter.user_get_balance_log_list(pageNo+"");
    }

    @Override
    public void getError(int errorType) {
        // A failed load-more rolls pageNo back so the same page is asked for on the next attempt;
        // page 3 failing leaves pageNo at 2.
        if (pageNo > 1){
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        // On a first-page failure the list is emptied. errorType 1 shows the error view, and any
        // other value shows the no-data view.
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (errorType==1){
            mAdapter.setEmptyView(mErrorView);
        }else{
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void user_get_withdraw_list(BaseListEntity entity) {
    }

    @Override
    public void user_get_balance_log_list(BaseListEntity entity) {
        List list = entity.getData().getDatalist();
        // An empty or missing first page clears the list and shows the no-data view; a later
        // one ends load-more.
        if (list==null || list.size()<=0){
            if (pageNo > 1){
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
            return;
        }

        // A page with rows updates pageTotal. Page 1 then replaces the adapter data and later
        // pages are appended, each closing its own refresh or load-more state.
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
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
