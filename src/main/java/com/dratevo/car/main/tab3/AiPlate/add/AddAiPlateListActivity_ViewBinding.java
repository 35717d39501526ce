/*
 * Assigns the activity's five view fields by looking up each id under a root view and checking its
 * type, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as that root, so the layout must already be inflated.
 */
package com.dratevo.car.main.tab3.AiPlate.add;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Butter Knife binding for {@link AddAiPlateListActivity}.
 */
public class AddAiPlateListActivity_ViewBinding implements Unbinder {
  private AddAiPlateListActivity target;

  public AddAiPlateListActivity_ViewBinding(AddAiPlateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAiPlateListActivity_ViewBinding(AddAiPlateListActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws when the id is absent or the view is not of the named
    // class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AddAiPlateListActivity target = this.target;
    // Unbinding works only once: the target reference is cleared first, so a second call throws
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
