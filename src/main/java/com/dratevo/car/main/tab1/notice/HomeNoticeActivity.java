/*
 * Shows a paged list of platform notices with pull-to-refresh and load-more, fetching each page
 * through PostUrlUtils rather than a presenter. pageNo and pageTotal are shared by the listeners
 * and the request callback. Refresh sets pageNo to 1, load-more raises it only while it is below
 * pageTotal, and the callback replaces the rows on page 1, appends them on later pages and updates
 * pageTotal from the reply. Tapping a notice row either returns to MainActivity on its page index
 * 1 or opens the notice's link in MyWebViewActivity, depending on its link type.
 */
package com.dratevo.car.main.tab1.notice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.MainActivity;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.HomeNoticeEntity;
import com.dratevo.car.main.tab1.adapter.HomeNoticeAdapter;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.web.MyWebViewActivity;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeNoticeActivity extends BaseActivity {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HomeNoticeAdapter mAdapter;

    /**
     * The 1-based page last requested. The callback compares it with 1 to choose between replacing
     * and appending rows.
     */
    private int pageNo = 1;
    /**
     * Starts at 1, so a load-more before the first reply arrives makes no request. Once a reply
     * reports, say, 3 pages, load-more raises pageNo to 2, then to 3, and stops there.
     */
    private int pageTotal = 1;

    private int selectPosition = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("平台公告");
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; rows arrive only from the first reply.
        mAdapter = new HomeNoticeAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the callback replace every row instead of appending.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // At the last known page no request is sent.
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
                List<HomeNoticeEntity> list = adapter.getData();
                if (view.getId() == R.id.ll_layout) {
                    // Taps that DoubleUtils.isFastDoubleClick flags are ignored.
                    if (!DoubleUtils.isFastDoubleClick()) {
                        // Link type "1" clears the activities above MainActivity and reuses its
                        // existing instance. It then switches that instance to page index 1
                        // through the static reference when it is set, and closes this screen.
                        // Type "2" opens link_url in MyWebViewActivity, and any other type does
                        // nothing.
                        if (TextUtils.equals(list.get(position).getLink_type(), "1")) {
                            Intent intent = new Intent(HomeNoticeActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            if (MainActivity.mainActivity != null) {
                                MainActivity.mainActivity.selectPage(1);
                            }
                            finish();
                        } else if (TextUtils.equals(list.get(position).getLink_type(), "2")) {
                            MyWebViewActivity.startAction(mContext, list.get(position).getLink_url());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        initList();
    }

    private void initList() {
        getHomeNotice();
    }

    private void getHomeNotice() {
        // The page number is sent as a string; the reply arrives in onSuccess(String) or onError.
        PostUrlUtils.getHomeNoticeList(mContext, pageNo + "", new PostUrlCallBack() {
            @Override
            public void onSuccess(String result) {
                BaseListEntity<HomeNoticeEntity> entity = getObject(result, new TypeToken<BaseListEntity<HomeNoticeEntity>>() {
                }.getType());

                List<HomeNoticeEntity> resultList;
                resultList = entity.getData().getDatalist();
                // An empty or null first page clears every row; an empty later page keeps them and
                // ends the load-more with no more data. pageTotal stays unchanged either way.
                if (resultList != null && resultList.size() > 0) {
                    // The tp value of the reply's page info becomes the limit that the load-more
                    // listener checks.
                    pageTotal = entity.getData().getPage().getTp();
                    if (pageNo == 1) {
                        mAdapter.setList(resultList);
                        refreshLayout.finishRefresh();
                    } else {
                        mAdapter.addData(resultList);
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

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                // A failed later page keeps the rows, steps pageNo back and ends the load-more.
                // A failed first page drops all rows and closes the refresh indicator.
                if (pageNo > 1) {
                    // For example, a failed request for page 3 sets pageNo back to 2, so the next
                    // load-more asks for page 3 again.
                    pageNo--;
                    refreshLayout.finishLoadMore(false);
                    return;
                }
                mAdapter.setList(null);
                mAdapter.setEmptyView(mNoDataView);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * No presenter or view contract is created; the list is fetched directly in getHomeNotice.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // Uses the same activity_list layout as PreferredMerchantsActivity, which supplies the
        // views bound above.
        return R.layout.activity_list;
    }

}
