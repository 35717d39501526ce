/*
 * Shows the full-screen list of institutions fetched with is_out_standing "1" and an empty
 * keyword, with pull-to-refresh and load-more. The activity is its own contract view: it asks the
 * presenter for page pageNo, and the presenter reports back through home_get_institution_all_list
 * or getError. Both callbacks read pageNo to decide between the first page and later pages. The
 * success callback also updates pageTotal, which the load-more listener checks before raising
 * pageNo.
 */
package com.dratevo.car.main.tab1.preferredMerchants;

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
import com.dratevo.car.main.tab1.adapter.PreferredMerchantsAdapter;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class PreferredMerchantsActivity extends BaseActivity<PreferredMerchantsContract.View, PreferredMerchantsContract.Presenter> implements PreferredMerchantsContract.View {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PreferredMerchantsAdapter mAdapter;

    /**
     * The 1-based page last requested. It is incremented before a load-more request and stepped
     * back if that request fails.
     */
    private int pageNo = 1;
    /**
     * The page count from the last non-empty reply. Because it starts at 1, it blocks load-more
     * until a reply reports more pages.
     */
    private int pageTotal = 1;

    private int selectPosition = 0;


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
        mTvTitle.setText("优选商家");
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
                // At the last known page no request is sent; for example, with pageTotal 4,
                // load-more stops after page 4.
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
        // Every request asks for is_out_standing "1" and no keyword; only the page number varies.
        mPresenter.home_get_institution_all_list("1", "", pageNo + "");
    }

    /**
     * A failed later page, such as page 3, sets pageNo back to 2 and leaves its rows, so the next
     * load-more asks for page 3 again. A failure on page 1 clears all rows and shows the error
     * view for type 1 or the no-data view for any other type.
     */
    @Override
    public void getError(int type) {
        if (pageNo > 1) {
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
            // Page 1 replaces the rows, as after a refresh; later pages are appended below them.
            if (pageNo == 1) {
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
        // Hands the presenter the transformer from the base class's bindToLifecycle.
        return bindToLifecycle();
    }
}
