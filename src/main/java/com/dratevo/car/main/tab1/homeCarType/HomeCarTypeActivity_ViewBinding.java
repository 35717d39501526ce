/*
 * Connects HomeCarTypeActivity's four @BindView fields to views found by id, and clears those
 * fields again on unbind.
 */
package com.dratevo.car.main.tab1.homeCarType;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the toolbar, title, list and refresh layout of activity_list. Each lookup throws if it is
 * missing.
 */
public class HomeCarTypeActivity_ViewBinding implements Unbinder {
    /**
     * This field is kept until unbind; null here means the bindings are already cleared.
     */
    private HomeCarTypeActivity target;

    public HomeCarTypeActivity_ViewBinding(HomeCarTypeActivity target) {
        // The window's decor view is used as the root, so the lookups search the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    public HomeCarTypeActivity_ViewBinding(HomeCarTypeActivity target, View source) {
        this.target = target;

        // The quoted field description is used in the exception message when the id is missing or
        // the view has the wrong type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeCarTypeActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call fails at the null check
        // instead of touching the activity.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
