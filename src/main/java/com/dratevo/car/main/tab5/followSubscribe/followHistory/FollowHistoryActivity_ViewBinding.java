/*
 * Connects FollowHistoryActivity's four bound views and releases them again. The one-argument
 * constructor uses the window's decor view as the search root and hands off to the two-argument
 * one. That constructor looks up each required view by id under source and assigns it to the
 * activity's field. unbind nulls those fields and drops the target; a second call throws
 * IllegalStateException.
 */
package com.dratevo.car.main.tab5.followSubscribe.followHistory;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FollowHistoryActivity_ViewBinding implements Unbinder {
  private FollowHistoryActivity target;

  public FollowHistoryActivity_ViewBinding(FollowHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowHistoryActivity_ViewBinding(FollowHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the view is missing or
    // has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FollowHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
