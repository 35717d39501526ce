/*
 * Binds the four annotated views of HomeNoticeActivity by id and clears them again on unbind.
 */
package com.dratevo.car.main.tab1.notice;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeNoticeActivity_ViewBinding implements Unbinder {
    private HomeNoticeActivity target;

    public HomeNoticeActivity_ViewBinding(HomeNoticeActivity target) {
        // With no root view given, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HomeNoticeActivity_ViewBinding(HomeNoticeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeNoticeActivity target = this.target;
        // A second unbind throws, since the first one set target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
