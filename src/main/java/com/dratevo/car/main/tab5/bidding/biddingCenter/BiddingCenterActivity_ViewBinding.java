/*
 * Looks up the four views of BiddingCenterActivity by id in a source view, assigns them to the
 * activity's fields, and sets those fields back to null on unbind. The one-argument constructor
 * uses the window's decor view as the source, so the activity's content must already be set when
 * it runs.
 */
package com.dratevo.car.main.tab5.bidding.biddingCenter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BiddingCenterActivity_ViewBinding implements Unbinder {
  private BiddingCenterActivity target;

  public BiddingCenterActivity_ViewBinding(BiddingCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BiddingCenterActivity_ViewBinding(BiddingCenterActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BiddingCenterActivity target = this.target;
    // A second unbind throws because the first one cleared target, so each binding allows exactly
    // one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
