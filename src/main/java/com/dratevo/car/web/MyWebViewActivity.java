/*
 * Full-screen WebView screen for one address passed in the "url" extra. startAction builds the
 * intent; initData reads the extra and closes with a toast when it is empty, otherwise loads it.
 * The WebViewClient hands non-web schemes to other apps through openOutside, the WebChromeClient
 * drives the progress bar and toolbar title, and both the toolbar arrow and the back key step back
 * through page history before closing. The activity's lifecycle calls are forwarded to the
 * WebView, which is destroyed on exit.
 */
package com.dratevo.car.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.utils.ToastUtil;

/**
 * In-app browser for H5 pages (agreements, banners, notices, reports, customer service). The
 * toolbar shows the page title; back steps through the page history before closing.
 */
public class MyWebViewActivity extends BaseActivity {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * Set from the intent in initData, where it may become null.
     */
    private String url = "";

    /**
     * Opens url in this screen. No login check.
     */
    public static void startAction(Context context, String url) {
        Intent intent = new Intent(context, MyWebViewActivity.class);
        // The "url" key must match the one initData reads.
        intent.putExtra("url", url);
        // Callers may pass an application or service context.
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, else
            // startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view: this screen has no MVP layer.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Pages on http (H5 host) may load images from https and the other way round.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    @Override
    public void initListeners() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http(s) links itself; true means
                // openOutside has already handled the link.
                return openOutside(url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar1.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again for any lower value, as
                // when a new page starts.
                progressBar1.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Pages without a <title> report their address; it is not shown.
                if (!TextUtils.isEmpty(title) && !TextUtils.equals(title, view.getUrl())) {
                    mTvTitle.setText(title);
                }
            }
        });
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        // Covers both a missing extra (null) and an empty one.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShortToast("获取链接失败");
            finish();
            return;
        }
        mWebView.loadUrl(url);
    }

    /**
     * http(s) stays in the page; other schemes (tel:, mailto:, app links) go to the app that
     * handles them.
     */
    private boolean openOutside(String link) {
        // A null link is left to the WebView as well.
        if (link == null || link.startsWith("http://") || link.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast("未找到可打开该链接的应用");
        }
        // True even when no app was found, so the WebView never tries to load the unknown scheme
        // itself.
        return true;
    }

    private void goBack() {
        if (mWebView.canGoBack()) {
            // The toolbar arrow behaves like the back key in onKeyDown.
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only consumed while there is page history; otherwise the activity handles back as usual
        // and closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the WebView's own pause and resume in step with the activity's.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached and destroyed before the bindings are cleared.
        if (mWebView != null) {
            // Stops any load still in progress before teardown.
            mWebView.stopLoading();
            if (mWebView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            // destroy comes after removing the view from its parent; the WebView cannot be used
            // afterwards.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
