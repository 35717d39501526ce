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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.MessageCenterEntity;
import com.dratevo.car.main.tab1.adapter.MessageCenterAdapter;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Overview of message categories. It shows one row per message type with its unread count and
 * opens MessageListActivity for the type that is tapped. It has no presenter and calls the API
 * directly.
 */
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvRight)
    ImageView mIvRight;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private MessageCenterAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_message_center;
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
        mIvRight.setImageResource(R.mipmap.icon_title_message_clean);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The list starts empty. Rows are filled in by getMessageCenter, which runs in onResume.
        mAdapter = new MessageCenterAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<MessageCenterEntity> list = adapter.getData();
                if (view.getId() == R.id.ll_layout) {
                    // Rapid repeat taps are ignored so the list screen is not opened twice.
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    // The type is passed on unchanged. MessageListActivity reads it back under the
                    // same "message_type" key.
                    startActivity(new Intent(mContext, MessageListActivity.class)
                            .putExtra("message_type", list.get(position).getMessage_type()));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is reloaded on every resume, so counts reflect messages read in MessageListActivity
        // after the user returns.
        getMessageCenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvRight:
                // "0" is sent as message_type here. On success the toast says all messages were
                // read, and every row's count is zeroed.
                cleanMsgCount("0");
                break;
        }
    }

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
                            // Counts are zeroed locally only after the server answers with code
                            // "0". No reload follows.
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                mAdapter.getData().get(i).setNum(0);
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

    //获取消息中心
    private void getMessageCenter() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().message_get_index(Api.getUrl(Api.WsMethod.message_get_index, params), App.getAppUserId())
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .unsubscribeOn(Schedulers.io())//取消请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        String code = getCode(s);
                        if (TextUtils.equals(code, "0")) {
                            Type type = new TypeToken<ArrayList<MessageCenterEntity>>() {
                            }.getType();
                            List<MessageCenterEntity> list = new Gson().fromJson(getJson(s, "datalist"), type);
                            // A missing or empty datalist counts as a failure. The rows already
                            // shown stay in place.
                            if (list != null && list.size() > 0) {
                                mAdapter.setList(list);
                            } else {
                                ToastUtil.showShortToast("获取数据失败");
                            }
                        } else {
                            ToastUtil.showShortToast("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast("获取数据失败");
                    }
                }, false, true, "正在加载..."));
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter or view contract. Its requests are made inline above.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
