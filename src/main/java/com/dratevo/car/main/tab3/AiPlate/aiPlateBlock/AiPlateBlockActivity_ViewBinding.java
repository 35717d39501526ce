/*
 * Links the activity's six view fields to views found by id, and releases them on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Butter Knife's findRequiredViewAsType fails at bind time if a view is missing or has
 * the wrong type.
 */
package com.dratevo.car.main.tab3.AiPlate.aiPlateBlock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AiPlateBlockActivity_ViewBinding implements Unbinder {
  private AiPlateBlockActivity target;

  public AiPlateBlockActivity_ViewBinding(AiPlateBlockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AiPlateBlockActivity_ViewBinding(AiPlateBlockActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AiPlateBlockActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding view references after unbind.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.ll_bottom = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
