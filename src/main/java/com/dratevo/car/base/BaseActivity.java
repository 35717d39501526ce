/*
 * Base class for the screens. onCreate builds the screen, and onDestroy undoes the binding and the
 * presenter and closes any loading dialog. Subclasses supply the layout, the presenter and its
 * view through abstract hooks. The loading dialog works through a ProgressDialogHandler:
 * showProgressDialog and dismissProgressDialog do nothing until initProgressDialog has created it.
 * The static JSON readers pass straight to BasePresenter, so a screen can read a reply envelope
 * without going through its presenter.
 */
package com.dratevo.car.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dratevo.car.R;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: sets its layout, binds its views, attaches its presenter, then runs
 * initImmersionBar, initViews, initListeners and initData in that order.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends RxAppCompatActivity {
    /**
     * Set to this activity in onCreate, before any subclass hook runs.
     */
    protected Context mContext;
    protected P mPresenter;
    protected ImmersionBar mImmersionBar;
    protected View mNoDataView;
    protected View mErrorView;
    private Unbinder unbinder;
    /**
     * Null until initProgressDialog is called, and each call replaces it.
     */
    private ProgressDialogHandler mProgressDialogHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // content already set.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // Inflated with no parent, so these views are detached and ready for a subclass to place
        // wherever it needs an empty or error state.
        mNoDataView = getLayoutInflater().inflate(R.layout.empty_view, null);
        mErrorView = getLayoutInflater().inflate(R.layout.error_view, null);
        // createPresenter may return null for a screen with no presenter; then no view is
        // attached, and onDestroy skips detaching.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(createView());
        }
        // The hooks run only after the presenter has its view, so a request started in initData
        // has a view to report to.
        initImmersionBar();
        initViews();
        initListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // detachView sets the presenter's mView to null, which drops its reference to this
            // destroyed screen.
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Closes a dialog that is still open when the screen goes away; with no handler this does
        // nothing.
        dismissProgressDialog();
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract V createView();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void hideSoftKeyBoard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Call this before showProgressDialog. A later call makes a new handler, and the dismiss
     * messages then go only to the new one, so a dialog the earlier handler showed is not closed
     * by them.
     */
    public void initProgressDialog(ProgressCancelListener listener, boolean cancelable, String msg) {
        mProgressDialogHandler = new ProgressDialogHandler(this, listener, cancelable, msg);
    }

    public void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // Posting a message, rather than showing the dialog directly, makes the dialog code
            // run on the main looper whichever thread calls this.
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
        }
    }

    public static String getCode(String json) {
        return BasePresenter.getCode(json);
    }

    public static String getMessage(String json) {
        return BasePresenter.getMessage(json);
    }

    public static String getData(String json) {
        return BasePresenter.getData(json);
    }

    public static String getJson(String json, String key) {
        return BasePresenter.getJson(json, key);
    }

    public static <T> T getObject(String json, Type type) {
        return BasePresenter.getObject(json, type);
    }
}
