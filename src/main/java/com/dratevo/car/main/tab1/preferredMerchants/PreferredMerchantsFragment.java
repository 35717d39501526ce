/*
 * Shows a paged list of institutions inside a fragment, with pull-to-refresh and load-more and
 * with is_out_standing and keyword filters set from outside. The fragment is its own contract
 * view: initList asks the presenter for page pageNo with the current filters. Replies arrive in
 * home_get_institution_all_list or getError, which compare pageNo with 1 to replace or append
 * rows. setKeywords restarts at page 1 and loads at once, while setIs_out_standing only changes
 * the value used by the next request.
 */
package com.dratevo.car.main.tab1.preferredMerchants;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.main.tab1.adapter.PreferredMerchantsAdapter;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class PreferredMerchantsFragment extends BaseFragment<PreferredMerchantsContract.View, PreferredMerchantsContract.Presenter> implements PreferredMerchantsContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PreferredMerchantsAdapter mAdapter;

    private int pageNo = 1;
    private int pageTotal = 1;

    private int selectPosition = 0;

    /**
     * Both filters start empty and are sent unchanged until a setter replaces them.
     */
    private String is_out_standing = "";
    private String keyword = "";

    @Override
    public PreferredMerchantsContract.Presenter createPresenter() {
        return new PreferredMerchantsPresenter(mContext);
    }

    @Override
    public PreferredMerchantsContract.View createView() {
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
        mAdapter = new PreferredMerchantsAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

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
                // No request is sent once pageNo reaches the page count from the last non-empty
                // reply.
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
     * Only stores the value; it takes effect at the next refresh, load-more or setKeywords call.
     */
    public void setIs_out_standing(String is_out_standing) {
        this.is_out_standing = is_out_standing;
    }

    public void setKeywords(String keywords) {
        this.keyword = keywords;
        // Starting again at page 1 makes the reply replace every row with the new keyword's
        // results. The presenter is called at once, so it must already exist.
        pageNo = 1;
        initList();
    }

    /**
     * In this class a load starts only from refresh, load-more or setKeywords.
     */
    private void initList() {
        mPresenter.home_get_institution_all_list(is_out_standing, keyword, pageNo + "");
    }

    @Override
    public void getError(int type) {
        // A failed later page keeps the rows, steps pageNo back and ends the load-more. Otherwise
        // every row is cleared: type 1 shows the error view, any other type the no-data view.
        if (pageNo > 1) {
            // For example, a failure while loading page 2 sets pageNo back to 1 and keeps the page
            // 1 rows.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void home_get_institution_all_list(BaseListEntity entity) {
        List resultList;
        resultList = entity.getData().getDatalist();
        // An empty or null first page clears all rows; an empty later page keeps them and ends
        // the load-more with no more data. pageTotal stays unchanged either way.
        if (resultList != null && resultList.size() > 0) {
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                // The list scrolls back to the top before page 1 replaces the rows, so new results
                // are seen from their start.
                mRecyclerView.smoothScrollToPosition(0);
                mAdapter.setList(resultList);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(resultList);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter the transformer returned by the base class's bindToLifecycle.
        return bindToLifecycle();
    }
}
