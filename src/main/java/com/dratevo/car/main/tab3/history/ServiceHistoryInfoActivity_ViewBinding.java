/*
 * Looks up ServiceHistoryInfoActivity's toolbar, title and list by id in the given view tree and
 * assigns them to its fields; unbind clears them. A view that is absent or of another type fails
 * at bind time, and unbind throws if called twice.
 */
package com.dratevo.car.main.tab3.history;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class ServiceHistoryInfoActivity_ViewBinding implements Unbinder {
  private ServiceHistoryInfoActivity target;

  public ServiceHistoryInfoActivity_ViewBinding(ServiceHistoryInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceHistoryInfoActivity_ViewBinding(ServiceHistoryInfoActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // Only the list is bound here. The header's tips view sits in a separately inflated layout, so
    // the activity finds it itself.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceHistoryInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
