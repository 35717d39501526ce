/*
 * Shows the manufacturer car-source list page by page and opens a detail screen for a tapped row.
 * initData asks ManufacturerCarPresenter for page 1, and pull-to-refresh and load-more move pageNo
 * and ask again. The presenter reports back through home_get_institution_manufacturer_list or
 * getError. These callbacks replace or extend the adapter's rows and end the refresh or load-more
 * state. pageNo and pageTotal are shared by the gestures and both callbacks, so a failed later
 * page steps pageNo back to keep the count in line with the rows shown.
 */
package com.dratevo.car.main.tab1.manufacturerCar;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.entity.ManufacturerCarEntity;
import com.dratevo.car.main.tab1.adapter.ManufacturerCarAdapter;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class ManufacturerCarActivity extends BaseActivity<ManufacturerCarContract.View, ManufacturerCarContract.Presenter> implements ManufacturerCarContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    /**
     * pageNo is the page last requested. pageTotal comes from the last non-empty response and sets
     * the upper bound for load-more.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    private int selectPosition = 0;
    private ManufacturerCarAdapter mAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the toolbar the title bar and asks for dark status-bar text before setting up the
        // back arrow.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow simply closes this screen.
                finish();
            }
        });
        mTvTitle.setText("厂家车源");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public ManufacturerCarContract.Presenter createPresenter() {
        return new ManufacturerCarPresenter(mContext);
    }

    @Override
    public ManufacturerCarContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ManufacturerCarAdapter(null);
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
                // Example: with pageTotal 2, one load-more fetches page 2, and the next one only
                // marks the footer as having no more data.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are read from the adapter passed to the callback, so position indexes the
                // same list the user tapped.
                List<ManufacturerCarEntity> mDataList = adapter.getData();
                if (view.getId() == R.id.ll_layout) {
                    // Taps for which DoubleUtils.isFastDoubleClick returns true are dropped before
                    // any screen is started.
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    // The extra keys "title" and "institution_id" are the ones
                    // ManufacturerCarDetailsActivity reads in its initViews.
                    startActivity(new Intent(mContext,ManufacturerCarDetailsActivity.class)
                            .putExtra("title",mDataList.get(position).getShow_name())
                            .putExtra("institution_id",mDataList.get(position).getInstitution_id()));
                }
            }
        });
    }

    @Override
    public void initData() {
        // The first load uses pageNo's starting value of 1.
        initList();
    }

    private void initList() {
        // The page number is sent as text, for example "3" on the third page.
        mPresenter.home_get_institution_manufacturer_list(pageNo + "");
    }

    @Override
    public void getError(int errorType) {
        // A failed later page keeps the loaded rows and steps pageNo back. Otherwise the list is
        // cleared: errorType 1 shows the error view, and any other value shows the no-data view.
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
    public void home_get_institution_manufacturer_list(BaseListEntity mData) {
        List<ManufacturerCarEntity> mDataList = mData.getData().getDatalist();
        if (mDataList != null && mDataList.size() > 0) {
            // pageTotal changes only when a page has rows. For example, getTp() returning 4 lets
            // load-more fetch pages 2 to 4.
            pageTotal = mData.getData().getPage().getTp();
            if (pageNo == 1) {
                // Page 1 replaces every row, so a pull-to-refresh drops any pages appended
                // earlier.
                mAdapter.setList(mDataList);
                refreshLayout.finishRefresh();
            } else {
                // Later pages are appended after the rows already shown.
                mAdapter.addData(mDataList);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page leaves the rows in place and shows no more data in the footer.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // On page 1 a null or empty list shows the no-data view.
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands out the base class's bindToLifecycle transformer so that streams can be tied to
        // this activity's lifecycle.
        return bindToLifecycle();
    }
}
