/*
 * Runs the checkout screen for a paid vehicle service query. It loads the price and coupon count
 * for the service type passed in the intent, lets the user pick a coupon and a payment method,
 * then creates an order and hands the returned payment data to Alipay or WeChat Pay. Price, coupon
 * discount, chosen coupon id, signature picture and pay type are fields shared by the click
 * handlers and network callbacks, and subOrder reads them all at submit time. On a reported
 * payment success it opens MaintenancePayResultActivity with the displayed total and finishes.
 */
package com.dratevo.car.main.tab3.maintenance.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.CouponEntity;
import com.dratevo.car.entity.MaintenanceEntity;
import com.dratevo.car.entity.PayEntity;
import com.dratevo.car.tool.alipay.AuthResult;
import com.dratevo.car.tool.alipay.PayResult;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.StringUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.widght.popupWindow.PayCouponPopupWindow;
import com.dratevo.car.widght.popupWindow.SignaturePopupWindow;
import com.dratevo.car.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MaintenancePayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.iv_ali)
    ImageView iv_ali;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_coupon_count)
    TextView tv_coupon_count;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    //支付类型 1微信 2支付宝
    private String pay_type = "2";
    //优惠券数
    private int coupon_count = 0;
    /**
     * Read from the intent extras; it is only sent with the order request.
     */
    private String vin = "";
    /**
     * Selects the price query, decides whether a signature is required (value "2"), and is
     * forwarded to the result screen.
     */
    private String service_type = "";
    //签名字段
    private String sign_pic = "";

    /**
     * Coupon list cached after the first fetch; it is reused while non-empty, so an empty result
     * is fetched again on the next tap.
     */
    private List<CouponEntity> coupon_list = new ArrayList<>();
    /**
     * An empty string means no coupon is chosen, and it is sent to the server as-is.
     */
    private String coupon_id = "";
    //原价
    private float service_price = 0f;
    //卡券金额
    private float coupon_price = 0f;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.20f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("订单支付");
    }

    @Override
    public void initViews() {
        // When App.show_pay is false, the payment-method rows and bottom bar are hidden and
        // pay_type becomes empty, which subOrder still sends.
        ll_pay.setVisibility(App.show_pay ? View.VISIBLE : View.GONE);
        ll_bottom.setVisibility(App.show_pay ? View.VISIBLE : View.GONE);
        pay_type = App.show_pay ? "1" : "";
    }

    @Override
    public void initData() {
        // The extras must be read before getInfo, because that request uses service_type.
        vin = getIntent().getStringExtra("vin");
        service_type = getIntent().getStringExtra("service_type");
        getInfo();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_Ali:
                // Tapping the method that is already selected returns early, so the icons are only
                // swapped on a real change.
                if (pay_type.equals("2")) {
                    return;
                }
                pay_type = "2";
                iv_ali.setImageResource(R.mipmap.icon_select);
                iv_wechat.setImageResource(R.mipmap.icon_un_select);
                break;
            case R.id.ll_wechat:
                if (pay_type.equals("1")) {
                    return;
                }
                pay_type = "1";
                iv_ali.setImageResource(R.mipmap.icon_un_select);
                iv_wechat.setImageResource(R.mipmap.icon_select);
                break;
            case R.id.ll_coupon:
                // Taps that DoubleUtils reports as too fast are ignored, so rapid taps do not open
                // several popups or start several list requests.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // The coupon_count from getInfo gates the popup; with zero coupons, no list
                    // request is made at all.
                    if (coupon_count > 0) {
                        if (coupon_list.size() > 0) {
                            showCouponDialog();
                        } else {
                            getCouponList();
                        }
                    } else {
                        ToastUtil.showShortToast("暂无优惠券可用");
                    }
                }
                break;
            case R.id.tv_submit:
                // For service type "2" a signature must exist before submitting. Without one, the
                // signature popup opens instead, and the user has to tap submit again after the
                // upload succeeds.
                if (TextUtils.equals(service_type, "2") && TextUtils.isEmpty(sign_pic)) {
                    ToastUtil.showShortToast("请先签名");
                    showSignatureDialog();
                } else {
                    subOrder();
                }
                break;
        }
    }


    //获取优惠券列表
    private void getCouponList() {
        PostUrlUtils.getCouponList(mContext, "1", "2", "1", "1000", new PostUrlCallBack() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onSuccess(String result) {
                BaseListEntity<CouponEntity> baseListEntity = getObject(result, new TypeToken<BaseListEntity<CouponEntity>>() {
                }.getType());
                // Replaces the cached list with the server's list, then shows the popup straight
                // away.
                coupon_list = baseListEntity.getData().getDatalist();
                showCouponDialog();
            }
        });
    }

    //显示优惠券
    private void showCouponDialog() {
        // The popup reports the picked coupon's id, type and value. An empty id means the user
        // cleared the selection.
        new PayCouponPopupWindow(mContext, this, coupon_list).setClickListener(new PayCouponPopupWindow.ClickListener() {
            @Override
            public void onClick(String id, String type, String value) {
                if (!TextUtils.isEmpty(id)) {
                    coupon_id = id;
                    if (TextUtils.equals(type, "1")) {
                        // Type "1" treats value as a fixed amount off the price.
                        coupon_price = Float.parseFloat(value);
                    } else {
                        // Any other type treats value as a tenths rate. For example, price 100 and
                        // value "8" give 100 - 100*8/10 = 20 off, so the total is 80.
                        coupon_price = service_price - (service_price * Float.parseFloat(value)) / 10;
                    }
                    tv_coupon_count.setText("-¥" + coupon_price);
                    // The total is shown as a float string, for example "80.0". paySuccess later
                    // forwards this exact text.
                    tv_total_amount.setText("" + (service_price - coupon_price));
                } else {
                    // Clearing the coupon resets both the id sent with the order and the discount,
                    // then restores the count label and the full price.
                    coupon_id = "";
                    coupon_price = 0;
                    if (coupon_count > 0)  {
                        tv_coupon_count.setText(coupon_count + "张可用");
                        tv_coupon_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                    } else {
                        tv_coupon_count.setText("暂无卡券可用");
                        tv_coupon_count.setTextColor(ContextCompat.getColor(mContext, R.color.c_97));
                    }

                    tv_total_amount.setText("" + service_price);
                }
            }
        });
    }

    //获取信息
    private void getInfo() {
        // data1 only feeds Api.getUrl to build the URL; the same values are also passed as
        // separate arguments.
        List<NameValuePair> data1 = new ArrayList<>();
        data1.add(new BasicNameValuePair("service_type", service_type));
        data1.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().services_get_service_pay(Api.getUrl(Api.WsMethod.services_get_service_pay, data1), service_type, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String response) {
                        // Code "0" means success; otherwise the server's message is shown as a
                        // toast.
                        if (TextUtils.equals(getCode(response), "0")) {
                            Gson gson = new Gson();
                            MaintenanceEntity entity = gson.fromJson(getData(response), MaintenanceEntity.class);
                            if (entity != null) {
                                // An empty price keeps the current value, which is 0 on the first
                                // load.
                                if (!TextUtils.isEmpty(entity.getService_price())) {
                                    service_price = Float.parseFloat(entity.getService_price());
                                }
                                tv_amount.setText("" + service_price);
                                tv_total_amount.setText("" + service_price);
                                // Stored for the coupon row's check in onClick.
                                coupon_count = entity.getCoupon_count();
                                if (coupon_count > 0) {
                                    tv_coupon_count.setText(coupon_count + "张可用");
                                    tv_coupon_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                                } else {
                                    tv_coupon_count.setText("暂无卡券可用");
                                    tv_coupon_count.setTextColor(ContextCompat.getColor(mContext, R.color.c_97));
                                }
                            } else {
                                ToastUtil.showShortToast("获取数据失败");
                            }
                        } else {
                            ToastUtil.showShortToast(getMessage(response));
                        }
                    }
                }, true, true, "正在加载..."));
    }

    //显示签名对话框
    private void showSignatureDialog() {
        new SignaturePopupWindow(mContext, this).setClickListener(new SignaturePopupWindow.ClickListener() {
            @Override
            public void onClick(Bitmap bitmap) {
                // The drawn signature is encoded to Base64 and uploaded. sign_pic is set only when
                // the upload succeeds.
                String base64Data = StringUtils.bitmapToBase64(bitmap);
                uploadFile(base64Data);
            }
        });
    }

    //上传文件
    private void uploadFile(String data) {
        PostUrlUtils.uploadFile(mContext, data, new PostUrlCallBack() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onSuccess(String result) {
                // The upload result string is stored as-is and sent as sign_pic with the order.
                sign_pic = result;
                ToastUtil.showShortToast("签名成功，请提交支付");
            }
        });
    }

    //提交订单
    private void subOrder() {
        // Same URL-building pattern as getInfo. Every current field value is sent, including an
        // empty coupon_id or sign_pic.
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("vin", vin));
        data.add(new BasicNameValuePair("service_type", service_type));
        data.add(new BasicNameValuePair("sign_pic", sign_pic));
        data.add(new BasicNameValuePair("pay_type", pay_type));
        data.add(new BasicNameValuePair("coupon_id", coupon_id));
        data.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().services_create_order(Api.getUrl(Api.WsMethod.services_create_order, data), vin, service_type, sign_pic, pay_type, coupon_id, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String response) {
                        if (TextUtils.equals(getCode(response), "0")) {
                            Gson gson = new Gson();
                            PayEntity entity = gson.fromJson(getData(response), PayEntity.class);
                            if (entity != null) {
                                // Only pay_type "2" goes to Alipay; any other value, including the
                                // empty string, takes the WeChat branch.
                                if (TextUtils.equals(pay_type, "2")) {
                                    onAlipay(entity.getAli_sign());
                                } else {
                                    onWxPay(entity.getApp_id(), entity.getPartner(), entity.getPrepayid(), entity.getNoncestr(), entity.getTimestamp(), entity.getSign());
                                }
                            } else {
                                ToastUtil.showShortToast("获取数据失败");
                            }
                        } else {
                            ToastUtil.showShortToast(getMessage(response));
                        }
                    }
                }, true, true, "正在加载..."));
    }

    //微信支付
    private IWXAPI msgApi;

    /**
     * The result listener is set through WXPayEntryActivity's static setter before the request is
     * sent, so the WeChat callback reaches paySuccess or payError on this instance.
     */
    private void onWxPay(String appId,String partnerId,String prepayId,String nonceStr,String timeStamp,String sign) {
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
        WXPayEntryActivity.setWXPayResultListener(new WXPayEntryActivity.WXPayResultListener() {
            @Override
            public void onPaySuccess() {
                paySuccess();
            }

            @Override
            public void onPayError() {
                payError();
            }
        });
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payments.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;

        // The app is registered with the SDK right before sendReq, under the same id as
        // request.appId.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        msgApi.sendReq(request);
    }

    public void payError() {
    }

    //支付宝支付
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is posted to mHandler to be handled on the main thread.
     */
    private void onAlipay(String aliRequestString) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MaintenancePayActivity.this);
                Map<String, String> result = alipay.payV2(aliRequestString, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and can
     * update views. As an inner class, it holds a reference to the activity.
     */
    @SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2 and placed in the message by onAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShortToast("支付成功");
                        paySuccess();
                    } else {
                        ToastUtil.showShortToast("支付失败");
                        payError();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.showShortToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showShortToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Passes the displayed total text, for example "80.0", as pay_amount. finish removes the
     * payment screen so Back does not return to it.
     */
    public void paySuccess() {
        startActivity(new Intent(mContext, MaintenancePayResultActivity.class)
                .putExtra("service_type", service_type)
                .putExtra("pay_amount",tv_total_amount.getText().toString()));
        finish();
    }

    private void orderPay() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_maintenance_pay;
    }

    /**
     * No presenter or view is used; this activity calls Api and PostUrlUtils directly.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
