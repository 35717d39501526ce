/*
 * Finds the offer list screen's toolbar, title, list and refresh layout by id, assigns them to the
 * activity's fields, and nulls them again on unbind. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. A missing or mistyped view throws
 * during binding.
 */
package com.dratevo.car.main.tab5.offer;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OfferListActivity_ViewBinding implements Unbinder {
  private OfferListActivity target;

  public OfferListActivity_ViewBinding(OfferListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfferListActivity_ViewBinding(OfferListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OfferListActivity target = this.target;
    // A second unbind throws here because the reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
