/*
 * Shows past-transaction prices for one car model. initData reads model_id from the launching
 * Intent and calls getInfo. getInfo sends model_id and the app user id to the history-price
 * service on an IO thread and handles the reply on the main thread. On success code "0", the
 * parsed entity sets the title, the header's tips text and the adapter's list; any other code
 * shows the server message in a toast. The reply writes into tv_tips and mAdapter, which initViews
 * creates, so initViews has to run before initData.
 */
package com.dratevo.car.main.tab3.history;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.ServiceHistoryInfoEntity;
import com.dratevo.car.main.tab3.adapter.ServiceHistoryInfoAdapter;
import com.dratevo.car.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ServiceHistoryInfoActivity extends BaseActivity {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private ServiceHistoryInfoAdapter mAdapter;
    private TextView tv_tips;

    private String model_id = "";

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_service_history_info;
    }

    @Override
    public void initViews() {
        // Inflated with a null parent, so the header's root layout params from XML are not
        // applied. tv_tips is kept so the network callback can fill it directly.
        View headview = LayoutInflater.from(mContext).inflate(R.layout.headview_tab3_service_history_info, null);
        tv_tips = headview.findViewById(R.id.tv_tips);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; rows arrive later through setList in getInfo's callback.
        mAdapter = new ServiceHistoryInfoAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.addHeaderView(headview);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Null if the caller left out the extra; the value is then sent as null in both the URL
        // and the arguments.
        model_id = getIntent().getStringExtra("model_id");
        getInfo();
    }

    private void getInfo() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("model_id", model_id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The same two values go into the URL built from params and are also passed as separate
        // call arguments.
        Api.getApiService().services_get_history_price(Api.getUrl(Api.WsMethod.services_get_history_price,params),model_id,App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String o) {
                        // getCode, getData and getMessage come from the listener type and split
                        // the raw reply string. Only code "0" counts as success.
                        if (TextUtils.equals(getCode(o), "0")) {
                            ServiceHistoryInfoEntity entity = new Gson().fromJson(getData(o), ServiceHistoryInfoEntity.class);
                            // Gson returns null for empty data, so that case falls through to the
                            // failure toast.
                            if (entity != null) {
                                // Replaces the layout's title with the model's full name taken
                                // from the reply.
                                mTvTitle.setText(entity.getFull_name());
                                tv_tips.setText(entity.getTips());
                                mAdapter.setList(entity.getItem_list());

                            } else {
                                ToastUtil.showShortToast("获取数据失败");
                            }

                        } else {
                            ToastUtil.showShortToast(getMessage(o));

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, true, true, "正在加载..."));
    }
}
