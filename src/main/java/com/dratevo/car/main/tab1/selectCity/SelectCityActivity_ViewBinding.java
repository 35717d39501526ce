/*
 * Binds SelectCityActivity's toolbar, title and two recycler views by id when constructed, and
 * clears those fields again in unbind.
 */
package com.dratevo.car.main.tab1.selectCity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  /**
   * With only the activity given, views are looked up from its window's decor view.
   */
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is absent or the view has a
    // different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rv_index = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rv_index'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.rv_index = null;
  }
}
