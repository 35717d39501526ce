/*
 * Connects HomeFragment to its inflated layout with Butter Knife. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and routes clicks on fourteen views to
 * the fragment's single onViewClicked handler. The views that carry listeners are also kept here
 * so unbind can detach them. Construction needs the layout to exist already, and unbind runs once
 * when the fragment's view is torn down, leaving every bound fragment field null.
 */
package com.dratevo.car.main.tab1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; clearing it there marks the binding as spent, so a second unbind call
   * throws.
   */
  private HomeFragment target;

  /**
   * Views wired to click listeners, kept so unbind can remove each listener. Without them the
   * listeners, which capture the fragment, would stay attached to the views.
   */
  private View llSearch;
  private View llCity;
  private View ivMessage;
  private View ivCollect;
  private View rlyMoreMerchants;
  private View llMerchants1;
  private View llMerchants2;
  private View llMerchants3;
  private View llBrand;
  private View llPrice;
  private View llKilometers;
  private View llScreen;
  private View ivScan;
  private View tvMoreNotice;

  /**
   * Every id is searched inside source. Any id missing from it makes the lookup fail with the
   * quoted field or method name in the message, so a layout change that removes or renames an id
   * breaks construction rather than leaving a null field.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each click target in turn, once per listener below.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    // Bound as a plain View, so no type check is made for it.
    target.v_top = Utils.findRequiredView(source, R.id.v_top, "field 'v_top'");
    // The field name differs from its id: mBanner is looked up by R.id.banner.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.rv_banner_index = Utils.findRequiredViewAsType(source, R.id.rv_banner_index, "field 'rv_banner_index'", RecyclerView.class);
    target.rv_home_button = Utils.findRequiredViewAsType(source, R.id.rv_home_button, "field 'rv_home_button'", RecyclerView.class);
    target.rv_home_botton_index = Utils.findRequiredViewAsType(source, R.id.rv_home_botton_index, "field 'rv_home_botton_index'", RecyclerView.class);
    target.rv_car = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rv_car'", RecyclerView.class);
    target.tv_institution_name1 = Utils.findRequiredViewAsType(source, R.id.tv_institution_name1, "field 'tv_institution_name1'", TextView.class);
    target.tv_institution_name2 = Utils.findRequiredViewAsType(source, R.id.tv_institution_name2, "field 'tv_institution_name2'", TextView.class);
    target.tv_institution_name3 = Utils.findRequiredViewAsType(source, R.id.tv_institution_name3, "field 'tv_institution_name3'", TextView.class);
    target.tv_car_num1 = Utils.findRequiredViewAsType(source, R.id.tv_car_num1, "field 'tv_car_num1'", TextView.class);
    target.tv_car_num2 = Utils.findRequiredViewAsType(source, R.id.tv_car_num2, "field 'tv_car_num2'", TextView.class);
    target.tv_car_num3 = Utils.findRequiredViewAsType(source, R.id.tv_car_num3, "field 'tv_car_num3'", TextView.class);
    target.iv_pic_url1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_url1, "field 'iv_pic_url1'", ImageView.class);
    target.iv_pic_url2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_url2, "field 'iv_pic_url2'", ImageView.class);
    target.iv_pic_url3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_url3, "field 'iv_pic_url3'", ImageView.class);
    target.tv_search_hint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tv_search_hint'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    target.banner_notice = Utils.findRequiredViewAsType(source, R.id.banner_notice, "field 'banner_notice'", Banner.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_kilometers = Utils.findRequiredViewAsType(source, R.id.tv_kilometers, "field 'tv_kilometers'", TextView.class);
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Each click target is looked up, remembered in its own field and given a listener that calls
    // onViewClicked with the clicked view. The fragment therefore tells the fourteen targets apart
    // by the view's id.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearch = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the previous
    // debounced click's re-enable has run on the main thread. This state is shared across all such
    // listeners, which damps double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    llCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    ivMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "method 'onViewClicked'");
    ivCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The more-merchants row and the three merchant rows below go to the same handler; only the
    // view's id differs.
    view = Utils.findRequiredView(source, R.id.rly_more_merchants, "method 'onViewClicked'");
    rlyMoreMerchants = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_merchants1, "method 'onViewClicked'");
    llMerchants1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_merchants2, "method 'onViewClicked'");
    llMerchants2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_merchants3, "method 'onViewClicked'");
    llMerchants3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The brand, price, kilometers and screen rows follow the same pattern, each feeding
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_brand, "method 'onViewClicked'");
    llBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
    llPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kilometers, "method 'onViewClicked'");
    llKilometers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screen, "method 'onViewClicked'");
    llScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last click target, and also the last listener removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_more_notice, "method 'onViewClicked'");
    tvMoreNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches every listener set in the constructor, so the
   * fragment keeps no views once its layout is gone.
   */
  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any other work. A repeated call
    // then hits the null check and throws IllegalStateException instead of clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each fragment field assigned in the constructor is reset here; a field added there must also
    // be added to this list.
    target.mToolbar = null;
    target.v_top = null;
    target.mBanner = null;
    target.rv_banner_index = null;
    target.rv_home_button = null;
    target.rv_home_botton_index = null;
    target.rv_car = null;
    target.tv_institution_name1 = null;
    target.tv_institution_name2 = null;
    target.tv_institution_name3 = null;
    target.tv_car_num1 = null;
    target.tv_car_num2 = null;
    target.tv_car_num3 = null;
    target.iv_pic_url1 = null;
    target.iv_pic_url2 = null;
    target.iv_pic_url3 = null;
    target.tv_search_hint = null;
    target.tv_city = null;
    target.ll_notice = null;
    target.banner_notice = null;
    target.tv_brand = null;
    target.tv_price = null;
    target.tv_kilometers = null;
    target.tv_screen = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped, since each one holds the fragment
    // and calls onViewClicked on it.
    llSearch.setOnClickListener(null);
    llSearch = null;
    llCity.setOnClickListener(null);
    llCity = null;
    ivMessage.setOnClickListener(null);
    ivMessage = null;
    ivCollect.setOnClickListener(null);
    ivCollect = null;
    rlyMoreMerchants.setOnClickListener(null);
    rlyMoreMerchants = null;
    llMerchants1.setOnClickListener(null);
    llMerchants1 = null;
    llMerchants2.setOnClickListener(null);
    llMerchants2 = null;
    llMerchants3.setOnClickListener(null);
    llMerchants3 = null;
    llBrand.setOnClickListener(null);
    llBrand = null;
    llPrice.setOnClickListener(null);
    llPrice = null;
    llKilometers.setOnClickListener(null);
    llKilometers = null;
    llScreen.setOnClickListener(null);
    llScreen = null;
    ivScan.setOnClickListener(null);
    ivScan = null;
    tvMoreNotice.setOnClickListener(null);
    tvMoreNotice = null;
  }
}
