/*
 * Shows the user's follow list as a pull-to-refresh, load-more page list and lets the user
 * unfollow a row. initList asks the presenter for page pageNo, and the presenter answers through
 * user_get_follow_list with a page to show or append, or through getError. pageNo and pageTotal
 * are shared by the refresh and load-more listeners and by both reply paths: refresh resets pageNo
 * to 1, load-more raises it, and a failed load-more lowers it again. The first page is requested
 * once the listeners are in place.
 */
package com.dratevo.car.main.tab5.followSubscribe;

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
import com.dratevo.car.entity.FollowEntity;
import com.dratevo.car.entity.SubscribeEntity;
import com.dratevo.car.main.tab5.adapter.FollowAdapter;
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

public class FollowFragment extends BaseFragment<FollowContract.View, FollowContract.Presenter> implements FollowContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private FollowAdapter mAdapter;

    /**
     * 1-based number of the page last requested; page 1 means the list is replaced, and higher
     * pages are appended.
     */
    private int pageNo = 1;
    /**
     * Total page count from the latest non-empty reply. It starts at 1, so load-more stops until a
     * page has arrived.
     */
    private int pageTotal = 1;
    private int selectPosition = 0;


    @Override
    public FollowContract.Presenter createPresenter() {
        return new FollowPresenter(mContext);
    }

    @Override
    public FollowContract.View createView() {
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
        mAdapter = new FollowAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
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
                // No request is made once the last page is loaded: with pageNo 3 and pageTotal 3,
                // the footer just shows no more data.
                if(pageNo >= pageTotal){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    pageNo++;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<FollowEntity> data = adapter.getData();
                if (view.getId() == R.id.iv_is_follow) {
                    final FollowEntity item = data.get(position);
                    // Sends follow type 1 and the row's car id. The row is only removed in the
                    // onSuccess overload that takes a string; the other callbacks leave the list
                    // as it is.
                    PostUrlUtils.setFollow(mContext, "1", item.getAuction_car_id(), new PostUrlCallBack() {
                        @Override
                        public void onSuccess(String url) {
                            // The row is removed only after the server call succeeds. Its index is
                            // looked up again at that time.
                            int index = mAdapter.getData().indexOf(item);
                            if (index >= 0) {
                                mAdapter.removeAt(index);
                            }
                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        });
        initList();
    }

    private void initList() {
        // The list type is fixed to 1, and the page number is sent as a decimal string.
        mPresenter.user_get_follow_list("1",pageNo + "");
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the base fragment's lifecycle transformer to the presenter, which passes it on to
        // each request.
        return bindToLifecycle();
    }

    @Override
    public void getError(int type) {
        // Undoing the increment makes the next load-more ask for the same page again: a failed
        // page 3 leaves pageNo at 2, and the retry requests 3.
        if(pageNo > 1){
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        // An error on page 1 clears the list. Type 1 shows the error view, and any other type
        // shows the no-data view.
        mAdapter.setList(null);
        if(type == 1){
            mAdapter.setEmptyView(mErrorView);
        }else{
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void user_get_follow_list(BaseListEntity<FollowEntity> entity) {
        List<FollowEntity> datalist = entity.getData().getDatalist();
        // An empty or null page from refresh clears the list and shows no-data. From load-more
        // it ends loading with no more data.
        if(datalist != null && datalist.size() > 0){
            // pageTotal is only updated from non-empty pages, so an empty reply keeps the old
            // total.
            pageTotal = entity.getData().getPage().getTp();
            if(pageNo == 1){
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            }else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        }else if(pageNo > 1){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else{
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void subscribe_get_list(BaseListEntity<SubscribeEntity> entity) {

    }

}
