/*
 * Connects CarListFragment's list and refresh views to the inflated layout and clears them again.
 * The constructor looks up each view by ID, checks its type and writes it into the fragment's
 * fields. unbind nulls those fields and the stored target, so a second unbind throws.
 */
package com.dratevo.car.main.tab4;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CarListFragment_ViewBinding implements Unbinder {
  private CarListFragment target;

  public CarListFragment_ViewBinding(CarListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CarListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
