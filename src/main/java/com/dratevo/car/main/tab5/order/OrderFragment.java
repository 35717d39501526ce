/*
 * Shows one paged list of orders for a single status and keyword inside OrderActivity.
 * Pull-to-refresh, keyword changes and returns from detail or picking-car screens reset pageNo to
 * 1 and call initList, which asks the presenter for that page. Load-more increments pageNo until
 * it reaches pageTotal. Results come back through order_get_order_list, which replaces or appends
 * list data, and failures come back through getError. Row buttons open payment, details,
 * picking-car and other screens, three of them through activity-result launchers.
 */
package com.dratevo.car.main.tab5.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.entity.OrderEntity;
import com.dratevo.car.main.tab5.adapter.OrderAdapter;
import com.dratevo.car.main.tab5.carVehicle.pickingCar.PickingCarActivity;
import com.dratevo.car.main.tab5.order.details.OrderDetailsActivity;
import com.dratevo.car.main.tab5.order.pay.OrderPayActivity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.dratevo.car.widght.popupWindow.CarVehiclePopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class OrderFragment extends BaseFragment<OrderContract.View, OrderContract.Presenter>
        implements OrderContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private OrderAdapter mAdapter;
    /**
     * 1-based page currently requested; rolled back by getError when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Total page count from the last non-empty response; 1 until a response arrives.
     */
    private int pageTotal = 1;
    private int selectPosition = 0;
    private String status = "";
    private String keyword = "";
    /**
     * Set after the first loadData request so later tab visits do not reload.
     */
    private boolean is_load = false;

    /**
     * Launchers are registered in field initializers because registerForActivityResult must be
     * called before the fragment is created.
     */
    ActivityResultLauncher<Intent> orderPayResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getData() != null) {
                result.getResultCode();
            }
        }
    });

    ActivityResultLauncher<Intent> pickingCarResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // 1026 with result data marks a completed pick-up, so the list restarts at page 1.
            if (result.getData() != null && result.getResultCode() == 1026) {
                pageNo = 1;
                initList();
            }
        }
    });

    ActivityResultLauncher<Intent> orderDetailsResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Details only trigger a reload when they return 1026 and report is_edit as "1".
            if (result.getData() != null && result.getResultCode() == 1026 && TextUtils.equals(result.getData().getStringExtra("is_edit"), "1")) {
                pageNo = 1;
                initList();
            }
        }
    });

    @Override
    public OrderContract.Presenter createPresenter() {
        return new OrderPresenter(mContext);
    }

    @Override
    public OrderContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initViews() {
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        // Turning off change animations stops notified rows from cross-fading; the cast relies on
        // the default item animator being a SimpleItemAnimator.
        simpleItemAnimator.setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OrderAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        //下拉刷新
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with pageNo 3 and pageTotal 3 the footer shows no more data; with
                // pageNo 2 it becomes 3 and that page is requested.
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
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<OrderEntity> result = adapter.getData();
                String auction_order_id = result.get(position).getAuction_order_id();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.ll_layout:
                        // Only the row body is guarded against fast repeated taps.
                        if (!DoubleUtils.isFastDoubleClick()) {
                            goOrderDetailsActivity(auction_order_id);
                        }
                        break;
                    case R.id.tv_show_pay:
                        goOrderPayActivity(auction_order_id);
                        break;
                    case R.id.tv_show_tiche:
                        ActivityStartUtils.startOrderPickingCode(mContext, auction_order_id);
                        break;
                    case R.id.tv_arbitration:
                        String status = result.get(position).getStatus();
                        // Arbitration can be started only for orders whose status is not "1", "2"
                        // or "3"; this local status shadows the fragment's status field.
                        if (!(TextUtils.equals(status, "1") || TextUtils.equals(status, "2") || TextUtils.equals(status, "3"))) {
                            ActivityStartUtils.startCarArbitrateAdd(mContext, auction_order_id, "1");
                        }
                        break;
                    case R.id.tv_show_log:
                        ActivityStartUtils.startOfferList(mContext, result.get(position).getAuction_car_id());
                        break;
                    case R.id.tv_show_confirm:
                        goPickingCarActivity(auction_order_id);
                        break;
                    case R.id.tv_more:
                        showMoreDialog();
                        break;
                }
            }
        });
    }

    public void goOrderPayActivity(String auction_order_id) {
        Intent intent = new Intent(mContext, OrderPayActivity.class);
        intent.putExtra("auction_order_id", auction_order_id);
        orderPayResultLauncher.launch(intent);
    }

    public void goPickingCarActivity(String auction_order_id) {
        Intent intent = new Intent(mContext, PickingCarActivity.class);
        intent.putExtra("auction_order_id", auction_order_id);
        pickingCarResultLauncher.launch(intent);
    }

    public void goOrderDetailsActivity(String auction_order_id) {
        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
        intent.putExtra("id", auction_order_id);
        orderDetailsResultLauncher.launch(intent);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Changing the keyword always reloads from page 1, even if this page has never been shown.
        setRefresh();
    }

    public void setRefresh() {
        pageNo = 1;
        initList();
    }

    public void loadData() {
        // When the order-edit flag is "1", every call reloads page 1; otherwise only the first
        // call loads.
        if (TextUtils.equals(App.getOrderEdit(), "1")) {
            pageNo = 1;
            initList();
        } else {
            if (is_load) return;
            pageNo = 1;
            initList();
            is_load = true;
        }
    }

    private void initList() {
        if (mPresenter != null) {
            // Nothing is requested while the presenter is null.
            mPresenter.order_get_order_list(status,keyword,pageNo + "");
        }
    }

    @Override
    public void getError(int errorType) {
        // A failed later page restores the previous page number so the next load-more retries it;
        // for example, failing on page 3 sets pageNo back to 2.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        // On a page-1 failure, error type 1 shows the error view and any other type shows the
        // no-data view.
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void order_get_order_list(@NonNull BaseListEntity baseListEntity) {
        List<OrderEntity> result = baseListEntity.getData().getDatalist();
        if (result != null && result.size() > 0) {
            // pageTotal is updated only from a non-empty page and bounds later load-more calls.
            pageTotal = baseListEntity.getData().getPage().getTp();
            if (pageNo == 1) {
                // Page 1 scrolls to the top and replaces the list; later pages are appended.
                mRecyclerView.smoothScrollToPosition(0);
                mAdapter.setList(result);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(result);
                refreshLayout.finishLoadMore();
            }
        } else {
            // An empty or missing first page clears the adapter and shows the no-data view.
            // An empty later page ends paging and keeps the loaded orders.
            if (pageNo > 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        }
    }

    private void showMoreDialog() {
        //更多弹窗
        new CarVehiclePopupWindow(mContext, getActivity());
    }

    @NonNull
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Delegates to the base fragment's lifecycle binding.
        return bindToLifecycle();

    }
}
