/*
 * Loads the home recommendation reply and shows one of its three car lists, chosen by the type
 * extra. There is no presenter here: the request is built and subscribed in this activity and
 * bound to its lifecycle. The first load in initData shows a progress dialog, and each
 * pull-to-refresh repeats the request quietly. Every reply or failure ends the refresh header and
 * goes through showList, which puts in either the rows or an empty or error view.
 */
package com.dratevo.car.main.tab1.homeCarType;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.HomeRecommendEntity;
import com.dratevo.car.main.tab1.adapter.HomeCarSubAdapter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * "More" page of one home recommendation card: extra "type" "1" 一口价 (low_price_list),
 * "2" 新能源 (new_energy_list), "3" 准新车 (new_car_list), read from home_get_recommend_car.
 * Rows are the home card's car rows; a tap opens the car's details.
 */
public class HomeCarTypeActivity extends BaseActivity {

    /**
     * These four fields are filled by HomeCarTypeActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created with no rows in initViews, then filled or emptied by showList.
     */
    private HomeCarSubAdapter mAdapter;

    /**
     * "1", "2" or "3", the id of the home card; any other value is treated as "3" like the card
     * backgrounds do.
     */
    private String type = "";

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

    /**
     * Both return null because the request is made directly in getRecommendCar, not through an MVP
     * pair.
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
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        // getStringExtra gives null when the extra is missing, and TextUtils.equals(null, "1") is
        // false. A missing type therefore gets the 准新车 title here and new_car_list in onNext.
        type = getIntent().getStringExtra("type");
        if (TextUtils.equals(type, "1")) {
            mTvTitle.setText("一口价");
        } else if (TextUtils.equals(type, "2")) {
            mTvTitle.setText("新能源");
        } else {
            mTvTitle.setText("准新车");
        }

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A null list starts the adapter with no rows until the first reply arrives.
        mAdapter = new HomeCarSubAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        // The recommendation reply is not paged, so only pull-to-refresh is offered.
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull header already shows progress, so the refresh reloads without the
                // dialog.
                getRecommendCar(false);
            }
        });
    }

    @Override
    public void initData() {
        // The first load passes true, so the progress dialog with "正在加载..." is shown.
        getRecommendCar(true);
    }

    /**
     * 一口价、新能源、准新车车辆信息; the list of this page's type is shown.
     */
    private void getRecommendCar(boolean showDialog) {
        List<NameValuePair> params = new ArrayList<>();
        // app_user_id goes both into the pairs signed by Api.getUrl and into the form field.
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().home_get_recommend_car(Api.getUrl(Api.WsMethod.home_get_recommend_car, params), App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ProgressObserver<String>(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        // The header is ended on every reply, including the first load where no
                        // refresh is running.
                        refreshLayout.finishRefresh();
                        // Any code other than "0" shows the no-data view, not the error view.
                        if (!TextUtils.equals(getCode(s), "0")) {
                            showList(null, mNoDataView);
                            return;
                        }
                        HomeRecommendEntity entity;
                        try {
                            // A data part that is not valid JSON is treated like a missing entity.
                            // Gson also returns null for null input, so both cases reach the
                            // no-data view below.
                            entity = new Gson().fromJson(getData(s), HomeRecommendEntity.class);
                        } catch (JsonSyntaxException e) {
                            entity = null;
                        }
                        if (entity == null) {
                            showList(null, mNoDataView);
                        } else if (TextUtils.equals(type, "1")) {
                            showList(entity.getLow_price_list(), mNoDataView);
                        } else if (TextUtils.equals(type, "2")) {
                            showList(entity.getNew_energy_list(), mNoDataView);
                        } else {
                            showList(entity.getNew_car_list(), mNoDataView);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishRefresh();
                        // A failed request shows the error view, and any rows shown before are
                        // cleared.
                        showList(null, mErrorView);
                    }
                }, showDialog, true, "正在加载..."));
    }

    /**
     * An empty or missing list shows emptyView instead of rows.
     */
    private void showList(List<HomeRecommendEntity.NewCarListBean> list, View emptyView) {
        // A list with 0 items behaves like null: the rows are cleared and emptyView is shown.
        if (list == null || list.isEmpty()) {
            mAdapter.setList(null);
            mAdapter.setEmptyView(emptyView);
        } else {
            mAdapter.setList(list);
        }
    }
}
