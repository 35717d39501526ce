/*
 * Binds the views of BiddingHistoryActivity by ID and releases them again. A constructor looks up
 * the toolbar, title, list and refresh layout in a source view and stores them in the activity's
 * fields. unbind clears those fields and can run only once.
 */
package com.dratevo.car.main.tab5.bidding.biddingHistory;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BiddingHistoryActivity_ViewBinding implements Unbinder {
  private BiddingHistoryActivity target;

  public BiddingHistoryActivity_ViewBinding(BiddingHistoryActivity target) {
    // With no source view given, the activity window's decor view is searched, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BiddingHistoryActivity_ViewBinding(BiddingHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error naming the field if the ID is missing or the view has
    // another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BiddingHistoryActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
