/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout from its inflated root view by id, and
 * nulls them in unbind, which throws if called a second time.
 */
package com.dratevo.car.main.tab2.carSource.details.pic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CarSourcePicFragment_ViewBinding implements Unbinder {
  private CarSourcePicFragment target;

  /**
   * source is the root to search; a missing view or one of the wrong type fails in
   * findRequiredViewAsType.
   */
  public CarSourcePicFragment_ViewBinding(CarSourcePicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CarSourcePicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
