/*
 * Shows the price breakdown of one auction order and lets the user choose a coupon, wallet balance
 * and WeChat or Alipay before paying. initData reads the order id and calls getSettleInfo, which
 * fills the amount fields and the balance; picking a coupon stores coupon_id and calls
 * getSettleInfo again so the amounts reflect it. submitPay sends the order id, coupon_id,
 * pay_type, wallet flag and user id; if the server reports the order as already paid it finishes
 * at once, otherwise it hands off to the Alipay SDK on a worker thread or to the WeChat SDK. Both
 * SDK paths, like the direct case, end in paySuccess, which returns result code 1026 to the
 * caller.
 */
package com.dratevo.car.main.tab5.order.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import com.dratevo.car.entity.OrderSettleInfoEntity;
import com.dratevo.car.entity.PayEntity;
import com.dratevo.car.main.tab1.dialog.KnowDialog;
import com.dratevo.car.tool.alipay.AuthResult;
import com.dratevo.car.tool.alipay.PayResult;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.widght.popupWindow.PayCouponPopupWindow;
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

/**
 * Presenter and view are both null, so every request here is made directly from the activity
 * through PostUrlUtils or Api.
 */
public class OrderPayActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.iv_waller)
    ImageView iv_waller;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.iv_ali)
    ImageView iv_ali;
    @BindView(R.id.tv_deal_price)
    TextView tv_deal_price;
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    @BindView(R.id.tv_all_amount)
    TextView tv_all_amount;
    @BindView(R.id.tv_auction_amount)
    TextView tv_auction_amount;
    @BindView(R.id.tv_coupon_amount)
    TextView tv_coupon_amount;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_total_amount2)
    TextView tv_total_amount2;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    /**
     * Created anew for each WeChat payment in onWxPay.
     */
    private IWXAPI msgApi;
    /**
     * Sent as is_balance, "1" when true and "0" otherwise; onClick only lets it turn on while
     * balance is above zero.
     */
    private boolean is_wallet = false;
    /**
     * Left as an empty string by initViews when App.show_pay is false, and sent that way in
     * submitPay.
     */
    private String pay_type = "1";//1微信支付，2支付宝支付
    /**
     * Set by getSettleInfo. It is reset to zero when a response carries no balance text.
     */
    private float balance = 0f;
    private String auction_order_id = "";
    /**
     * Cached coupons; while the list is empty, a coupon tap fetches from the server, and after
     * that the cached list is reused.
     */
    private List<CouponEntity> coupon_list = new ArrayList<>();
    /**
     * Empty means no coupon; the same value goes to the settlement request and to the confirm-pay
     * request.
     */
    private String coupon_id = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        // Back navigation finishes without calling setResult, so the caller gets no 1026 result on
        // this path.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("支付费用");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_order_pay;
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
    public void initViews() {
        // When App.show_pay is false the method picker is hidden and pay_type is cleared, so no
        // method is preselected.
        ll_pay.setVisibility(App.show_pay ? View.VISIBLE : View.GONE);
        pay_type = App.show_pay ? "1" : "";
    }

    @Override
    public void initData() {
        // Must run before getSettleInfo, because that request is keyed by this id.
        auction_order_id = getIntent().getStringExtra("auction_order_id");

        getSettleInfo();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_waller:
                // With a zero balance the tap does nothing, so the wallet cannot be chosen when it
                // has no funds.
                if (balance > 0) {
                    is_wallet = !is_wallet;
                    iv_waller.setImageResource(is_wallet ? R.mipmap.icon_select : R.mipmap.icon_un_select);
                }
                break;
            case R.id.ll_wechat://微信支付
                // Returns early when WeChat is already chosen, so the icons are not reset
                // needlessly.
                if (TextUtils.equals(pay_type, "1")) {
                    return;
                }
                pay_type = "1";
                iv_wechat.setImageResource(R.mipmap.icon_select);
                iv_ali.setImageResource(R.mipmap.icon_un_select);
                break;
            case R.id.ll_ali://支付宝支付
                if (TextUtils.equals(pay_type, "2")) {
                    return;
                }
                pay_type = "2";
                iv_wechat.setImageResource(R.mipmap.icon_un_select);
                iv_ali.setImageResource(R.mipmap.icon_select);
                break;
            case R.id.ll_coupon:
                // Ignores rapid repeat taps so a second request or popup is not opened on top of
                // the first.
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (coupon_list.size() <= 0) {
                        getCouponList();
                    } else {
                        showCouponDialog();
                    }
                }
                break;
            case R.id.tv_submit:
                submitPay();
                break;
        }
    }

    /**
     * Fetches coupons with fixed arguments, replaces the cached list with the returned datalist
     * and opens the picker; if that list comes back empty, the next tap fetches again.
     */
    private void getCouponList() {
        PostUrlUtils.getCouponList(mContext, "1", "1", "1", "1000", new PostUrlCallBack() {
            @Override
            public void onSuccess(String response) {
                BaseListEntity baseListEntity = (BaseListEntity) getObject(response,
                        new TypeToken<BaseListEntity<CouponEntity>>() {
                        }.getType());
                coupon_list = baseListEntity.getData().getDatalist();
                showCouponDialog();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * The picker's callback stores the chosen id, or an empty string when none is chosen, and then
     * reloads settlement info so every amount and the balance match the new coupon.
     */
    private void showCouponDialog() {
        PayCouponPopupWindow window = new PayCouponPopupWindow(mContext, this, coupon_list);
        window.setClickListener(new PayCouponPopupWindow.ClickListener() {
            @Override
            public void onClick(String couponId, String couponName, String couponAmount) {
                if (!TextUtils.isEmpty(couponId))
                    coupon_id = couponId;
                else
                    coupon_id = "";
                getSettleInfo();
            }
        });
    }

    /**
     * Requests the settlement for auction_order_id and coupon_id and writes the amounts as
     * received, prefixed with "¥"; the coupon line gets "-¥", and tv_total_amount2 shows the bare
     * pay amount. Nothing is updated when parsing yields null.
     */
    private void getSettleInfo() {
        PostUrlUtils.getOrderSettleInfo(mContext, auction_order_id, coupon_id, new PostUrlCallBack() {
            @Override
            public void onSuccess(String response) {
                OrderSettleInfoEntity orderSettleInfoEntity = new Gson().fromJson(getData(response),
                        OrderSettleInfoEntity.class);
                if (orderSettleInfoEntity != null) {
                    tv_deal_price.setText("¥" + orderSettleInfoEntity.getDeal_price());
                    tv_commission.setText("¥" + orderSettleInfoEntity.getCommission());
                    tv_all_amount.setText("¥" + orderSettleInfoEntity.getTotal_order_amount());
                    tv_auction_amount.setText("¥" + orderSettleInfoEntity.getAuction_amount());
                    tv_coupon_amount.setText("-¥" + orderSettleInfoEntity.getCoupon_amount());
                    tv_total_amount.setText("¥" + orderSettleInfoEntity.getPay_amount());
                    tv_total_amount2.setText("" + orderSettleInfoEntity.getPay_amount());
                    if (!TextUtils.isEmpty(orderSettleInfoEntity.getBalance())) {
                        // Float.parseFloat throws on text that is not a number. For example,
                        // balance "100" becomes 100.0f and is shown as "(100.0)".
                        balance = Float.parseFloat(orderSettleInfoEntity.getBalance());
                        tv_balance.setText("(" + balance + ")");
                    } else {
                        // No balance reported: reset it and deselect the wallet.
                        balance = 0f;
                        is_wallet = false;
                        iv_waller.setImageResource(R.mipmap.icon_un_select);
                        tv_balance.setText("(0)");
                    }
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    private void submitPay() {
        // These pairs feed Api.getUrl to build the request URL, and the same values are also
        // passed one by one as call arguments, so both must stay in step.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("auction_order_id", auction_order_id));
        params.add(new BasicNameValuePair("coupon_id", coupon_id));
        params.add(new BasicNameValuePair("pay_type", pay_type));
        params.add(new BasicNameValuePair("is_balance", is_wallet ? "1" : "0"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));

        // The request runs on the IO scheduler and the result is handled on the main thread, where
        // ProgressObserver shows the loading text while it waits.
        Api.getApiService()
                .order_confirm_pay(Api.getUrl(Api.WsMethod.order_confirm_pay, params),
                        auction_order_id, coupon_id, pay_type, is_wallet ? "1" : "0",
                        App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String responseInfo) {
                        // Code "0" means the server accepted the request; any other code shows the
                        // server's message as a toast and starts no payment.
                        if (TextUtils.equals(getCode(responseInfo), "0")) {
                            PayEntity payEntity = new Gson().fromJson(getData(responseInfo),
                                    PayEntity.class);
                            if (payEntity != null) {
                                // is_pay "1" means the server reports the order as already paid,
                                // so no payment SDK is called.
                                if (TextUtils.equals(payEntity.getIs_pay(), "1")) {
                                    paySuccess();
                                } else {
                                    // Any pay_type other than "2" takes the WeChat branch.
                                    if (TextUtils.equals(pay_type, "2")) {//支付宝支付
                                        onAlipay(payEntity.getAli_sign());
                                    } else {//微信支付
                                        onWxPay(payEntity.getApp_id(), payEntity.getPartner(),
                                                payEntity.getPrepayid(), payEntity.getNoncestr(),
                                                payEntity.getTimestamp(), payEntity.getSign());
                                    }
                                }
                            } else {
                                ToastUtil.showShortToast("获取支付信息失败");
                            }
                        } else {
                            ToastUtil.showShortToast(getMessage(responseInfo));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true, true, "正在加载..."));
    }

    /**
     * Registers a listener on WXPayEntryActivity before sending the request, so its success or
     * error callback can reach this activity. It then fills a PayReq with the server's partner,
     * prepay id, nonce, timestamp and sign, plus the fixed package value "Sign=WXPay".
     */
    private void onWxPay(String appId, String partnerId, String prepayId, String nonceStr,
                         String timeStamp, String sign) {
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
        request.appId = "WECHAT_APP_ID_PLACEHOLDER";
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        // The app is registered with the WeChat API before sendReq, in that order.
        msgApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        msgApi.sendReq(request);
    }

    /**
     * 支付宝支付业务
     *
     * @param ali_sign ali_sign
     */
    private void onAlipay(final String ali_sign) {
        // payV2 blocks until Alipay finishes, so it runs on a new thread. Its result map is posted
        // to mHandler as an SDK_PAY_FLAG message so that paySuccess runs on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                Map<String, String> result = alipay.payV2(ali_sign, true);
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
     * Message codes that tell mHandler which kind of Alipay result a message carries.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created with the no-argument constructor while the activity is being built, so it is tied to
     * the main thread's Looper and its handling can touch views and show dialogs.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess();
                    } else {
                        // Any status other than "9000", including cancellation, goes to payError.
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
                        ToastUtil.showShortToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void payError() {

    }

    /**
     * Reached from a server-side "already paid" reply, the Alipay "9000" status or the WeChat
     * success callback. The dialog cannot be dismissed by back or an outside tap, so the user must
     * confirm. That confirm sets result code 1026 with an empty intent and closes the screen.
     */
    public void paySuccess() {
        KnowDialog knowDialog = new KnowDialog(mContext, "支付成功");
        knowDialog.setCancelable(false);
        knowDialog.setCanceledOnTouchOutside(false);
        knowDialog.setClickListener(new KnowDialog.ClickListener() {
            @Override
            public void onClick() {
                Intent pay_intent = new Intent();
                setResult(1026, pay_intent);
                finish();
            }
        });
        knowDialog.show();
    }
}
