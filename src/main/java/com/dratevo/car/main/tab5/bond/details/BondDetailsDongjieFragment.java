/*
 * Lists frozen-bond records, with a header tab strip for frozen and refunded items. Requests go
 * through the presenter's userBond_get_log_list with the selected tab's id and a page number.
 * Nothing is fetched until the hosting activity first calls loadData. After that, a tab change or
 * a pull-to-refresh reloads page 1, and load-more asks for the next page until pageTotal is
 * reached. Page-1 responses update the tab counts and replace the rows, while later pages append
 * rows. Errors and empty pages either roll back the page or show the no-data view, depending on
 * whether page 1 was requested.
 */
package com.dratevo.car.main.tab5.bond.details;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.entity.UserBondDongjieEntity;
import com.dratevo.car.main.tab5.adapter.BondDetailsDongjieAdapter;
import com.dratevo.car.main.tab5.adapter.DongjieTabAdapter;
import com.dratevo.car.utils.DoubleUtils;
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
 * 冻结明细
 */
public class BondDetailsDongjieFragment extends BaseFragment<BondDetailsContract.View,BondDetailsContract.Presenter> implements BondDetailsContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The tab strip lives inside the list's header view, so it is looked up by hand rather than
     * bound.
     */
    private RecyclerView rv_tab;
    private DongjieTabAdapter tabAdapter;

    private BondDetailsDongjieAdapter mAdapter;

    /**
     * The page the next request asks for. It is reset to 1 by a tab change or refresh and stepped
     * back on a failed later page.
     */
    private int pageNo = 1;
    /**
     * Taken from the response's page.getTp() only when rows come back, and checked by load-more
     * before it asks for another page.
     */
    private int pageTotal = 1;

    /**
     * Read only in initViews to pick the tab selected at start.
     */
    private int selectPosition = 0;
    /**
     * Makes loadData fetch once. Later reloads call initList directly.
     */
    private boolean is_load = false;
    /**
     * The selected tab's id, sent as the type argument of each request.
     */
    private String status = "";

    @Override
    public BondDetailsContract.Presenter createPresenter() {
        return new BondDetailsPresenter(mContext);
    }

    @Override
    public BondDetailsContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initViews() {
        // Inflated with no parent because the adapter attaches it as a header.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_tab5_bond_details_dongjie,null);
        rv_tab = headView.findViewById(R.id.rv_tab);
        tabAdapter = new DongjieTabAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(manager);
        rv_tab.setAdapter(tabAdapter);

        List<CategoryEntity> netList = new ArrayList<>();
        netList.add(new CategoryEntity("1","冻结中",""));
        netList.add(new CategoryEntity("2","已退款",""));
        netList.get(selectPosition).setSelect(true);
        tabAdapter.setList(netList);
        // Starts as "1", the frozen tab's id, because selectPosition is 0.
        status = netList.get(selectPosition).getId();

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BondDetailsDongjieAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.addHeaderView(headView);
        // Keeps the tab strip visible above the no-data view, so the user can still switch tabs
        // when a list is empty.
        mAdapter.setHeaderWithEmptyEnable(true);
    }

    @Override
    public void initListeners() {
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryEntity> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_text:
                        // Ignores fast repeat taps and taps on the tab already selected, so
                        // neither sends a duplicate request.
                        if (DoubleUtils.isFastDoubleClick())
                            return;
                        if (list.get(position).isSelect())
                            return;
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelect(false);
                        }
                        list.get(position).setSelect(true);
                        tabAdapter.notifyDataSetChanged();
                        status = list.get(position).getId();
                        // A new status restarts at page 1, so the response replaces the rows
                        // rather than appending them.
                        pageNo = 1;
                        initList();
                        break;
                }
            }
        });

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
                // For example, with pageTotal 3, pageNo 3 ends load-more with no more data, while
                // pageNo 2 moves to 3 and fetches.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo += 1;
                    initList();
                }
            }
        });
    }

    /**
     * Called by BondDetailsActivity on each selection of page 1. Only the first call fetches.
     */
    public void loadData(){
        if (is_load)
            return;
        is_load = true;
        initList();
    }

    private void initList() {
        // Sends the current status and page. The response arrives in userBond_get_log_list, and
        // failures arrive in getError.
        mPresenter.userBond_get_log_list(status,pageNo+"");
    }

    @Override
    public void getError(int code) {
        // On a later page the rows are kept, the page is stepped back and the load-more is ended.
        // On page 1 the list is emptied and the refresh indicator is stopped.
        if (pageNo > 1){
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
    }

    @Override
    public void userBond_get_serial_list(BaseListEntity entity) {

    }

    @Override
    public void userBond_get_log_list(UserBondDongjieEntity entity) {
        // A null entity changes nothing, including the refresh and load-more indicators.
        if (entity != null){
            if (pageNo == 1){
                // Each count is written as a subtitle such as "(4)" only when it is positive. A
                // zero leaves any earlier subtitle in place.
                if (entity.getFreeze_count() > 0){
                    tabAdapter.getData().get(0).setSub_title("("+entity.getFreeze_count()+")");
                }
                if (entity.getRefund_count() > 0){
                    tabAdapter.getData().get(1).setSub_title("("+entity.getRefund_count()+")");
                }
                tabAdapter.notifyDataSetChanged();
            }
            List<UserBondDongjieEntity.DatalistBean> list = entity.getDatalist();
            if (list != null && list.size() > 0){
                // pageTotal changes only when a page has rows, so an empty later page keeps the
                // earlier total.
                pageTotal = entity.getPage().getTp();
                if (pageNo == 1){
                    mAdapter.setList(list);
                    refreshLayout.finishRefresh();
                }else {
                    mAdapter.addData(list);
                    refreshLayout.finishLoadMore();
                }
            }else {
                // A null or empty first page clears the rows and shows the no-data view. A later
                // page keeps the rows and ends the load-more with no more data.
                if (pageNo == 1){
                    mAdapter.setList(null);
                    mAdapter.setEmptyView(mNoDataView);
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter the transformer returned by bindToLifecycle().
        return bindToLifecycle();
    }
}
