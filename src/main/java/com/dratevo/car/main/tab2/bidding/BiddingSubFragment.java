/*
 * Shows an auction list filtered by a day tab and a row of category chips, with pull-to-refresh
 * and paging. loadData fills the three category chips and asks the presenter for per-day counts.
 * The count callback selects a day and writes its counts onto the chips through setTabSub, which
 * resets to page 1 and requests the list. The list callback replaces or appends rows and closes
 * the refresh or load-more state. The fields day, is_self, pageNo and pageTotal are shared by all
 * these paths and form the query for every list request.
 */
package com.dratevo.car.main.tab2.bidding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.entity.BiddingListEntity;
import com.dratevo.car.entity.BiddingTabEntity;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.main.tab2.adapter.BiddingListAdapter;
import com.dratevo.car.main.tab2.adapter.BiddingSubTabAdapter;
import com.dratevo.car.main.tab2.adapter.BiddingSubTabSubAdapter;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class BiddingSubFragment extends BaseFragment<BiddingSubContract.View, BiddingSubContract.Presenter> implements BiddingSubContract.View {
    @BindView(R.id.rv_tab)
    RecyclerView rv_tab;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RecyclerView rv_tab_sub;


    private BiddingSubTabAdapter subTabAdapter;
    private BiddingSubTabSubAdapter subTabSubAdapter;
    private BiddingListAdapter mAdapter;

    /**
     * 1-based page currently shown. Load-more raises it before requesting, and it is lowered again
     * when that page comes back empty or fails.
     */
    private int pageNo = 1;
    /**
     * Last page number reported by the server, read from the list response; load-more stops once
     * pageNo reaches it.
     */
    private int pageTotal = 1;
    private int selectPosition = 0;//选中天的位置
    /**
     * Selected day. It stays empty until the first count response, which then picks the first day.
     */
    private String day = "";
    /**
     * Category id sent as is_self, one of the ids given to the chips in loadData.
     */
    private String is_self = "";
    private boolean is_load = false;

    @Override
    public BiddingSubContract.Presenter createPresenter() {
        return new BiddingSubPresenter(mContext);
    }

    @Override
    public void initViews() {
        // The category chip row lives in a header view of the main list, so it scrolls away with
        // the rows instead of staying fixed.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_tab2_bidding_sub, null);
        rv_tab_sub = headView.findViewById(R.id.rv_tab_sub);
        //汇总
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab_sub.setLayoutManager(linearLayoutManager);
        subTabSubAdapter = new BiddingSubTabSubAdapter(null);
        rv_tab_sub.setAdapter(subTabSubAdapter);


        //Tab日期
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(linearLayoutManager2);
        subTabAdapter = new BiddingSubTabAdapter(null);
        rv_tab.setAdapter(subTabAdapter);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BiddingListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.addHeaderView(headView);

    }

    @Override
    public void initListeners() {

        //日期点击
        subTabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<BiddingTabEntity> list = adapter.getData();
                if (view.getId() == R.id.ll_layout) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    // Only the tapped day stays selected. Its counts go onto the chips, and
                    // setTabSub reloads page 1 for that day.
                    list.get(position).setSelect(true);
                    subTabAdapter.notifyDataSetChanged();
                    rv_tab.smoothScrollToPosition(position);

                    day = list.get(position).getDay();
                    setTabSub(list.get(position).getTotal_num(), list.get(position).getTotal_self(), list.get(position).getTotal_other());

                }
            }
        });


        subTabSubAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> list = adapter.getData();
                if (view.getId() == R.id.tv_sub_title) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    subTabSubAdapter.notifyDataSetChanged();
                    rv_tab_sub.smoothScrollToPosition(position);

                    // Switching category keeps the day and its counts, and reloads from page 1
                    // with the new is_self.
                    is_self=list.get(position).getId();
                    pageNo = 1;
                    initList();

                }
            }
        });
        //下拉刷新
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from the counts. Because day is already set, the count
                // callback keeps the same day and then reloads page 1.
                mPresenter.auction_get_auction_num();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pageTotal 3, pages 2 and 3 are fetched, and the third pull finds
                // pageNo at 3 and ends with no more data.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
    }

    public void loadData() {
        if (is_load) return;

        // The chips carry ids 0, 1 and 2; setTabSub later fills their subtitles with the total,
        // self and other counts in that order.
        List<CategoryEntity> list = new ArrayList<>();
        list.add(new CategoryEntity("0","全部",""));
        list.add(new CategoryEntity("1","直营",""));
        list.add(new CategoryEntity("2","商家",""));

        list.get(0).setSelect(true);
        is_self=list.get(0).getId();

        subTabSubAdapter.setList(list);

        // The list request is not made here; it follows from the count callback through setTabSub.
        mPresenter.auction_get_auction_num();
    }

    private void initList() {
        mPresenter.auction_get_auction_list(day, is_self, "", pageNo + "");
    }

    @Override
    public void getError(int code) {
        // An error outside load-more clears the list rather than keeping stale items.
        if (refreshLayout.isLoading()) {
            // Undoes the increment made by load-more, so the next pull asks for the same page
            // again.
            pageNo--;
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh();
            mAdapter.setList(null);
        }
    }

    @Override
    public void auction_get_auction_num(BaseListEntity dataEntity) {
        List<BiddingTabEntity> list = dataEntity.getData().getDatalist();

        if (list != null && list.size() > 0) {
            int total_num = 0;
            int total_self = 0;
            int total_other = 0;
            // With no day chosen yet, the first day is selected. Otherwise the entry matching the
            // current day is marked; if none matches, all three counts stay 0 and no tab is
            // marked.
            if (TextUtils.isEmpty(day)) {
                list.get(0).setSelect(true);

                day = list.get(0).getDay();
                total_num = list.get(0).getTotal_num();
                total_self = list.get(0).getTotal_self();
                total_other = list.get(0).getTotal_other();
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(day, list.get(i).getDay())) {
                        list.get(i).setSelect(true);
                        day = list.get(i).getDay();
                        total_num = list.get(i).getTotal_num();
                        total_self = list.get(i).getTotal_self();
                        total_other = list.get(i).getTotal_other();
                    }
                }
            }
            subTabAdapter.setList(list);
            setTabSub(total_num, total_self, total_other);

        } else {
            // With no days returned, only the refresh spinner is closed and no list request is
            // made.
            refreshLayout.finishRefresh();
        }

    }

    @Override
    public void auction_get_auction_list(BaseListEntity baseListEntity) {
        List<BiddingListEntity> list = baseListEntity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // pageTotal is updated only from non-empty pages.
            pageTotal = baseListEntity.getData().getPage().getTp();
            // Page 1 replaces the rows and scrolls to the top; later pages are appended.
            if (pageNo == 1) {
                mRecyclerView.smoothScrollToPosition(0);
                mAdapter.setList(list);

                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page means the end was passed, so pageNo goes back to the last page
            // that had rows.
            pageNo--;
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty first page clears the list.
            mAdapter.setList(null);
            refreshLayout.finishRefresh();
        }

    }

    //修改汇总
    private void setTabSub(int total_num, int total_self, int total_other) {
        // Relies on the three chips installed by loadData at positions 0 to 2; called before that,
        // these get calls fail.
        subTabSubAdapter.getData().get(0).setSub_title("" + total_num);
        subTabSubAdapter.getData().get(1).setSub_title("" + total_self);
        subTabSubAdapter.getData().get(2).setSub_title("" + total_other);
        subTabSubAdapter.notifyDataSetChanged();

        // Every count change restarts paging, so a day tap, the first count response and each
        // refresh all end in a page-1 list request.
        pageNo = 1;
        initList();
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter a transformer from the fragment base so that its requests follow
        // this fragment's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public BiddingSubContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_bidding_sub;
    }
}
