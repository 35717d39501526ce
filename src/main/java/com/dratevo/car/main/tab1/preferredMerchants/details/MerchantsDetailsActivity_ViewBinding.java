/*
 * Binds the eight views the details activity uses, by resource id, from either a given root view
 * or the activity's window, and clears them on unbind. Each lookup requires the view to exist with
 * the declared type, and each instance can be unbound only once.
 */
package com.dratevo.car.main.tab1.preferredMerchants.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dratevo.car.R;

/**
 * 商家详情
 */
public class MerchantsDetailsActivity_ViewBinding implements Unbinder {
  private MerchantsDetailsActivity target;

  @UiThread
  public MerchantsDetailsActivity_ViewBinding(MerchantsDetailsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantsDetailsActivity_ViewBinding(MerchantsDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so the layout must contain all eight views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_institution_name = Utils.findRequiredViewAsType(source, R.id.tv_institution_name, "field 'tv_institution_name'", TextView.class);
    target.tv_total_session_num = Utils.findRequiredViewAsType(source, R.id.tv_total_session_num, "field 'tv_total_session_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw above and drops this object's reference
    // to the activity.
    this.target = null;

    // After this, the activity's bound view fields read as null.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.app_bar_layout = null;
    target.rv_tab = null;
    target.viewPager = null;
    target.iv_cover = null;
    target.tv_institution_name = null;
    target.tv_total_session_num = null;
  }
}
