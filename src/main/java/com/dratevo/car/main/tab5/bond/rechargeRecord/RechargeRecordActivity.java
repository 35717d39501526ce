/*
 * Shows the user's recharge orders in a paged, pull-to-refresh list. initViews attaches an empty
 * RechargeRecordAdapter and initData loads page 1. The refresh and load-more listeners set pageNo
 * and then call initList, which requests that page. The response callback reads pageNo to choose
 * between replacing the rows (page 1) and appending them (later pages), and ends the matching
 * refresh or load-more animation. pageNo and pageTotal are the state that the listeners and the
 * callback share, so a page that comes back empty or fails on load-more steps pageNo back.
 */
package com.dratevo.car.main.tab5.bond.rechargeRecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.RechargeOrderEntity;
import com.dratevo.car.main.tab5.adapter.RechargeRecordAdapter;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class RechargeRecordActivity extends BaseActivity {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created once in initViews and reused for every page: setList replaces its rows and addData
     * appends to them.
     */
    private RechargeRecordAdapter mAdapter;
    /**
     * pageNo is the 1-based page last requested. pageTotal is the page count from the server and
     * starts at 1, so load-more finds no more pages until a non-empty response updates it.
     */
    private int pageNo = 1, pageTotal = 1, selectPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and uses dark status-bar icons; the back arrow
        // just closes the screen.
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
        mTvTitle.setText("充值记录");
    }

    /**
     * Change animations are turned off so rows rebound in place do not cross-fade, and the list is
     * laid out vertically.
     */
    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no items; rows arrive only through the load callback.
        mAdapter = new RechargeRecordAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always restarts from page 1, so the callback replaces the list
                // instead of appending.
                pageNo = 1;
                initList();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pageTotal 3 and pages 1 to 3 loaded, pageNo is 3, so the footer is
                // marked as having no more data and no request is sent.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                } else {
                    // pageNo is advanced before the request so the callback knows it is appending;
                    // it is stepped back if that page fails or comes back empty.
                    pageNo++;
                    initList();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The first load fetches page 1 as soon as the screen is set up, before any pull-down.
        initList();
    }

    private void initList() {
        getRechargeList();
    }

    private void getRechargeList() {
        // pageNo goes out as a string next to a fixed "2" argument; only the string-result
        // onSuccess and onError act here, the no-argument onSuccess does nothing.
        PostUrlUtils.getRechargeRecordList(mContext, "2", pageNo + "", new PostUrlCallBack() {
            @Override
            public void onSuccess(String result) {
                // The body is parsed into a paged wrapper whose getData() holds both the record
                // list and the page info used for pageTotal.
                BaseListEntity<RechargeOrderEntity> listEntity = (BaseListEntity<RechargeOrderEntity>) getObject(result, new TypeToken<BaseListEntity<RechargeOrderEntity>>() {
                }.getType());
                List<RechargeOrderEntity> data = listEntity.getData().getDatalist();
                if (data != null && data.size() > 0) {
                    // pageTotal is refreshed only from non-empty pages, so an empty page leaves
                    // the previous total in place.
                    pageTotal = listEntity.getData().getPage().getTp();
                    // Page 1 means a first load or a pull-down, so its rows replace whatever was
                    // shown; any later page is appended.
                    if (pageNo == 1) {
                        mAdapter.setList(data);
                        refreshLayout.finishRefresh();
                    } else {
                        mAdapter.addData(data);
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // A null or empty data list on page 1 clears the adapter and shows mNoDataView.
                    // On a later page the loaded records are kept.
                    if (pageNo == 1) {
                        mAdapter.setList(null);
                        mAdapter.setEmptyView(mNoDataView);
                        refreshLayout.finishRefresh();
                    } else {
                        // Stepping back undoes the increment made in onLoadMore, so the next
                        // load-more asks for the same page again.
                        pageNo--;
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError() {
                // Errors follow the empty case, except that a failed later page ends load-more
                // with false so the footer shows a failure rather than success.
                if (pageNo == 1) {
                    mAdapter.setList(null);
                    mAdapter.setEmptyView(mNoDataView);
                    refreshLayout.finishRefresh();
                } else {
                    pageNo--;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * No presenter or view object is used; requests go through PostUrlUtils directly.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

}
