/*
 * Shows model details for one VIN. initData reads the vin extra and requests the model info, and
 * the reply fills the car name, guide price and item list. The adapter has to exist before the
 * reply arrives, because the item list is handed to it. A failure code or an empty parse ends in a
 * toast.
 */
package com.dratevo.car.main.tab3.model;

import android.text.TextUtils;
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
import com.dratevo.car.entity.ServiceModelInfoEntity;
import com.dratevo.car.main.tab3.adapter.ServiceModelInfoAdapter;
import com.dratevo.car.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 车型信息
 */
public class ServiceModelInfoActivity extends BaseActivity {
  @BindView(R.id.mToolbar)
  Toolbar mToolbar;
  @BindView(R.id.mTvTitle)
  TextView mTvTitle;

  @BindView(R.id.tv_car_name)
  TextView tv_car_name;
  @BindView(R.id.tv_guide_price)
  TextView tv_guide_price;

  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;
  private ServiceModelInfoAdapter mAdapter;

  /**
   * initData replaces this with the intent's vin extra, which is null if the caller passed none.
   */
  private String vin = "";

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    mToolbar.setNavigationIcon(R.mipmap.icon_back);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    mTvTitle.setText("车型无忧");
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_tab3_service_model_info;
  }

  @Override
  public void initViews() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    // The adapter starts with no data, and setList later supplies the items from the response.
    mAdapter = new ServiceModelInfoAdapter(null);
    // Turning off nested scrolling keeps the list from passing nested-scroll events to a parent.
    mRecyclerView.setNestedScrollingEnabled(false);
    mRecyclerView.setAdapter(mAdapter);
  }

  @Override
  public void initData() {
    // ServiceModelActivity only sends 17-character VINs here, and the value is used as it arrives.
    vin = getIntent().getStringExtra("vin");
    getInfo();
  }

  private void getInfo() {
    List<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("vin", vin));
    params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
    // vin and the user id appear twice: in the parameter list Api.getUrl builds the URL from, and
    // as direct arguments. Replies are observed on the main thread for the view updates.
    Api.getApiService().services_get_model_info(Api.getUrl(Api.WsMethod.services_get_model_info, params)
        , vin, App.getAppUserId())
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
          @Override
          public void onNext(String result) {
            // Code "0" is success. The guide price is shown after the label, so a price of 12.98
            // reads 新车指导价：12.98. Any other code shows the server message, and a null entity shows
            // 获取数据失败.
            if (TextUtils.equals(getCode(result), "0")) {
              ServiceModelInfoEntity infoEntity = new Gson().fromJson(getData(result),
                  ServiceModelInfoEntity.class);
              if (infoEntity != null) {
                tv_car_name.setText(infoEntity.getCar_name());
                tv_guide_price.setText("新车指导价：" + infoEntity.getGuide_price());
                mAdapter.setList(infoEntity.getItem_list());
              } else {
                ToastUtil.showShortToast("获取数据失败");
              }
            } else {
              ToastUtil.showShortToast(getMessage(result));
            }
          }

          // This is empty, so a failed request leaves the name, price and list unchanged.
          @Override
          public void onError(Throwable e) {

          }
        }, true, true, "正在加载..."));

  }

  @Override
  public void initListeners() {

  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public BaseView createView() {
    return null;
  }
}
