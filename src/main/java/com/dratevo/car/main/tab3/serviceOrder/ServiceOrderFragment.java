/*
 * Shows one paged order list for a type and status that the caller chooses, with the same request
 * contract as the activity but a single adapter. The caller must call setStatus and then loadData,
 * since nothing here makes a request on its own. Refresh and load-more then move pageNo and
 * request again, and the replies replace or append rows. Empty and failed states are shown by
 * setting the base class's mErrorView or mNoDataView as the adapter's empty view.
 */
package com.dratevo.car.main.tab3.serviceOrder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.main.tab3.adapter.ServiceOrderAdapter;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class ServiceOrderFragment extends BaseFragment<ServiceOrderContract.View, ServiceOrderContract.Presenter> implements ServiceOrderContract.View {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ServiceOrderAdapter mAdapter;
    /**
     * pageNo is the 1-based page last requested; pageTotal is the page count from the last
     * non-empty reply and limits load-more.
     */
    private int pageNo = 1, pageTotal = 1, selectPosition = 0;
    /**
     * Both start empty and are sent as they stand if loadData runs before setStatus.
     */
    private String type = "", status = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public ServiceOrderContract.View createView() {
        return this;
    }

    @Override
    public ServiceOrderContract.Presenter createPresenter() {
        return new ServiceOrderPresenter(mContext);
    }


    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager orderLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(orderLayoutManager);
        mAdapter = new ServiceOrderAdapter(null);
        // The adapter is attached once here; getError and services_get_list only change its rows
        // and empty view.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout rl) {
                // A refresh restarts at page 1, so the reply replaces the rows.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout rl) {
                // With pageTotal 2, a load-more at pageNo 2 stops paging, while at pageNo 1 it
                // requests page 2.
                if (pageNo >= pageTotal) {
                    rl.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
    }


    /**
     * Only stores the filter; the list keeps its current rows until loadData or a refresh requests
     * again.
     */
    public void setStatus(String type, String status) {
        this.type = type;
        this.status = status;
    }

    /**
     * Needs initViews to have run, since replies go to mAdapter and the request goes through
     * mPresenter.
     */
    public void loadData() {
        pageNo = 1;
        initList();
    }

    private void initList() {
        mPresenter.services_get_list(type, status, "" + pageNo);
    }

    /**
     * A failed later page keeps the rows, steps pageNo back and ends the load-more. On page 1,
     * errorType 1 shows mErrorView; any other value shows mNoDataView. The rows are cleared first
     * so the empty view can show.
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
    public void services_get_list(BaseListEntity data) {
        List list = data.getData().getDatalist();
        // A null or empty first page clears the rows, shows the no-data view and ends the
        // refresh; a later one keeps the rows. pageTotal keeps its previous value.
        if (list == null || list.size() <= 0) {
            // pageNo is not stepped back here, but load-more has been turned off, so it is not
            // requested again.
            if (pageNo > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
            return;
        }
        // Updated only from a non-empty reply, which bounds the next load-more.
        pageTotal = data.getData().getPage().getTp();
        if (pageNo == 1) {
            mAdapter.setList(list);
            refreshLayout.finishRefresh();
        } else {
            mAdapter.addData(list);
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Hands the base class's bindToLifecycle transformer to callers through the contract.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

}
