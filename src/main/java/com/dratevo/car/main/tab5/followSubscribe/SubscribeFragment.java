/*
 * Shows the user's subscriptions as a paged list with pull-to-refresh and load-more, and opens an
 * edit or details screen for a tapped row. Each request passes the current page to the presenter's
 * subscribe_get_list. The view callbacks subscribe_get_list and getError fill the adapter and
 * close the refresh or load-more state. pageNo is the shared cursor: refresh and setRefresh reset
 * it to 1, load-more raises it, and a failed load-more lowers it back. selectPosition carries the
 * tapped row from the details launch to that screen's result, where a delete removes the row.
 */
package com.dratevo.car.main.tab5.followSubscribe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.entity.SubscribeEntity;
import com.dratevo.car.main.tab5.adapter.SubscribeAdapter;
import com.dratevo.car.main.tab5.followSubscribe.subscribeDetails.SubscribeDetailsActivity;
import com.dratevo.car.main.tab5.followSubscribe.subscribeDetails.edit.SubscribeEditActivity;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class SubscribeFragment extends BaseFragment<FollowContract.View, FollowContract.Presenter> implements FollowContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SubscribeAdapter mAdapter;
    /**
     * Page last requested; the reply and error handlers read it to tell a refresh (page 1) from a
     * load-more (any later page).
     */
    private int pageNo = 1;
    /**
     * Page count from the last non-empty reply. It starts at 1, so load-more requests nothing
     * until a reply raises it.
     */
    private int pageTotal = 1;
    /**
     * Adapter position of the row last opened in details; the details result removes the row at
     * this position.
     */
    private int selectPosition = 0;
    /**
     * Set by the first loadData call so that later calls do nothing; reloads go through setRefresh
     * or the refresh listener instead.
     */
    private boolean is_load = false;

    /**
     * A result with data and result code 1026 reloads the list from page 1 after the edit screen
     * returns.
     */
    ActivityResultLauncher<Intent> subscribeEditResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A result without a data Intent is ignored, whatever its code.
                    if (result.getData() != null) {
                        if (result.getResultCode() == 1026) {
                            setRefresh();
                        }
                    }
                }
            });

    ActivityResultLauncher<Intent> subscribeDetailsResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getData() != null) {
                        if (result.getResultCode() == 1026) {
                            // TextUtils.equals accepts null, so a missing is_del extra keeps the
                            // row.
                            if (TextUtils.equals(result.getData().getStringExtra("is_del"), "1")) {
                                mAdapter.removeAt(selectPosition);
                                // Once the last row is gone the no-data view is shown, the same as
                                // for an empty first page.
                                if (mAdapter.getData().size() <= 0) {
                                    mAdapter.setEmptyView(mNoDataView);
                                }
                            }
                        }
                    }
                }
            });

    @Override
    public FollowContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public FollowContract.Presenter createPresenter() {
        return new FollowPresenter(mContext);
    }

    /**
     * Turning off change animations stops updated rows from cross-fading. The adapter starts with
     * no rows until the first reply arrives.
     */
    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SubscribeAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Wires refresh, load-more and row clicks, then starts the first load. It uses mAdapter, so
     * initViews must run before it.
     */
    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageTotal 3, pageNo 3 ends load-more without a request, while pageNo 2
                // becomes 3 and fetches page 3.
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
                List<SubscribeEntity> datalist = adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_edit:
                        // A tap that DoubleUtils reports as a fast double click is dropped, so one
                        // tap opens one screen.
                        if (!DoubleUtils.isFastDoubleClick()) {
                            goSubscribeEditActivity(datalist.get(position).getSubscribe_id());
                        }
                        break;
                    case R.id.ll_layout:
                        if (!DoubleUtils.isFastDoubleClick()) {
                            // Recorded before the launch so that the details result knows which
                            // row to remove.
                            selectPosition = position;
                            goSubscribeDetailsActivity(datalist.get(position).getSubscribe_id());
                        }
                        break;
                }
            }
        });
        loadData();
    }

    //前往编辑界面
    public void goSubscribeEditActivity(String subscribe_id) {
        Intent intent = new Intent(mContext, SubscribeEditActivity.class);
        intent.putExtra("subscribe_id", subscribe_id);
        subscribeEditResultLauncher.launch(intent);
    }

    //前往详情界面
    public void goSubscribeDetailsActivity(String subscribe_id) {
        Intent intent = new Intent(mContext, SubscribeDetailsActivity.class);
        intent.putExtra("subscribe_id", subscribe_id);
        subscribeDetailsResultLauncher.launch(intent);
    }

    /**
     * Loads page 1 only once per fragment instance; is_load turns repeat calls into no-ops.
     */
    public void loadData() {
        if (is_load) {
            return;
        }
        is_load = true;
        pageNo = 1;
        initList();
    }

    //设置刷新事件
    public void setRefresh() {
        // Unlike loadData, this is not gated by is_load, so it fetches page 1 every time it is
        // called.
        pageNo = 1;
        initList();
    }

    private void initList() {
        // The page number is sent as a decimal string.
        mPresenter.subscribe_get_list(pageNo + "");
    }

    /**
     * An error during a refresh clears every loaded page; a failed load-more keeps them. Type 1
     * shows the error view; all other types show the no-data view.
     */
    @Override
    public void getError(int types) {
        // If loading page 3 fails, pageNo drops back to 2, so the next load-more asks for page 3
        // again.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        // Rows are cleared first because the adapter's empty view only appears when it holds no
        // rows.
        mAdapter.setList(null);
        if (types == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void subscribe_get_list(BaseListEntity entity) {
        // A non-empty page updates pageTotal: page 1 replaces the list, later pages append. A null
        // or empty page 1 clears the adapter and shows the no-data view; an empty later page ends
        // load-more.
        List<SubscribeEntity> datalist = entity.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // tp from the reply's page info becomes the bound for load-more; an empty reply leaves
            // the previous value.
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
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

    /**
     * The follow list is not shown on this screen, so this contract callback does nothing.
     */
    @Override
    public void user_get_follow_list(BaseListEntity entity) {

    }

    /**
     * Exposes the base class's bindToLifecycle transformer through the view contract.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

}
