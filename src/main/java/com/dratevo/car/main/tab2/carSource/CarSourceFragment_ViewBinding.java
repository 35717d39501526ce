/*
 * Connects CarSourceFragment to its layout. The constructor looks up each required view in the
 * source tree and assigns it to the fragment's field. It also wires the four filter containers to
 * onViewClicked through debouncing listeners and keeps those views so unbind can detach them.
 * unbind clears the target, the fields and the listeners, and a second call throws.
 */
package com.dratevo.car.main.tab2.carSource;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CarSourceFragment_ViewBinding implements Unbinder {
  private CarSourceFragment target;

  /**
   * These four fields hold the clickable filter containers, in the order brand, price, kilometers
   * and screen, so unbind can remove their listeners.
   */
  private View view7f080194;

  private View view7f0801d4;

  private View view7f0801b9;

  private View view7f0801d9;

  public CarSourceFragment_ViewBinding(final CarSourceFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required; the quoted string names the field or method in the failure message
    // if the view is missing.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_kilometers = Utils.findRequiredViewAsType(source, R.id.tv_kilometers, "field 'tv_kilometers'", TextView.class);
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_brand, "method 'onViewClicked'");
    view7f080194 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked, so the
    // brand entry gets this filtering on top of its own DoubleUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
    view7f0801d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kilometers, "method 'onViewClicked'");
    view7f0801b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screen, "method 'onViewClicked'");
    view7f0801d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarSourceFragment target = this.target;
    // A null target means unbind has already run, so a second call fails instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.tv_brand = null;
    target.tv_price = null;
    target.tv_kilometers = null;
    target.tv_screen = null;

    // Detaching each listener drops its reference to the fragment, and nulling the field releases
    // the view.
    view7f080194.setOnClickListener(null);
    view7f080194 = null;
    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
    view7f0801b9.setOnClickListener(null);
    view7f0801b9 = null;
    view7f0801d9.setOnClickListener(null);
    view7f0801d9 = null;
  }
}
