/*
 * Shows a web page in a bottom sheet, opening it at once from inside the constructor. JavaScript
 * and DOM storage are on, and a plain WebViewClient keeps navigation inside the sheet. Close and
 * confirm both only dismiss. The dismiss listener restores the host window's dimming and then
 * stops and destroys the WebView, so each instance can show its page only once.
 */
package com.dratevo.car.widght.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dratevo.car.R;

/**
 * Bottom sheet showing a web page (rules, agreements) in mWebView. It shows itself during
 * construction; close and the confirm button dismiss it, and the web view is released then.
 */
public class WebViewPopupWindow {

    private PopupWindow webViewPopupWindow;

    public WebViewPopupWindow(final Context mContext, Activity activity, String url) {
        View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_webview, null);
        webViewPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popup = v.findViewById(R.id.popupwindow);
        // An empty listener makes the root clickable, so taps on blank parts of the sheet are
        // swallowed.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        final WebView mWebView = v.findViewById(R.id.mWebView);
        WebSettings settings = mWebView.getSettings();
        // Turns on JavaScript and DOM storage for pages that rely on them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With the wide viewport and overview mode together, the page is zoomed out to fit the
        // sheet's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside the sheet instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        // A null url leaves the web view blank but still shows the sheet.
        if (url != null) {
            mWebView.loadUrl(url);
        }

        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webViewPopupWindow.dismiss();
            }
        });
        v.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webViewPopupWindow.dismiss();
            }
        });

        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        webViewPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        webViewPopupWindow.setFocusable(true);
        webViewPopupWindow.setOutsideTouchable(false);
        webViewPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        webViewPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        webViewPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
                // Loading is stopped before the WebView is destroyed. After destroy the view must
                // not be used again, which is why teardown happens only on dismiss.
                mWebView.stopLoading();
                mWebView.destroy();
            }
        });
        // Pushes the settings made after showAtLocation to the popup that is already showing.
        webViewPopupWindow.update();
    }

    public void dismiss() {
        webViewPopupWindow.dismiss();
    }
}
