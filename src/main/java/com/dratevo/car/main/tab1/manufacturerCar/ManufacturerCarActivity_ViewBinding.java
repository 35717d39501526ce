/*
 * Binds the activity's toolbar, title text, RecyclerView and SmartRefreshLayout fields to the
 * views found by id, and nulls all four of them on unbind.
 */
package com.dratevo.car.main.tab1.manufacturerCar;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ManufacturerCarActivity_ViewBinding implements Unbinder {
  private ManufacturerCarActivity target;

  /**
   * When only the activity is given, the views are looked up in its window's decor view, which
   * holds the whole content layout.
   */
  public ManufacturerCarActivity_ViewBinding(ManufacturerCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManufacturerCarActivity_ViewBinding(ManufacturerCarActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or names a view of another type, so a
    // layout missing any of these four views fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ManufacturerCarActivity target = this.target;
    // A second unbind throws because target is nulled on the first. Nulling the fields drops this
    // activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
