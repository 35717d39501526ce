/*
 * Base class for fragments. The context is captured in onAttach, the view and presenter are built
 * in onCreateView, and both are undone in onDestroyView. Unlike BaseActivity there is no initData
 * hook and no loading dialog. The status bar is left untouched unless a subclass calls
 * initImmersionBar itself. The static JSON readers pass straight to BasePresenter.
 */
package com.dratevo.car.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratevo.car.R;
import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every tab and sub-page: inflates its layout, binds its views, attaches its presenter, then runs
 * initViews and initListeners. The status bar is set up by the fragments that call
 * initImmersionBar from onViewCreated.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends RxFragment {
    protected Context mContext;
    protected P mPresenter;
    protected ImmersionBar mImmersionBar;
    protected View mNoDataView;
    protected View mErrorView;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored here so that onCreateView and startActivity(Class) have a context. It is null
        // before the first attach.
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mNoDataView = inflater.inflate(R.layout.empty_view, null);
        mErrorView = inflater.inflate(R.layout.error_view, null);
        // A new presenter is made on every onCreateView, so a view that is rebuilt gets a fresh
        // presenter. createPresenter may return null.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(createView());
        }
        initViews();
        initListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Detaching at onDestroyView rather than onDestroy matches the presenter's life to the
            // view's, which can end while the fragment itself lives on.
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract V createView();

    public abstract void initViews();

    public abstract void initListeners();

    /**
     * Never called by this class. A subclass must call it for mImmersionBar to be set.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    public void startActivity(Class<?> cls) {
        // Uses mContext, so this works only while the fragment is attached.
        startActivity(new Intent(mContext, cls));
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
