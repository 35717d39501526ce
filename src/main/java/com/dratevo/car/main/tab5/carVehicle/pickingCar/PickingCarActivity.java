/*
 * Shows the settlement details of one auction order and lets the user confirm picking up the car.
 * initData reads the order id from the launching intent, then getSettleInfo fetches the settlement
 * record and fills the bound views. Tapping submit asks for confirmation before submit posts the
 * pick-up request. On a success code the activity sets the order-edit flag in App, returns result
 * code 1026 to its caller and finishes. The order id field is shared by the fetch and the submit
 * request, so it must be set before either runs.
 */
package com.dratevo.car.main.tab5.carVehicle.pickingCar;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.OrderSettleInfoEntity;
import com.dratevo.car.main.tab1.dialog.HintNoContentDialog;
import com.dratevo.car.main.tab1.dialog.KnowDialog;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PickingCarActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.iv_session_pic)
    ImageView iv_session_pic;
    @BindView(R.id.tv_session_name)
    TextView tv_session_name;
    @BindView(R.id.tv_institution_name)
    TextView tv_institution_name;
    @BindView(R.id.tv_deal_time)
    TextView tv_deal_time;
    @BindView(R.id.tv_realname)
    TextView tv_realname;
    @BindView(R.id.tv_id_no)
    TextView tv_id_no;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.tv_auction_car_no)
    TextView tv_auction_car_no;
    @BindView(R.id.tv_deal_price)
    TextView tv_deal_price;
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    @BindView(R.id.tv_auction_amount)
    TextView tv_auction_amount;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;

    /**
     * Starts empty but is replaced in initData, where getStringExtra yields null if the caller put
     * no extra under this key.
     */
    private String auction_order_id = "";//订单ID

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Passing true asks for dark status bar text to suit the dark back icon.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("成交信息确认");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        auction_order_id = getIntent().getStringExtra("auction_order_id");
        // The fetch is started only after the id is read, so the request carries the id from the
        // intent.
        getSettleInfo();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Nothing is sent until the user accepts this dialog, and its listener is the only
                // caller of submit.
                HintNoContentDialog dialog = new HintNoContentDialog(mContext, "确认提车？", "确认", "取消");
                dialog.setClickListener(new HintNoContentDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        submit();
                    }
                });
                dialog.show();
                break;
        }
    }

    private void submit() {
        List<NameValuePair> params = new ArrayList<>();
        // The same two values go into the list that Api.getUrl uses to build the request URL, and
        // they are also passed as separate call arguments.
        params.add(new BasicNameValuePair("auction_order_id", auction_order_id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the dialog and toast code below can touch views.
        Api.getApiService()
                .order_confirm_pickup(Api.getUrl(Api.WsMethod.order_confirm_pickup, params), auction_order_id, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        // A code of "0" in the response means success. Any other code shows the
                        // server's message as a toast and leaves the screen open.
                        if (TextUtils.equals(getCode(s), "0")) {
                            KnowDialog dialog = new KnowDialog(mContext, "提交成功");
                            // The dialog can't be dismissed with back or an outside tap, so its
                            // button is the only way to reach finish.
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setClickListener(new KnowDialog.ClickListener() {
                                @Override
                                public void onClick() {
                                    // The App flag and result 1026 are set before finish, because
                                    // a result set after finish would not reach the caller.
                                    App.setOrderEdit("1");
                                    Intent intent = new Intent();
                                    setResult(1026, intent);
                                    finish();
                                }
                            });
                            dialog.show();
                        } else {
                            ToastUtil.showShortToast(getMessage(s));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true, true, "正在加载..."));

    }

    private void getSettleInfo() {
        PostUrlUtils.getOrderSettleInfo(mContext, auction_order_id, "", new PostUrlCallBack() {
            @Override
            public void onSuccess(String result) {
                // getData extracts the data part of the response, and Gson maps it onto
                // OrderSettleInfoEntity. If that part is null, Gson returns null and the views
                // keep their layout defaults.
                OrderSettleInfoEntity orderSettleInfoEntity = new Gson().fromJson(getData(result), OrderSettleInfoEntity.class);
                if (orderSettleInfoEntity != null) {
                    // The session and car images fall back to the default list icon when loading
                    // fails.
                    GlideApp.with(mContext).load(orderSettleInfoEntity.getAuction().getSession_pic_url())
                            .error(R.mipmap.icon_default_list)
                            .into(iv_session_pic);
                    tv_session_name.setText(orderSettleInfoEntity.getAuction().getSession_name() );
                    tv_institution_name.setText("机构：" + orderSettleInfoEntity.getAuction().getInstitution_name());
                    tv_deal_time.setText("中标日期：" + orderSettleInfoEntity.getDeal_time());
                    tv_realname.setText(orderSettleInfoEntity.getRealname());
                    tv_id_no.setText(orderSettleInfoEntity.getId_no());
                    tv_phone.setText(orderSettleInfoEntity.getPhone());
                    tv_car_name.setText(orderSettleInfoEntity.getCar().getCar_name());
                    // CenterCrop runs before RoundedCorners, so the corners are rounded on the
                    // cropped bitmap. The radius is 3dp converted to pixels for the screen
                    // density.
                    GlideApp.with(mContext).load(orderSettleInfoEntity.getCar().getPic_url())
                            .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3f)))
                            .error(R.mipmap.icon_default_list).into(iv_cover);

                    // Joins the plate first date, the kilometers and the auction city with
                    // slashes. For example, the values 2019-05, 3.5 and a city name give
                    // 2019-05/3.5/ followed by the city.
                    tv_label.setText(orderSettleInfoEntity.getCar().getPlate_first_date() + "/" + orderSettleInfoEntity.getCar().getKilometers() + "/" + orderSettleInfoEntity.getCar().getAuction_place_city_name());
                    tv_auction_car_no.setText(orderSettleInfoEntity.getCar().getAuction_car_no());
                    // The three money fields get a ¥ prefix, while the total amount below is shown
                    // as returned.
                    tv_deal_price.setText("¥" + orderSettleInfoEntity.getDeal_price());
                    tv_commission.setText("¥" + orderSettleInfoEntity.getCommission());
                    tv_auction_amount.setText("¥" + orderSettleInfoEntity.getAuction_amount());
                    tv_total_amount.setText( orderSettleInfoEntity.getTotal_amount());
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_picking_car;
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
