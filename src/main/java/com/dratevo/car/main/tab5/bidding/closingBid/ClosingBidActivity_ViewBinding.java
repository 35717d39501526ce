/*
 * Binds the views of ClosingBidActivity by ID and releases them again. A constructor finds the
 * toolbar, title, list and refresh layout in a source view and stores them in the activity's
 * fields. unbind clears those fields and may be called only once.
 */
package com.dratevo.car.main.tab5.bidding.closingBid;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClosingBidActivity_ViewBinding implements Unbinder {
  private ClosingBidActivity target;

  public ClosingBidActivity_ViewBinding(ClosingBidActivity target) {
    // When no source is given, the search runs over the window's decor view, so the activity's
    // content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public ClosingBidActivity_ViewBinding(ClosingBidActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error naming the field if the ID is absent or the view has
    // a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClosingBidActivity target = this.target;
    // target is set to null on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
