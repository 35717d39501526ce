/*
 * Wires a BiddingDetailsActivity to its layout. The constructor looks up each required view by id
 * under a root view and stores the display views straight into the activity's fields. It attaches
 * click listeners to nine views, and all of them forward to the activity's single onViewClicked
 * handler. The clickable views are also kept in this object's own fields so that unbind can detach
 * their listeners later. Binding happens once, at construction; unbind may then be called only
 * once, and it clears both the activity's fields and the kept views.
 */
package com.dratevo.car.main.tab2.bidding.biddingDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dratevo.car.R;

/**
 * Holds the bound activity and the clickable views from construction until unbind.
 */
public class BiddingDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings have already been
   * released.
   */
  private BiddingDetailsActivity target;

  /**
   * Kept so unbind can remove the listener; tv_hint is the only view here that is both stored on
   * the activity and made clickable.
   */
  private View tvHintView;
  private View ivBackView;
  private View ivShareView;
  private View llBrandView;
  private View llPriceView;
  private View llKilometersView;
  private View llScreenView;
  private View ivAddHintView;
  private View ivGoTopView;

  public BiddingDetailsActivity_ViewBinding(BiddingDetailsActivity target) {
    // Searches from the window's decor view, so every id must exist in the activity's current
    // content; call this only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when its id is absent, with the description string naming the
   * field or method. The constructor therefore stops at the first missing id, and the fields
   * assigned before it stay set.
   */
  public BiddingDetailsActivity_ViewBinding(final BiddingDetailsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    View view;
    // One lookup serves as both the activity's field and the click source, so the found view is
    // cast rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_hint, "field 'tv_hint' and method 'onViewClicked'");
    target.tv_hint = Utils.castView(view, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    tvHintView = view;
    // Clicks pass through a debouncing listener, so rapid repeated taps do not each reach
    // onViewClicked. The handler receives the clicked view and must tell the nine sources apart
    // itself, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_session_name = Utils.findRequiredViewAsType(source, R.id.tv_session_name, "field 'tv_session_name'", TextView.class);
    target.tv_show_car_num = Utils.findRequiredViewAsType(source, R.id.tv_show_car_num, "field 'tv_show_car_num'", TextView.class);
    target.tv_show_time = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tv_show_time'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_kilometers = Utils.findRequiredViewAsType(source, R.id.tv_kilometers, "field 'tv_kilometers'", TextView.class);
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    // From here on the views are click targets only: they are not assigned to the activity, and
    // this object's fields hold the only references to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brand, "method 'onViewClicked'");
    llBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kilometers, "method 'onViewClicked'");
    llKilometersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screen, "method 'onViewClicked'");
    llScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_hint, "method 'onViewClicked'");
    ivAddHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_top, "method 'onViewClicked'");
    ivGoTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BiddingDetailsActivity target = this.target;
    // A second call fails here instead of silently doing nothing, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every view it was given, so none outlive the binding
    // through the activity.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.tv_hint = null;
    target.app_bar_layout = null;
    target.iv_cover = null;
    target.tv_session_name = null;
    target.tv_show_car_num = null;
    target.tv_show_time = null;
    target.viewPager = null;
    target.ll_top = null;
    target.tv_brand = null;
    target.tv_price = null;
    target.tv_kilometers = null;
    target.tv_screen = null;

    // Removing each listener cuts the link from the view back to the activity, which each
    // anonymous listener holds through its captured target.
    tvHintView.setOnClickListener(null);
    tvHintView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    llBrandView.setOnClickListener(null);
    llBrandView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llKilometersView.setOnClickListener(null);
    llKilometersView = null;
    llScreenView.setOnClickListener(null);
    llScreenView = null;
    ivAddHintView.setOnClickListener(null);
    ivAddHintView = null;
    ivGoTopView.setOnClickListener(null);
    ivGoTopView = null;
  }
}
