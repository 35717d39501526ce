/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout from the given root view with
 * Utils.findRequiredViewAsType, which throws when either is missing or has the wrong type. unbind
 * nulls both fields and throws if it is called twice.
 */
package com.dratevo.car.main.tab5.wallet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletLiushuiFragment_ViewBinding implements Unbinder {
  private WalletLiushuiFragment target;

  public WalletLiushuiFragment_ViewBinding(WalletLiushuiFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WalletLiushuiFragment target = this.target;
    // The target is cleared before the fields, so a second unbind is reported instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
