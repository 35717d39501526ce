package com.dratevo.car.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the result of a payment. It hands the result to the listener the
 * paying screen set before sending its PayReq, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set by the paying screen right before sendReq; cleared once a result is delivered.
     */
    private static WXPayResultListener mWXPayResultListener;

    private IWXAPI api;

    public static void setWXPayResultListener(WXPayResultListener listener) {
        mWXPayResultListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        // An intent that is not a WeChat callback leaves nothing to wait for.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // WeChat sends only pay results here. 0 is success; -1 (error) and -2 (cancelled by the
        // user) are failures.
        WXPayResultListener listener = mWXPayResultListener;
        mWXPayResultListener = null;
        if (listener != null) {
            if (resp.errCode == 0) {
                listener.onPaySuccess();
            } else {
                listener.onPayError();
            }
        }
        finish();
    }

    public interface WXPayResultListener {
        void onPaySuccess();

        void onPayError();
    }
}
