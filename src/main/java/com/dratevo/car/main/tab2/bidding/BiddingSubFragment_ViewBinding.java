/*
 * Binds the fragment's three annotated view fields. The constructor looks each one up by id in the
 * given root view and casts it to its declared type, and unbind sets them back to null. A second
 * unbind call throws IllegalStateException because the target is cleared on the first.
 */
package com.dratevo.car.main.tab2.bidding;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BiddingSubFragment_ViewBinding implements Unbinder {
  private BiddingSubFragment target;

  @UiThread
  public BiddingSubFragment_ViewBinding(BiddingSubFragment target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup throw with the field name in the
    // message.
    target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_tab = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
