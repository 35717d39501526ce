/*
 * Binds the fragment's recycler list and refresh layout from its inflated view by resource id, and
 * clears both fields again on unbind, which may run only once per binding instance.
 */
package com.dratevo.car.main.tab1.preferredMerchants;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 优选商家
 */
public class PreferredMerchantsFragment_ViewBinding implements Unbinder {
  private PreferredMerchantsFragment target;

  @UiThread
  public PreferredMerchantsFragment_ViewBinding(PreferredMerchantsFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the layout or the
    // view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferredMerchantsFragment target = this.target;
    // A second unbind reaches this throw, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
