/*
 * Shows the price estimate for the car described by the four extras that ServiceCarPriceActivity
 * sends. initData reads them, and getInfo sends them with the app user id to the
 * services_get_model_price endpoint. On a success code, the JSON data is parsed into
 * ServiceCarPriceInfoEntity and setData fills the header, image, detail list and prices. A
 * three-tab grid chooses which pair of purchase and sale prices is shown, reading from the
 * infoEntity kept by setData. Until a response arrives, tab taps only move the highlight.
 */
package com.dratevo.car.main.tab3.carPrice;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.entity.ServiceCarPriceInfoEntity;
import com.dratevo.car.main.tab3.adapter.ServiceCarPriceInfoAdapter;
import com.dratevo.car.main.tab3.adapter.ServiceCarPriceInfoTabAdapter;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;
import com.dratevo.car.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 车价详情页面
 */
public class ServiceCarPriceInfoActivity extends BaseActivity {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.tv_purchasing_price)
    TextView tv_purchasing_price;//收车价
    @BindView(R.id.tv_sales_price)
    TextView tv_sales_price;//卖车价

    @BindView(R.id.iv_brand_pic)
    ImageView iv_brand_pic;
    @BindView(R.id.tv_full_name)
    TextView tv_full_name;
    @BindView(R.id.tv_price_one)
    TextView tv_price_one;
    @BindView(R.id.tv_price_new)
    TextView tv_price_new;
    @BindView(R.id.tv_city_name)
    TextView tv_city_name;
    @BindView(R.id.tv_plate_first_date)
    TextView tv_plate_first_date;
    @BindView(R.id.tv_kilometers)
    TextView tv_kilometers;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Shows the entity's item_list; it starts with no data until setData runs.
     */
    private ServiceCarPriceInfoAdapter mAdapter;

    @BindView(R.id.rv_tab)
    RecyclerView rv_tab;
    /**
     * Condition tabs. Each CategoryEntity id, "1", "2" or "3", selects the general, good or
     * excellent price pair.
     */
    private ServiceCarPriceInfoTabAdapter tabAdapter;

    /**
     * Overwritten from the launching Intent in initData; getStringExtra returns null for a missing
     * key, which replaces these empty defaults.
     */
    private String model_id = "";
    private String city_name = "";
    private String plate_first_date = "";
    private String kilometers = "";

    /**
     * Null until a successful, non-null parse; the tab listener checks it before reading any
     * prices.
     */
    private ServiceCarPriceInfoEntity infoEntity;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("车价详情");
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ServiceCarPriceInfoAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        // A span count of 3 puts the three condition tabs in one row.
        rv_tab.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        tabAdapter = new ServiceCarPriceInfoTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);

        List<CategoryEntity> mList = new ArrayList<>();
        // The first tab, general condition, starts selected, which matches setData showing the
        // general prices by default.
        mList.add(new CategoryEntity("1", "车况一般", ""));
        mList.add(new CategoryEntity("2", "车况良好", ""));
        mList.add(new CategoryEntity("3", "车况优秀", ""));
        mList.get(0).setSelect(true);
        tabAdapter.setList(mList);
    }

    @Override
    public void initListeners() {
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryEntity> mList = adapter.getData();
                // Selection is single-choice. Tapping the already selected tab does nothing;
                // otherwise every flag is cleared, the tapped one is set, and the whole list is
                // redrawn.
                switch (view.getId()) {
                    case R.id.tv_text:
                        if (mList.get(position).isSelect()) {
                            return;
                        }
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSelect(false);
                        }
                        mList.get(position).setSelect(true);
                        tabAdapter.notifyDataSetChanged();
                        // prices are not loaded yet (request still running or failed)
                        if (infoEntity == null) {
                            return;
                        }
                        // The price pair is chosen by tab id. For example, id "2" shows
                        // getGood_purchasing_price and getGood_sales_price. An id outside 1 to 3
                        // leaves the prices unchanged.
                        if (TextUtils.equals(mList.get(position).getId(), "1")) {
                            tv_purchasing_price.setText(infoEntity.getGeneral_purchasing_price());
                            tv_sales_price.setText(infoEntity.getGeneral_sales_price());
                        } else if (TextUtils.equals(mList.get(position).getId(), "2")) {
                            tv_purchasing_price.setText(infoEntity.getGood_purchasing_price());
                            tv_sales_price.setText(infoEntity.getGood_sales_price());
                        } else if (TextUtils.equals(mList.get(position).getId(), "3")) {
                            tv_purchasing_price.setText(infoEntity.getExcellent_purchasing_price());
                            tv_sales_price.setText(infoEntity.getExcellent_sales_price());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Reads the four extras and starts the request right away; the values are passed through
     * unchanged.
     */
    @Override
    public void initData() {
        model_id = getIntent().getStringExtra("model_id");
        city_name = getIntent().getStringExtra("city_name");
        plate_first_date = getIntent().getStringExtra("plate_first_date");
        kilometers = getIntent().getStringExtra("kilometers");

        getInfo();
    }

    /**
     * The same five values are supplied twice: in params, from which Api.getUrl builds the url
     * argument, and as separate arguments to the service method.
     */
    private void getInfo() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("model_id", model_id));
        params.add(new BasicNameValuePair("city_name", city_name));
        params.add(new BasicNameValuePair("plate_first_date", plate_first_date));
        params.add(new BasicNameValuePair("kilometers", kilometers));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.services_get_model_price, params);
        // Network work runs on the io scheduler and results are delivered on the main thread, so
        // onNext can update views directly. ProgressObserver wraps the listener together with a
        // loading text.
        Api.getApiService().services_get_model_price(url, model_id, city_name, plate_first_date, kilometers, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String responseBody) {
                        // Only code "0" leads to parsing; any other code shows the server's
                        // message from getMessage. A success whose data parses to null gets a
                        // generic failure toast and leaves infoEntity null.
                        if (TextUtils.equals(getCode(responseBody), "0")) {
                            ServiceCarPriceInfoEntity entity = new Gson().fromJson(getData(responseBody), ServiceCarPriceInfoEntity.class);
                            if (entity != null) {
                                setData(entity);
                            } else {
                                ToastUtil.showShortToast("获取数据失败");
                            }
                        } else {
                            ToastUtil.showShortToast(getMessage(responseBody));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true, true, "正在加载..."));
    }

    /**
     * Stores the entity first so that later tab taps can read it, then shows the general price
     * pair.
     */
    private void setData(ServiceCarPriceInfoEntity entity) {
        this.infoEntity = entity;

        tv_purchasing_price.setText(infoEntity.getGeneral_purchasing_price());
        tv_sales_price.setText(infoEntity.getGeneral_sales_price());

        tv_full_name.setText(entity.getFull_name());
        tv_price_one.setText("厂商指导价：" + entity.getNew_car_price());
        tv_price_new.setText("本市新车参考价：" + entity.getNew_car_price());
        GlideApp.with(mContext)
                .load(entity.getBrand_pic())
                .error(R.mipmap.icon_default_list)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))
                .into(iv_brand_pic);
        tv_city_name.setText(entity.getCity_name());
        tv_plate_first_date.setText(entity.getPlate_first_date());
        // Mileage is shown in units of ten thousand kilometres; a value of 3.5 displays as 3.5万公里.
        tv_kilometers.setText(entity.getKilometers() + "万公里");
        // Replaces the detail list's data with the entity's item list.
        mAdapter.setList(entity.getItem_list());
    }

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
        return R.layout.activity_tab3_service_car_price_info;
    }

}
