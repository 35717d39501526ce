/*
 * Shows a consent prompt whose body is an H5 page from Api.HOST_H5, loaded into an embedded
 * WebView, with a service link and two buttons. The link opens the same page in MyWebViewActivity
 * and leaves the dialog open. Cancel reports "2" and confirm reports "1" to the single
 * ClickListener, and each then dismisses, so callers branch on that string.
 */
package com.dratevo.car.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.web.MyWebViewActivity;

public class PermissionOneDialog extends Dialog implements View.OnClickListener {

    private Context context;

    public PermissionOneDialog(Context context) {
        super(context, R.style.dialogStyle);
        this.context = context;
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * This is read at tap time, so setClickListener works before or after the dialog is shown.
     */
    private ClickListener mClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_one);
        initListener();
    }

    private TextView mTvService;

    private void initListener() {
        WebView mWebView = findViewById(R.id.mWebView);
        // Page scripts run, but they cannot open new windows on their own and cannot read content
        // URLs.
        mWebView.getSettings().setJavaScriptEnabled(true);  //设置支持Javascript
        //设置后，加载的H5中如果有调用“window.open”打开页面的代码则无法打开页面
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        //不允许网页访问 content url
        mWebView.getSettings().setAllowContentAccess(false);
        // Color 0 is fully transparent, so the dialog's own background shows behind the page.
        mWebView.setBackgroundColor(0); // 设置背景色
        mWebView.getSettings().setSupportZoom(false); //禁用放大缩小
        mWebView.getSettings().setBuiltInZoomControls(true); // 有缩放效果
        mWebView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        mWebView.setVerticalScrollBarEnabled(false); // 垂直不显示滚动条
        // Wide viewport, single-column layout and overview mode together fit the page to the
        // WebView's width, since user zoom is turned off.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//缩放至屏幕的大小
        mWebView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.requestFocus();
        // Mixed-content mode exists only from API 21, so older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许加载混合内容
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Automatic image loading is turned on from API 19 and turned off below it.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        mWebView.loadUrl(Api.HOST_H5 + "/infomation.html?id=2");

        mTvService = findViewById(R.id.mTvService);


        mTvService.setOnClickListener(this);
        findViewById(R.id.mTvCancel).setOnClickListener(this);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The service link keeps the dialog open. Only the two buttons dismiss it, and each
        // notifies the listener first.
        switch (v.getId()) {
            case R.id.mTvService:
                MyWebViewActivity.startAction(context, Api.HOST_H5 + "/infomation.html?id=2");
                break;
            case R.id.mTvCancel:
                if (mClickListener != null) {
                    mClickListener.onClick("2");
                }
                dismiss();
                break;
            case R.id.mTvConfirm:
                if (mClickListener != null) {
                    mClickListener.onClick("1");
                }
                dismiss();
                break;
        }
    }

    public interface ClickListener {
        void onClick(String type);
    }
}
