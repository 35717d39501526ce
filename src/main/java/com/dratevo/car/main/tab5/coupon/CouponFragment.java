/*
 * Shows coupons for a single status, filled page by page from CouponPresenter. The host sets the
 * status, then loadData fetches page 1 once. Pull-to-refresh resets to page 1, and load-more
 * advances pageNo until it reaches the page total from the last non-empty reply. Replies arrive in
 * coupon_get_list or getError, which replace or append rows and close the matching refresh or
 * load-more state.
 */
package com.dratevo.car.main.tab5.coupon;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.MainActivity;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.entity.CouponEntity;
import com.dratevo.car.main.tab5.adapter.CouponAdapter;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 卡券列表
 */
public class CouponFragment extends BaseFragment<CouponContract.View, CouponContract.Presenter> implements CouponContract.View {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CouponAdapter mAdapter;
    /**
     * pageNo is the page last requested; pageTotal starts at 1 and is updated from each non-empty
     * reply.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    private int selectPosition = 0;
    private String status = "";
    /**
     * Set by the first loadData so that later calls, such as selecting the tab again, do nothing;
     * refresh and load-more do not check it.
     */
    private boolean is_load = false;

    @Override
    public CouponContract.Presenter createPresenter() {
        return new CouponPresenter(mContext);
    }

    @Override
    public CouponContract.View createView() {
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
        mAdapter = new CouponAdapter(null);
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
                // Example: with pageTotal 3, load-more from pageNo 2 requests page 3, and the next
                // load-more stops with no more data.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CouponEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_more:
                        // The ll_more child toggles the entity's select flag and redraws only that
                        // row.
                        if (data.get(position).isSelect()) {
                            data.get(position).setSelect(false);
                        } else {
                            data.get(position).setSelect(true);
                        }
                        mAdapter.notifyItemChanged(position);
                        break;
                    case R.id.tv_user:
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // These flags finish the activities above an existing MainActivity and
                        // hand it the intent instead of creating a new one. The static instance
                        // then switches to page 1 if it is set.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        if (null != MainActivity.mainActivity) {
                            MainActivity.mainActivity.selectPage(1);
                        }
                        break;

                }
            }
        });
    }

    /**
     * Must be called before the first request, since initList sends this value every time.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void loadData() {
        if (is_load) return;
        is_load = true;
        pageNo = 1;
        initList();
    }

    private void initList() {
        mPresenter.coupon_get_list(status, pageNo + "");
    }

    @Override
    public void getError(int errorType) {
        // A failed later page undoes the increment from onLoadMore, so the next load-more retries
        // it. For example, failing on page 2 sets pageNo back to 1 and keeps the rows already
        // shown.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // A failed first page empties the list. Type 1, which the presenter uses for failures
        // other than JSON parsing, shows the error view; any other type shows the no-data view.
        if (errorType == 1)
            mAdapter.setEmptyView(mErrorView);
        else
            mAdapter.setEmptyView(mNoDataView);
    }

    //卡券列表
    @Override
    public void coupon_get_list(BaseListEntity data) {
        List<CouponEntity> datalist = data.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // pageTotal is taken from the reply's page info only when rows arrived. Page 1
            // replaces the list and later pages append to it.
            pageTotal = data.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            refreshLayout.finishLoadMore();
        } else {
            // An empty first page clears the list and shows the no-data view.
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        }
            
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lets the presenter tie its request to this fragment's lifecycle.
        return this.bindToLifecycle();
    }
}
