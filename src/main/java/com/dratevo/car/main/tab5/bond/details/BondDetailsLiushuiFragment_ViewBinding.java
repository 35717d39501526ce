/*
 * Binds the fragment's recycler view and refresh layout from its root view, and clears both again
 * in unbind, which may run only once.
 */
package com.dratevo.car.main.tab5.bond.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BondDetailsLiushuiFragment_ViewBinding implements Unbinder {
    private BondDetailsLiushuiFragment target;

    public BondDetailsLiushuiFragment_ViewBinding(BondDetailsLiushuiFragment target, View source) {
        this.target = target;

        // The lookup throws when the id is absent or of another type, and the quoted text names
        // the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BondDetailsLiushuiFragment target = this.target;
        // A second unbind finds target already nulled and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
