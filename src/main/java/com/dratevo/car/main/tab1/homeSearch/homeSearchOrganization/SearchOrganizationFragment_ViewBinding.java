/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields to the views with matching ids
 * under the given root, and nulls them again on unbind.
 */
package com.dratevo.car.main.tab1.homeSearch.homeSearchOrganization;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchOrganizationFragment_ViewBinding implements Unbinder {
  private SearchOrganizationFragment target;

  public SearchOrganizationFragment_ViewBinding(SearchOrganizationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or names a view of another type, and the
    // message carries the quoted field name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchOrganizationFragment target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
  }
}
