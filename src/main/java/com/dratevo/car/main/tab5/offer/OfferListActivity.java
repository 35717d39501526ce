/*
 * Shows a paged list of offer records for one auction car, loaded 20 rows at a time through the
 * presenter. initData reads the car id from the intent and starts the first request.
 * Pull-to-refresh resets to page 1, and load-more advances pageNo until it reaches pageTotal.
 * Results come back through auctionorder_get_detail_list or getError, which replace or append rows
 * and close the refresh or load-more spinner. pageNo is advanced before a request and rolled back
 * when that page fails or comes back empty.
 */
package com.dratevo.car.main.tab5.offer;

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
import com.dratevo.car.main.tab5.adapter.OfferListAdapter;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 出价记录页面
 */
public class OfferListActivity extends BaseActivity<OfferListContract.View, OfferListContract.Presenter> implements OfferListContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private OfferListAdapter mAdapter;//adapter

    /**
     * Page last requested, starting at 1. pageTotal is read from the page data of each non-empty
     * response and stays 1 until one arrives.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    private int selectPosition = 0;

    /**
     * Car whose offers are listed, taken from the intent and sent unchanged with every page
     * request.
     */
    private String auction_car_id = "";

    @Override
    public OfferListContract.Presenter createPresenter() {
        return new OfferListPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
        //初始化导航栏
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //设置标题
        mTvTitle.setText("出价记录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_offer_list;
    }

    /**
     * Change animations are turned off so rows do not cross-fade when an item is updated in place.
     * The adapter starts with no data, so the list stays empty until the first response.
     */
    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //设置LinearLayout管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置adapter
        mAdapter = new OfferListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        //设置刷新样式
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        //触发刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //重置页码
                pageNo = 1;
                initList();
            }
        });
        //触发加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageTotal 3 and pageNo 3, no request is sent and the layout is
                // told there is no more data. With pageNo 2, pageNo becomes 3 and page 3 is
                // requested.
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
        // The extra must be read before the first request, because initList sends whatever value
        // the field holds at that moment.
        auction_car_id = getIntent().getStringExtra("auction_car_id");
        initList();
    }

    /**
     * 请求列表
     */
    private void initList() {
        mPresenter.auctionorder_get_detail_list(auction_car_id, pageNo + "");
    }

    @Override
    public void getError(int errorType) {
        // An error during load-more of a later page keeps the rows already shown. errorType 1
        // shows the network error view; any other value shows the no-data view.
        if (pageNo > 1) {
            // Rolling back makes the next load-more ask for the same page again; for example, a
            // failed page 3 leaves pageNo at 2.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        // On a first-page failure the old rows are cleared so the empty view can show.
        mAdapter.setList(null);
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);//网络加载异常
        } else {
            mAdapter.setEmptyView(mNoDataView);//服务器响应码异常
        }
    }

    @Override
    public void auctionorder_get_detail_list(BaseListEntity entity) {
        // The list is untyped because BaseListEntity reaches this view without its element type.
        // pageTotal is updated only when this list has rows.
        List datalist = entity.getData().getDatalist();
        //判断数据是否为空
        if (datalist != null && datalist.size() > 0) {
            //解析分页数据
            pageTotal = entity.getData().getPage().getTp();
            //判断页码，并显示数据
            if (pageNo == 1) {
                // Page 1 replaces the whole list, so a refresh drops rows loaded from later pages.
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page is treated as the end. pageNo goes back to the last page
            // actually shown, and pageTotal keeps its old value.
            pageNo--;
            refreshLayout.finishLoadMore();
        } else {
            // An empty first page clears the rows already shown and shows the no-data
            // view.
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // The presenter wraps its request in this transformer so the subscription is tied to the
        // activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public OfferListContract.View createView() {
        return this;
    }

}
