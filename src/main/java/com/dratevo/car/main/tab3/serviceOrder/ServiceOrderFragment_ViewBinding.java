/*
 * Fills the fragment's two bound views, the list and its refresh layout, by id from the given
 * root, and clears them on unbind. Unlike the activity binding, the root view must be passed in,
 * and a missing or wrongly typed id makes the lookup fail.
 */
package com.dratevo.car.main.tab3.serviceOrder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ServiceOrderFragment_ViewBinding implements Unbinder {
    private ServiceOrderFragment target;

    public ServiceOrderFragment_ViewBinding(ServiceOrderFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    /**
     * A second call throws because target is nulled first. Clearing both fields lets the view
     * hierarchy be released while the fragment object lives on.
     */
    @Override
    public void unbind() {
        ServiceOrderFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
