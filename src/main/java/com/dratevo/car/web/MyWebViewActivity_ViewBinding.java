/*
 * Fills the activity's four view fields from the layout and clears them again in unbind.
 */
package com.dratevo.car.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

/**
 * Binds the web screen's toolbar, title, progress bar and WebView. Each lookup throws if it is
 * missing.
 */
public class MyWebViewActivity_ViewBinding implements Unbinder {
    private MyWebViewActivity target;

    public MyWebViewActivity_ViewBinding(MyWebViewActivity target) {
        // Without a view given, lookups run on the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public MyWebViewActivity_ViewBinding(MyWebViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted field name goes into that message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        MyWebViewActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second call reach the throw above.
        this.target = null;

        // Nulling the fields lets the views be collected even if the activity object outlives its
        // screen.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.progressBar1 = null;
        target.mWebView = null;
    }
}
