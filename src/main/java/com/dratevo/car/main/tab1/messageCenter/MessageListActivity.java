/*
 * Shows a paged, pull-to-refresh list of messages of the type passed in the intent, and lets the
 * user open a message or mark all of them read. Loading goes through the presenter's
 * message_get_list, which answers through message_get_list or getError on this view. pageNo and
 * pageTotal are shared by the refresh, load-more and result handlers, which use them to decide
 * whether to replace rows, append them or stop. Tapping an unread row reports it to the server and
 * marks it read locally before opening its target, and the right toolbar icon asks the server to
 * mark every message of this type read.
 */
package com.dratevo.car.main.tab1.messageCenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.App;
import com.dratevo.car.MainActivity;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.MessageListEntity;
import com.dratevo.car.main.tab1.adapter.MessageListAdapter;
import com.dratevo.car.main.tab5.followSubscribe.FollowSubscribeActivity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MessageListActivity extends BaseActivity<MessageListContract.View, MessageListContract.Presenter>
        implements MessageListContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvRight)
    ImageView mIvRight;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MessageListAdapter mAdapter;
    /**
     * pageNo is the page last requested. pageTotal comes from the server and starts at 1, so a
     * load-more before any non-empty response reports no more data.
     */
    private int pageNo = 1, pageTotal = 1;
    private int selectPosition = 0;
    /**
     * Read from the intent in initData and sent with both the list request and the mark-all-read
     * request. It is null if the extra is absent.
     */
    private String message_type = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public MessageListContract.Presenter createPresenter() {
        return new MessageListPresenter(mContext);
    }

    @Override
    public MessageListContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("消息中心");
        mIvRight.setVisibility(View.VISIBLE);
        // onClick below maps a tap on this icon to cleanMsgCount.
        mIvRight.setImageResource(R.mipmap.icon_title_message_clean);
    }

    @Override
    public void initData() {
        message_type = getIntent().getStringExtra("message_type");

        initList();
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(Boolean.FALSE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MessageListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so the response replaces the rows instead of being
                // appended.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pageTotal 3, pageNo 3 stops with no more data, while pageNo 2
                // becomes 3 and requests that page.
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
                List<MessageListEntity> mList = adapter.getData();
                // The type and ids are read from the tapped row in the adapter's current data.
                String message_type = mList.get(position).getMessage_type();
                if (view.getId() == R.id.ll_layout) {
                    // A tap that DoubleUtils flags as a fast repeat is ignored, so one row does
                    // not open twice.
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }

                    // A row whose is_read is "1" opens directly. Otherwise the read state is sent
                    // to the server and set locally without waiting for the reply, and then the
                    // target opens.
                    if (TextUtils.equals(mList.get(position).getIs_read(), "1")) {
                        startMessage(message_type, mList.get(position).getAuction_car_id());
                    } else {
                        PostUrlUtils.updateMessage(mContext, mList.get(position).getMessage_id(), new PostUrlCallBack() {
                            @Override
                            public void onSuccess(String data) {

                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                        mList.get(position).setIs_read("1");
                        mAdapter.notifyDataSetChanged();

                        startMessage(message_type, mList.get(position).getAuction_car_id());
                    }
                }
            }
        });
    }

    /**
     * Opens the screen a message type points to. "1" opens the follow/subscribe screen with count
     * 1, "2" opens the car source details for the auction car id, and "3" returns to the main
     * activity switched to page 1 and closes this screen. Any other type does nothing.
     */
    private void startMessage(String message_type, String auction_car_id) {
        if (TextUtils.equals(message_type, "1")) {
            startActivity(new Intent(mContext, FollowSubscribeActivity.class).putExtra("count", 1));
        } else if (TextUtils.equals(message_type, "2")) {
            ActivityStartUtils.startCarSourceDetails(mContext, auction_car_id, "0");
        } else if (TextUtils.equals(message_type, "3")) {
            Intent intent=new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and removes
            // the activities above it, instead of starting a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            if (null!=MainActivity.mainActivity){
                MainActivity.mainActivity.selectPage(1);
            }

            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvRight:
                cleanMsgCount(message_type);
                break;
        }
    }

    /**
     * Asks the server to mark every message of the given type read for the current user. On
     * response code "0" only the rows already loaded are marked read locally; otherwise the
     * server's message is shown as a toast. Failures reach onError, which does nothing.
     */
    private void cleanMsgCount(String message_type) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("message_type", message_type));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().message_update_data(Api.getUrl(Api.WsMethod.message_update_data, params), message_type, App.getAppUserId())
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .unsubscribeOn(Schedulers.io())//取消请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        String code = getCode(s);
                        if (TextUtils.equals(code, "0")) {
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                mAdapter.getData().get(i).setIs_read("1");
                            }
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.showShortToast("已将所有消息设置已读");
                        } else {
                            ToastUtil.showShortToast(getMessage(s));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Requests the current pageNo, so callers set pageNo first. The answer arrives in
     * message_get_list or getError.
     */
    private void initList() {
        mPresenter.message_get_list(message_type, pageNo + "");
    }

    @Override
    public void getError(int errorCode) {
        // A failed later page rolls pageNo back so the next load-more retries it. For example, if
        // page 3 fails, pageNo returns to 2 and the next load-more asks for 3 again.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        // An error on page 1 clears every row.
        mAdapter.setList(null);
        // Code 1 shows the error view, and any other code shows the no-data view.
        if (errorCode == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void message_get_list(BaseListEntity<MessageListEntity> entity) {
        List<MessageListEntity> list = entity.getData().getDatalist();
        if (list != null && list.size() > 0) {
            // pageTotal is updated only from a non-empty page, and load-more compares pageNo
            // against it as the page count.
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page ends load-more, and pageNo keeps its incremented value.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty first page clears the list and shows the no-data view.
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Gives the presenter the base activity's bindToLifecycle transformer, so its requests follow
     * this activity's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
