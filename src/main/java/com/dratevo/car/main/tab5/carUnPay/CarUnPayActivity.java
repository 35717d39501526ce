/*
 * Shows the awaiting-payment list: a RecyclerView inside a SmartRefreshLayout under a toolbar
 * titled "待支付", set up through the BaseActivity hooks. initList fills the adapter from
 * App.getList() on the first load, on every pull-down and on each load-more that passes the page
 * check. pageNo and pageTotal are shared by the two refresh listeners. Row buttons for reselecting
 * the transfer, uploading documents and paying only show a toast for now; a tap on the row body
 * opens nothing.
 */
package com.dratevo.car.main.tab5.carUnPay;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.main.tab5.adapter.CarUnPayAdapter;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Description : 待支付
 */
public class CarUnPayActivity extends BaseActivity {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CarUnPayAdapter mAdapter;
    /**
     * Reset to 1 on pull-down and raised by load-more only while below pageTotal.
     */
    private int pageNo = 1;
    /**
     * Stays 1 here, so load-more always ends at once in the no-more-data state and never reaches
     * initList.
     */
    private int pageTotal = 1;

    private int selectPosition = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation just closes the activity.
                finish();
            }
        });
        mTvTitle.setText("待支付");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view contract is used.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; initList supplies it.
        mAdapter = new CarUnPayAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        //下拉刷新
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));//设置头部样式
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));//设置底部样式
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset first so paging restarts from the first page.
                pageNo = 1;
                initList();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (pageNo >= pageTotal) {
                    // The footer shows no more data; pageNo and the list are left as they are.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
        /**
         * 列表操作按键监听
         */
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                int id = view.getId();
                switch (id) {
                    case R.id.tv_chongxuan: { //过户重选
                        ToastUtil.showShortToast("过户重选");
                        break;
                    }
                    case R.id.tv_update_pic: { //上传证件
                        ToastUtil.showShortToast("上传证件");
                        break;
                    }
                    case R.id.tv_pay: { //支付费用
                        ToastUtil.showShortToast("支付费用");
                        break;
                    }
                    case R.id.ll_layout: {
                        // The result of isFastDoubleClick is not used, so a tap on the row body
                        // starts nothing.
                        DoubleUtils.isFastDoubleClick();
                        break;
                    }
                }
            }
        });
    }


    @Override
    public void initData() {
        // First fill of the list after views and listeners exist.
        initList();
    }

    /**
     * Replaces the whole list with App.getList() and stops only the pull-down animation; a
     * load-more footer is not finished here.
     */
    private void initList() {
        mAdapter.setList(App.getList());
        refreshLayout.finishRefresh();
    }

}
