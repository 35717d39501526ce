/*
 * Fills the four ButterKnife-bound view fields of SelectBankActivity by id from a root view, and
 * clears them on unbind. findRequiredViewAsType fails at once if a view is missing or has the
 * wrong type. rv_hot is not handled here because it sits in an inflated header.
 */
package com.dratevo.car.main.tab5.wallet.withdrawal;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class SelectBankActivity_ViewBinding implements Unbinder {
  private SelectBankActivity target;

  public SelectBankActivity_ViewBinding(SelectBankActivity target) {
    // With no root given, the window's decor view is used, so every id is searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectBankActivity_ViewBinding(SelectBankActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rv_index = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rv_index'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectBankActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.rv_index = null;
  }
}
