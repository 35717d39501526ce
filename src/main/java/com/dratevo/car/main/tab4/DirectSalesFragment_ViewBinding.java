/*
 * Attaches DirectSalesFragment's toolbar, two recycler views, view pager and six text views to the
 * inflated layout, and routes clicks on nine further views to the fragment's onViewClicked. The
 * constructor finds each view by ID. Clickable views are also kept in fields of this class so that
 * unbind can later remove their listeners. unbind clears every fragment field and every listener,
 * and refuses a second call.
 */
package com.dratevo.car.main.tab4;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class DirectSalesFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private DirectSalesFragment target;

  /**
   * Each clickable view is held here only so that unbind can reach it to detach its listener.
   */
  private View llSearchView;
  private View llCityView;
  private View llBrandView;
  private View llPriceView;
  private View llKilometersView;
  private View llScreenView;
  private View ivMessageView;
  private View ivCollectView;
  private View ivScanView;

  public DirectSalesFragment_ViewBinding(final DirectSalesFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup, and its value is copied into the matching
    // field before the next lookup.
    View view;
    // findRequiredViewAsType fails if the ID is missing from the layout or the view has another
    // type, so the layout must contain all ten of these views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.rv_shop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rv_shop'", RecyclerView.class);
    target.rv_index = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rv_index'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_search_hint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tv_search_hint'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_kilometers = Utils.findRequiredViewAsType(source, R.id.tv_kilometers, "field 'tv_kilometers'", TextView.class);
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    // The description string names the target method and is used only in the error message when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then passes the
    // clicked view to onViewClicked, which receives it so it can tell the nine sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brand, "method 'onViewClicked'");
    llBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kilometers, "method 'onViewClicked'");
    llKilometersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screen, "method 'onViewClicked'");
    llScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three icon views share the same handler as the six views above.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "method 'onViewClicked'");
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DirectSalesFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled so that the fragment keeps no view references after unbind.
    target.mToolbar = null;
    target.rv_shop = null;
    target.rv_index = null;
    target.viewPager = null;
    target.tv_city = null;
    target.tv_search_hint = null;
    target.tv_brand = null;
    target.tv_price = null;
    target.tv_kilometers = null;
    target.tv_screen = null;

    // Each listener is removed before its view reference is dropped, so these views no longer call
    // back into the fragment.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llBrandView.setOnClickListener(null);
    llBrandView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llKilometersView.setOnClickListener(null);
    llKilometersView = null;
    llScreenView.setOnClickListener(null);
    llScreenView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
