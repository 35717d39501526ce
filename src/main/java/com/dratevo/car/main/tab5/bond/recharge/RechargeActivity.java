/*
 * Runs the recharge screen, where the user picks a preset amount or types one, chooses WeChat or
 * Alipay, and submits. getRechargeInfo loads the preset amounts into a three-column grid and keeps
 * rechargeInfoEntity for the bank-info popup. On submit, the is_balance intent extra picks one of
 * two recharge endpoints. A success reply carries signed order data, which goes either to the
 * WeChat SDK or to an Alipay PayTask on a worker thread. The Alipay result comes back through
 * mHandler on the main thread. The click handlers write pay_type, which both the request and the
 * reply routing read, and a successful payment closes the screen through paySuccess.
 */
package com.dratevo.car.main.tab5.bond.recharge;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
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
import com.dratevo.car.entity.PayEntity;
import com.dratevo.car.entity.RechargeInfoEntity;
import com.dratevo.car.main.tab5.adapter.RechargeAdapter;
import com.dratevo.car.tool.alipay.AuthResult;
import com.dratevo.car.tool.alipay.PayResult;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.widght.popupWindow.BankInfoPopupWindow;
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
 * @describe：充值
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.iv_ali)
    ImageView iv_ali;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    private RechargeAdapter mAdapter;

    /**
     * Sent as trade_source and checked again when the reply arrives: only "2" goes to Alipay, and
     * any other value, including the empty string set in initViews, goes to the WeChat branch.
     */
    private String pay_type = "1"; // 1 微信 2 支付宝
    /**
     * Read once from the intent in initViews; true sends submits to submitPayBalance, false to
     * submitPay.
     */
    private boolean is_balance = false;



    /**
     * Values of Message.what that mHandler recognises; only SDK_PAY_FLAG is ever posted in this
     * class, by onAlipay.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Stays null until getRechargeInfo gets a reply that Gson can parse; the bank-card click
     * checks it before opening the popup.
     */
    private RechargeInfoEntity rechargeInfoEntity;



    /**
     * Created again on every onWxPay call rather than once per screen.
     */
    private IWXAPI msgApi;

    public void payError() {

    }

    /**
     * Both payment paths end here: the Alipay handler branch and the WeChat result listener set in
     * onWxPay.
     */
    public void paySuccess(){
        finish();
    }





    /**
     * The Handler is created during field initialisation, so it is tied to the thread that
     * constructs the activity, which is the main thread; this lets the Alipay worker thread hand
     * its result back so that the toasts and finish() run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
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

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("充值");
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
        return R.layout.activity_tab5_recharge;
    }



    @Override
    public void initViews() {
        // When App.show_pay is false, the method picker and the bottom bar are hidden and pay_type
        // is cleared, so a later submit sends an empty trade_source.
        ll_pay.setVisibility(com.dratevo.car.App.show_pay?View.VISIBLE:View.GONE);
        ll_bottom.setVisibility(com.dratevo.car.App.show_pay?View.VISIBLE:View.GONE);
        pay_type = com.dratevo.car.App.show_pay? "1":"";
        is_balance = getIntent().getBooleanExtra("is_balance", false);
        // Preset amount tiles are laid out three per row, scrolling vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The adapter starts empty; the list is filled only when getRechargeInfo succeeds.
        mAdapter = new RechargeAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is kept single by clearing every item's flag before marking the
                // tapped one, and notifyDataSetChanged then redraws all tiles.
                List<RechargeInfoEntity.AmountLilstBean> data = adapter.getData();
                switch (view.getId()){
                    case R.id.ll_layout:
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelect(false);
                        }
                        data.get(position).setSelect(true);
                        mAdapter.notifyDataSetChanged();
                        // setText fires afterTextChanged below, so the total label updates too;
                        // setSelection then moves the cursor to the end of the copied amount.
                        et_amount.setText(data.get(position).getAmount());
                        et_amount.setSelection(data.get(position).getAmount().length());
                        break;
                }
            }
        });
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The total copies the raw text unparsed, so "12.5" shows as "12.5" and an emptied
                // field shows "0".
                if (editable.length()>0){
                    tv_total_amount.setText(editable.toString());
                }else {
                    tv_total_amount.setText("0");
                }
            }
        });
    }

    @Override
    public void initData() {
        getRechargeInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat:
                // Tapping the method that is already selected returns early and skips redrawing
                // the icons.
                if (TextUtils.equals(pay_type, "1"))return;
                pay_type = "1";
                iv_wechat.setImageResource(R.mipmap.icon_select);
                iv_ali.setImageResource(R.mipmap.icon_un_select);
                break;
            case R.id.ll_ali:
                if (TextUtils.equals(pay_type, "2"))return;
                pay_type = "2";
                iv_wechat.setImageResource(R.mipmap.icon_un_select);
                iv_ali.setImageResource(R.mipmap.icon_select);
                break;
            case R.id.ll_pay_card:
                // If the info has not loaded yet, a toast is shown and the fetch is retried; the
                // popup opens only on a later tap after the data arrives.
                if (rechargeInfoEntity!=null){
                    showBankInfoDialog();
                }else{
                    ToastUtil.showShortToast("获取数据失败");
                    getRechargeInfo();
                }
                break;
            case R.id.tv_submit:
                // isFastDoubleClick drops rapid repeat taps, so one tap sends at most one order
                // request.
                if (!DoubleUtils.isFastDoubleClick()) {
                    String amount = et_amount.getText().toString().trim();
                    // Only emptiness is checked here; the text goes to the server as typed, after
                    // trimming.
                    if (TextUtils.isEmpty(amount)){
                        ToastUtil.showShortToast("请选择或者输入充值金额");
                        return;
                    }
                    if (is_balance){
                        submitPayBalance(amount);
                    }else {
                        submitPay(amount);
                    }
                }
                break;
        }
    }

    private void getRechargeInfo() {
        PostUrlUtils.getRechargeInfo(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess(String response) {
                // getData pulls the payload out of the response before Gson maps it; a null result
                // leaves the grid unchanged, and the error callbacks do nothing.
                rechargeInfoEntity = new Gson().fromJson(getData(response), RechargeInfoEntity.class);
                if (rechargeInfoEntity != null) {
                    mAdapter.setList(rechargeInfoEntity.getAmount_lilst());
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

    private void showBankInfoDialog() {
        // Gets the loaded rechargeInfoEntity, so callers must ensure it is non-null first, as the
        // ll_pay_card branch does.
        new BankInfoPopupWindow(mContext, this, rechargeInfoEntity);
    }

    private void submitPay(String amount) {
        // The same three values go into the signed URL and also as separate arguments to the
        // service call.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("amount", amount));
        nameValuePairs.add(new BasicNameValuePair("trade_source", pay_type));
        nameValuePairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.userBond_bond_recharge, nameValuePairs);
        // The request runs on the io scheduler and the reply is delivered on the main thread, so
        // the toasts and SDK calls below touch the UI safely; ProgressObserver shows a loading
        // message while it waits.
        Api.getApiService()
                .userBond_bond_recharge(url, amount, pay_type, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // A code of "0" means the order was created; any other code, or a payload
                        // that parses to null, shows the server's message instead.
                        if (TextUtils.equals(getCode(response), "0")) {
                            PayEntity entity = new Gson().fromJson(getData(response), PayEntity.class);
                            if (entity != null) {
                                // pay_type is read when the reply arrives, not when the request
                                // was sent, so the branch follows whichever method is selected at
                                // that moment.
                                if (TextUtils.equals(pay_type, "2")) {
                                    onAlipay(entity.getAli_sign());
                                } else {
                                    onWxPay(entity.getApp_id(), entity.getPartner(), entity.getPrepayid(), entity.getNoncestr(), entity.getTimestamp(), entity.getSign());
                                }
                            } else {
                                ToastUtil.showShortToast(getMessage(response));
                            }
                        } else {
                            ToastUtil.showShortToast(getMessage(response));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true, true, "正在加载..."));
    }

    /**
     * Follows the same flow as submitPay but calls the user_user_recharge endpoint; it is chosen
     * when the screen was opened with is_balance set.
     */
    private void submitPayBalance(String amount) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("amount", amount));
        nameValuePairs.add(new BasicNameValuePair("trade_source", pay_type));
        nameValuePairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.user_user_recharge, nameValuePairs);
        Api.getApiService()
                .user_user_recharge(url, amount, pay_type, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        if (TextUtils.equals(getCode(response), "0")) {
                            PayEntity entity = new Gson().fromJson(getData(response), PayEntity.class);
                            if (entity != null) {
                                if (TextUtils.equals(pay_type, "2")) {
                                    onAlipay(entity.getAli_sign());
                                } else {
                                    onWxPay(entity.getApp_id(), entity.getPartner(), entity.getPrepayid(), entity.getNoncestr(), entity.getTimestamp(), entity.getSign());
                                }
                            } else {
                                ToastUtil.showShortToast(getMessage(response));
                            }
                        } else {
                            ToastUtil.showShortToast(getMessage(response));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true, true, "正在加载..."));
    }

    private void onWxPay(String app_id, String partner, String prepayid, String noncestr, String timestamp, String sign) {

        msgApi = WXAPIFactory.createWXAPI(mContext, null);
        // The result comes back asynchronously through WXPayEntryActivity's listener rather than
        // from sendReq, and success reaches paySuccess just as the Alipay path does.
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
        PayReq req = new PayReq();
        req.appId = "WECHAT_APP_ID_PLACEHOLDER";
        req.partnerId = partner;
        req.prepayId = prepayid;
        // The fixed package value that WeChat app payment requires; the other fields come straight
        // from the server's signed reply.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.sign = sign;
        // The app is registered before sendReq so that the WeChat SDK accepts the request.
        msgApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        msgApi.sendReq(req);
    }

    private void onAlipay(String ali_sign) {
                // payV2 blocks until the Alipay flow finishes, so it runs on a new thread; passing
                // true asks the SDK to show its own loading indicator.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(RechargeActivity.this);
                        Map<String, String> result = alipay.payV2(ali_sign, true);
                        Log.i("msp", result.toString());
                        // The result map goes back as msg.obj under SDK_PAY_FLAG, which mHandler's
                        // first case casts back to a Map and wraps in PayResult.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();

    }
}
