/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to the views with matching ids
 * under the given root, and clears those fields again on unbind.
 */
package com.dratevo.car.main.tab1.homeSearch.homeSearchCar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchCarFragment_ViewBinding implements Unbinder {
    private SearchCarFragment target;

    public SearchCarFragment_ViewBinding(SearchCarFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, and the quoted field name appears in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchCarFragment target = this.target;
        // target is nulled on the first unbind, so a second call fails here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
