/*
 * Shows a paged list of followed entries with pull-to-refresh and load-more, and a per-row button
 * that sends a follow request and removes the row on success. Each request passes "2" and the
 * current page to the presenter's user_get_follow_list. The view callbacks user_get_follow_list
 * and getError fill the adapter and close the refresh or load-more state. pageNo is the shared
 * cursor: refresh resets it to 1, load-more raises it, and a failed load-more lowers it back.
 */
package com.dratevo.car.main.tab5.followSubscribe.followHistory;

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
import com.dratevo.car.entity.FollowEntity;
import com.dratevo.car.main.tab5.adapter.FollowAdapter;
import com.dratevo.car.main.tab5.followSubscribe.FollowContract;
import com.dratevo.car.main.tab5.followSubscribe.FollowPresenter;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class FollowHistoryActivity extends BaseActivity<FollowContract.View, FollowContract.Presenter> implements FollowContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private FollowAdapter mAdapter;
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
    private int selectPosition = 0;

    @Override
    public FollowContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public FollowContract.Presenter createPresenter() {
        return new FollowPresenter(mContext);
    }

    /**
     * Sets up the immersion bar with mToolbar as the title bar and a dark status-bar font, makes
     * the back icon close the activity, and sets the title text.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.
                titleBar(mToolbar).
                statusBarDarkFont(true, 0.2f).
                init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("历史关注");
    }

    /**
     * Change animations are turned off so that updated rows do not cross-fade.
     */
    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new FollowAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setIs_history(true);
    }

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
                // With pageTotal 2, pageNo 2 ends load-more without a request, while pageNo 1
                // moves to page 2 and fetches it.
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
                List<FollowEntity> datalist = adapter.getData();
                switch (view.getId()) {
                    case R.id.iv_is_follow:
                        // The row object is held, not its position, so the reply can still find it
                        // after rows have shifted.
                        final FollowEntity item = datalist.get(position);
                        // Sends "1" with the row's auction car id; only the onSuccess that takes a
                        // string changes the list.
                        PostUrlUtils.setFollow(mContext, "1", item.getAuction_car_id(), new PostUrlCallBack() {
                            @Override
                            public void onSuccess(String string) {
                                // Looks up the tapped row again when the reply arrives.
                                int index = mAdapter.getData().indexOf(item);
                                // indexOf returns -1 once the list no longer holds the item, and
                                // then nothing is removed.
                                if (index >= 0) {
                                    mAdapter.removeAt(index);
                                }
                            }

                            // The no-argument success and the error callback both leave the list
                            // as it is.
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {

                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * pageNo starts at 1, so the first request loads page 1.
     */
    @Override
    public void initData() {
        initList();
    }

    private void initList() {
        // Passes "2" together with the page number as a decimal string.
        mPresenter.user_get_follow_list("2", pageNo + "");
    }

    /**
     * An error on page 1 clears the list; a later page keeps the loaded rows. Type 1 shows the
     * error view; all other types show the no-data view.
     */
    @Override
    public void getError(int types) {
        if (pageNo > 1) {
            // A failed fetch of page 2 puts pageNo back to 1, so the next load-more asks for page
            // 2 again.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        // Cleared first because the empty view only shows when the adapter holds no rows.
        mAdapter.setList(null);
        if (types == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void user_get_follow_list(BaseListEntity entity) {
        // A non-empty page updates pageTotal: page 1 replaces the list, later pages append. An
        // empty or null first page clears the adapter; an empty later page keeps the rows.
        List<FollowEntity> datalist = entity.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // tp from the reply's page info bounds load-more; an empty reply leaves the previous
            // value.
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
     * Exposes the base class's bindToLifecycle transformer through the view contract.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Subscriptions are not shown here, so this contract callback does nothing.
     */
    @Override
    public void subscribe_get_list(BaseListEntity entity) {

    }
}
