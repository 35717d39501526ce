/*
 * Shows the user's VIP purchase records as a paged list with pull-to-refresh and load-more.
 * initData asks the presenter for page 1. The presenter answers through vip_get_vip_order_list
 * with the parsed page, or through getError when the request fails. pageNo holds the page last
 * requested and pageTotal holds the page count from the last non-empty response, and together they
 * decide whether load-more sends a request. A failed later page moves pageNo back by one, so the
 * next load-more asks for the same page again.
 */
package com.dratevo.car.main.tab5.person.memberBuyList;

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
import com.dratevo.car.main.tab5.adapter.MemberBuyListAdapter;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class MemberBuyListActivity extends BaseActivity<MemberBuyListContract.View, MemberBuyListContract.Presenter>
        implements MemberBuyListContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MemberBuyListAdapter mAdapter;

    /**
     * Page numbers start at 1. Load-more raises pageNo before it sends the request, and getError
     * lowers it again if that request fails: on page 2, load-more sets 3, and a failure sets it
     * back to 2.
     */
    private int pageNo = 1;
    /**
     * Starts at 1, so load-more before any response hits the pageNo >= pageTotal branch and sends
     * nothing; it changes only when a page arrives with rows.
     */
    private int pageTotal = 1;
    private int selectPosition = 0;

    @Override
    public MemberBuyListContract.Presenter createPresenter() {
        // The presenter keeps this context and passes it to the model's subscribe call.
        return new MemberBuyListPresenter(mContext);
    }

    @Override
    public MemberBuyListContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar(mToolbar) places the toolbar below the status bar, and init() applies the
        // chained settings.
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("购买记录");
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no rows; rows arrive only through setList or addData in the
        // response callback.
        mAdapter = new MemberBuyListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets to page 1, so the response replaces the rows instead of adding
                // to them.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the page count from the last response. With pageNo 3 and pageTotal 3, no
                // request is sent.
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
        // The page number goes out as a string because the model sends it as a request parameter.
        mPresenter.vip_get_vip_order_list(pageNo + "");
    }

    @Override
    public void getError(int errorType) {
        // A failed later page keeps the rows already shown and marks only the load-more as failed.
        // The counter moves back, so the next load-more asks for the same page again.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        // A failed first page clears the rows so the empty view shows. Type 1 comes from non-parse
        // failures and shows the error view; every other type shows the no-data view.
        mAdapter.setList(null);
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void vip_get_vip_order_list(BaseListEntity response) {
        List data = response.getData().getDatalist();
        // An empty or null first page clears the list and shows the no-data view; an empty later
        // page keeps the rows and ends the load-more. pageTotal is left unchanged.
        if (data == null || data.size() <= 0) {
            if (pageNo > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        } else {
            // tp from the response's page info sets the page-count limit that onLoadMore checks.
            pageTotal = response.getData().getPage().getTp();
            // Page 1, reached on first load or on refresh, replaces the rows; later pages add to
            // the end.
            if (pageNo == 1) {
                mAdapter.setList(data);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(data);
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter the base activity's lifecycle transformer, which the model adds to
        // the request's subscription.
        return bindToLifecycle();
    }
}
