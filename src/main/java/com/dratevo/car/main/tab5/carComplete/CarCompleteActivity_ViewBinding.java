/*
 * A ButterKnife binding that looks up the toolbar, title, list and refresh layout of
 * CarCompleteActivity by id and stores them in its fields, then nulls them again on unbind.
 */
package com.dratevo.car.main.tab5.carComplete;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CarCompleteActivity_ViewBinding implements Unbinder {
  private CarCompleteActivity target;

  public CarCompleteActivity_ViewBinding(CarCompleteActivity target) {
    // With no root view given, the window's decor view is searched, so this must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CarCompleteActivity_ViewBinding(CarCompleteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CarCompleteActivity target = this.target;
    // unbind may run only once: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
