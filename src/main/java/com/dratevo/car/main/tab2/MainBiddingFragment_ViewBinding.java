/*
 * Binds MainBiddingFragment's toolbar, tab strip, pager and city label by id, and routes clicks on
 * the search icon and the city row to onViewClicked; unbind clears the fields and detaches both
 * listeners.
 */
package com.dratevo.car.main.tab2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class MainBiddingFragment_ViewBinding implements Unbinder {
  private MainBiddingFragment target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f080169;

  private View view7f0801a3;

  public MainBiddingFragment_ViewBinding(final MainBiddingFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view7f080169 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one it has passed on,
    // so a double tap opens the search or the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    view7f0801a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainBiddingFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rv_tab = null;
    target.viewPager = null;
    target.tv_city = null;

    // Removing the listeners drops their references to the fragment, which the anonymous listeners
    // hold through target.
    view7f080169.setOnClickListener(null);
    view7f080169 = null;
    view7f0801a3.setOnClickListener(null);
    view7f0801a3 = null;
  }
}
