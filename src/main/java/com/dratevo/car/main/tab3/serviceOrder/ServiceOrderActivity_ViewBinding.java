/*
 * Fills the activity's nine bound view fields by id from a root view and clears them again on
 * unbind. Utils.findRequiredViewAsType fails when an id is missing from the layout or has an
 * unexpected view type, so the layout must contain all nine. The one-argument constructor uses the
 * window's decor view as the root, so the activity's content view must be set before it runs.
 */
package com.dratevo.car.main.tab3.serviceOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ServiceOrderActivity_ViewBinding implements Unbinder {
    private ServiceOrderActivity target;

    public ServiceOrderActivity_ViewBinding(ServiceOrderActivity target) {
        // Using the decor view means the lookup covers the whole window, toolbar included.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceOrderActivity_ViewBinding(ServiceOrderActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
        target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.tv_no_data_text = Utils.findRequiredViewAsType(source, R.id.tv_no_data_text, "field 'tv_no_data_text'", TextView.class);
        target.iv_no_data_pic = Utils.findRequiredViewAsType(source, R.id.iv_no_data_pic, "field 'iv_no_data_pic'", ImageView.class);
    }

    /**
     * Nulling target first makes a second call throw, so each binding can be released only once.
     * Nulling the fields lets the views be collected while the activity object lives on.
     */
    @Override
    public void unbind() {
        ServiceOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.rv_tab = null;
        target.rv_type = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.ll_no_data = null;
        target.tv_no_data_text = null;
        target.iv_no_data_pic = null;
    }
}
