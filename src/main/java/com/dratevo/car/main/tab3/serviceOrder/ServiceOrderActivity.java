/*
 * Shows a paged list of service records, filtered by a horizontal row of six type entries and, for
 * types 1 to 3 only, a grid of five status tabs. initViews builds the type row, preselects the
 * entry at the intent's "count" index and calls setTab. setTab picks which of three adapters the
 * shared list shows, resets status to the first tab and requests page 1 through the presenter.
 * Pull-to-refresh and load-more move pageNo and call initList, and the presenter answers through
 * services_get_list or getError, which send rows to the adapter matching service_type or show the
 * no-data panel. initListeners attaches listeners to adapters created in initViews, so it relies
 * on initViews having run first.
 */
package com.dratevo.car.main.tab3.serviceOrder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.entity.ServiceOrderEntity;
import com.dratevo.car.main.tab1.adapter.PublicTabAdapter;
import com.dratevo.car.main.tab3.adapter.ServiceCarTypeOrderAdapter;
import com.dratevo.car.main.tab3.adapter.ServiceHistoryOrderAdapter;
import com.dratevo.car.main.tab3.adapter.ServiceOrderAdapter;
import com.dratevo.car.main.tab3.adapter.ServiceOrderTypeAdapter;
import com.dratevo.car.main.tab3.carPrice.ServiceCarPriceInfoActivity;
import com.dratevo.car.main.tab3.history.ServiceHistoryInfoActivity;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.web.MyWebViewActivity;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务订单
 */
public class ServiceOrderActivity extends BaseActivity<ServiceOrderContract.View, ServiceOrderContract.Presenter> implements ServiceOrderContract.View {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.rv_tab)
    RecyclerView rv_tab;
    @BindView(R.id.rv_type)
    RecyclerView rv_type;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_no_data_text)
    TextView tv_no_data_text;
    @BindView(R.id.iv_no_data_pic)
    ImageView iv_no_data_pic;
    /**
     * Used for types 1 to 3 and for any type the later branches don't match; it is the only
     * adapter whose "go pay" button is wired.
     */
    private ServiceOrderAdapter mAdapter;
    /**
     * Shows type "4" rows; setTab swaps it into mRecyclerView, and all three adapters are created
     * once and kept.
     */
    private ServiceCarTypeOrderAdapter carTypeOrderAdapter;
    /**
     * Shows type "5" and "6" rows, so its "look" handler checks service_type to choose the detail
     * screen.
     */
    private ServiceHistoryOrderAdapter historyOrderAdapter;
    private PublicTabAdapter tabAdapter;
    private ServiceOrderTypeAdapter typeAdapter;
    /**
     * pageNo is the 1-based page last requested; pageTotal is the page count from the last
     * non-empty reply, which onLoadMore compares against.
     */
    private int pageNo = 1, pageTotal = 1, selectPosition = 0;
    /**
     * status is the id of the selected status tab and service_type the id of the selected type;
     * every request sends both.
     */
    private String status = "", service_type = "";
    /**
     * Index into the six-entry type list; it must be 0 to 5, since typeList.get(count) throws
     * otherwise. For example, count 3 preselects the entry with id "4".
     */
    private int count = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_service_order;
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
        mTvTitle.setText("订单记录");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The extra defaults to 0, which opens on the first type, id "1".
        count = getIntent().getIntExtra("count", 0);
        //标签
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_type.setLayoutManager(manager);
        typeAdapter = new ServiceOrderTypeAdapter(null);
        rv_type.setAdapter(typeAdapter);
        List<CategoryEntity> typeList = new ArrayList<>();
        typeList.add(new CategoryEntity("1", "维保订单记录", ""));
        typeList.add(new CategoryEntity("2", "出险订单记录", ""));
        typeList.add(new CategoryEntity("3", "事故简报记录", ""));
        typeList.add(new CategoryEntity("4", "车型查询记录", ""));
        typeList.add(new CategoryEntity("5", "车价查询记录", ""));
        typeList.add(new CategoryEntity("6", "历史车价记录", ""));
        // Marks the starting type and makes it the current service_type before setTab runs, so the
        // first request uses it.
        typeList.get(count).setSelect(true);
        service_type = typeList.get(count).getId();
        rv_type.smoothScrollToPosition(count);
        typeAdapter.setList(typeList);
        // Tapping the type that is already selected returns early, so it never reloads; any other
        // tap moves the selection and calls setTab, which resets the status and page and requests
        // again.
        typeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> datalist = adapter.getData();
                if (view.getId() == R.id.tv_type) {
                    if (datalist.get(position).isSelect()) {
                        return;
                    }
                    for (int i = 0; i < datalist.size(); i++) {
                        datalist.get(i).setSelect(false);
                    }
                    datalist.get(position).setSelect(true);
                    typeAdapter.notifyDataSetChanged();
                    rv_type.smoothScrollToPosition(position);
                    service_type = datalist.get(position).getId();
                    setTab();
                }
            }
        });
        //标签
        rv_tab.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        tabAdapter = new PublicTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);
        //订单
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager orderLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(orderLayoutManager);
        mAdapter = new ServiceOrderAdapter(null);
        carTypeOrderAdapter = new ServiceCarTypeOrderAdapter(null);
        historyOrderAdapter = new ServiceHistoryOrderAdapter(null);
        // Makes the first request, with the preselected type, status "0" and page 1.
        setTab();
    }


    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout rl) {
                // A refresh always starts again from page 1, and services_get_list then replaces
                // the rows instead of appending.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout rl) {
                // With pageTotal 3, a load-more at pageNo 3 ends paging, while at pageNo 2 it
                // raises pageNo to 3 and requests that page.
                if (pageNo >= pageTotal) {
                    rl.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
        // Only rows in mAdapter (types 1 to 3) have this button. A row with status "3" opens its
        // link_url in the web view, and every other status only shows a toast.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<ServiceOrderEntity> dataList = adapter.getData();
                if (view.getId() == R.id.tv_go_pay) {
                    if (TextUtils.equals(dataList.get(position).getStatus(), "3")) {
                        MyWebViewActivity.startAction(mContext, dataList.get(position).getLink_url());
                    } else {
                        ToastUtil.showShortToast("去支付");
                    }
                }

            }
        });
        // The double-click guard keeps a fast second tap from opening a second screen. Type "5"
        // passes four fields of the row to the price detail screen, type "6" passes only model_id,
        // and any other type does nothing.
        historyOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<ServiceOrderEntity> dataList = adapter.getData();
                if (view.getId() == R.id.tv_look) {
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (TextUtils.equals(service_type, "5")) {
                        startActivity(new Intent(mContext, ServiceCarPriceInfoActivity.class)
                                .putExtra("model_id", dataList.get(position).getModel_id())
                                .putExtra("city_name", dataList.get(position).getCity_name())
                                .putExtra("plate_first_date", dataList.get(position).getPlate_first_date())
                                .putExtra("kilometers", dataList.get(position).getKilometers())
                        );
                    } else if (TextUtils.equals(service_type, "6")) {
                        startActivity(new Intent(mContext, ServiceHistoryInfoActivity.class)
                                .putExtra("model_id", dataList.get(position).getModel_id())
                        );
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the status tabs for the current service_type. service_type only ever holds one of
     * the ids 1 to 6 from the type row, and each of those branches adds at least one tab, so
     * dateList.get(0) always exists. Types 4 to 6 get a single hidden tab with id "0", so their
     * requests always send status "0".
     */
    private void setTab() {
        List<CategoryEntity> dateList = new ArrayList<>();
        if (TextUtils.equals(service_type, "1") || TextUtils.equals(service_type, "2") || TextUtils.equals(service_type, "3")) {
            rv_tab.setVisibility(View.VISIBLE);
            dateList.add(new CategoryEntity("0", "全部", ""));
            dateList.add(new CategoryEntity("1", "待支付", ""));
            dateList.add(new CategoryEntity("2", "生成中", ""));
            dateList.add(new CategoryEntity("3", "已生成", ""));
            dateList.add(new CategoryEntity("4", "已退款", ""));
            mRecyclerView.setAdapter(mAdapter);
        } else if (TextUtils.equals(service_type, "4")) {
            rv_tab.setVisibility(View.GONE);
            dateList.add(new CategoryEntity("0", "全部", ""));
            mRecyclerView.setAdapter(carTypeOrderAdapter);
        } else if (TextUtils.equals(service_type, "5") || TextUtils.equals(service_type, "6")) {
            rv_tab.setVisibility(View.GONE);
            dateList.add(new CategoryEntity("0", "全部", ""));
            mRecyclerView.setAdapter(historyOrderAdapter);
        }
        dateList.get(0).setSelect(true);
        status = dateList.get(0).getId();
        tabAdapter.setList(dateList);
        // A new listener replaces the previous one on each setTab call. Unlike the type row,
        // tapping the tab that is already selected still reloads page 1.
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> datalist = adapter.getData();
                if (view.getId() == R.id.ll_layout) {
                    for (int i = 0; i < datalist.size(); i++) {
                        datalist.get(i).setSelect(false);
                    }
                    datalist.get(position).setSelect(true);
                    tabAdapter.notifyDataSetChanged();
                    status = datalist.get(position).getId();
                    pageNo = 1;
                    initList();
                }
            }
        });
        // The reset is needed because switching type keeps the old pageNo, and a later page of the
        // old type would be requested otherwise.
        pageNo = 1;
        initList();
    }

    private void initList() {
        // The page goes to the presenter as text, so page 2 is sent as "2".
        mPresenter.services_get_list(service_type, status, "" + pageNo);
    }

    /**
     * A failed later page steps pageNo back, so the next load-more asks for the same page again: a
     * failure on page 3 leaves pageNo at 2. Rows already shown stay. On page 1, all three adapters
     * are cleared and the list is hidden behind the panel. errorType 1 picks the network image and
     * text, and any other value picks the no-data ones.
     */
    @Override
    public void getError(int errorType) {
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore();
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        carTypeOrderAdapter.setList(null);
        historyOrderAdapter.setList(null);
        mRecyclerView.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.VISIBLE);
        if (errorType == 1) {
            iv_no_data_pic.setImageResource(R.mipmap.icon_no_network);
            tv_no_data_text.setText(getString(R.string.empty_network_error));
        } else {
            iv_no_data_pic.setImageResource(R.mipmap.icon_no_data);
            tv_no_data_text.setText(getString(R.string.empty_no_data));
        }
    }

    /**
     * Undoes the panel that getError shows, before new rows arrive.
     */
    private void showDataView() {
        ll_no_data.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty list goes through getError(2). On page 1 it shows the no-data panel; on a
     * later page it steps pageNo back and keeps the rows, and pageTotal keeps its old value.
     * Otherwise page 1 replaces the rows in the adapter chosen by service_type and scrolls to the
     * top, and later pages append to it.
     */
    @Override
    public void services_get_list(BaseListEntity data) {
        List list = data.getData().getDatalist();
        if (list == null || list.size() <= 0) {
            getError(2);
            return;
        }
        showDataView();
        // Refreshed on each non-empty reply, so a change in the total on the server bounds the
        // next load-more.
        pageTotal = data.getData().getPage().getTp();
        if (pageNo == 1) {
            mRecyclerView.smoothScrollToPosition(0);
            if (TextUtils.equals("4", service_type)) {
                carTypeOrderAdapter.setList(list);
            } else if (TextUtils.equals(service_type, "5") || TextUtils.equals("6", service_type)) {
                historyOrderAdapter.setList(list);
            } else {
                mAdapter.setList(list);
            }
            refreshLayout.finishRefresh();
        } else {
            if (TextUtils.equals("4", service_type)) {
                carTypeOrderAdapter.addData(list);
            } else if (TextUtils.equals(service_type, "5") || TextUtils.equals("6", service_type)) {
                historyOrderAdapter.addData(list);
            } else {
                mAdapter.addData(list);
            }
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
