/*
 * Looks up the subscription edit screen's views by id, stores them in the activity's fields, and
 * clears those fields again on unbind. The one-argument constructor searches the activity window's
 * decor view, so it must run after the content view is set. The two-argument constructor accepts
 * any root view that holds these ids. Each lookup throws if its id is missing or the view has
 * another type, so the layout and the fields must stay in step. After unbind the activity must not
 * touch these views.
 */
package com.dratevo.car.main.tab5.followSubscribe.subscribeDetails.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.dratevo.car.widght.seekbar.RangeSeekBar;

public class SubscribeEditActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being filled. Unbind sets it to null, which lets a second unbind be
   * detected and stops the binding from holding the activity.
   */
  private SubscribeEditActivity target;

  public SubscribeEditActivity_ViewBinding(SubscribeEditActivity target) {
    // getDecorView is the window's root, so every id in the content layout, the toolbar included,
    // can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeEditActivity_ViewBinding(SubscribeEditActivity target, View source) {
    this.target = target;

    // Lookups run in order, and the first missing or mistyped view throws and leaves the later
    // fields unset. The quoted string only names the field in that exception message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ll_pinpai = Utils.findRequiredViewAsType(source, R.id.ll_pinpai, "field 'll_pinpai'", LinearLayout.class);
    target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", LinearLayout.class);
    target.ll_chepai = Utils.findRequiredViewAsType(source, R.id.ll_chepai, "field 'll_chepai'", LinearLayout.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.ll_mileage = Utils.findRequiredViewAsType(source, R.id.ll_mileage, "field 'll_mileage'", LinearLayout.class);
    target.ll_age = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.ll_emission = Utils.findRequiredViewAsType(source, R.id.ll_emission, "field 'll_emission'", LinearLayout.class);
    target.ll_lever = Utils.findRequiredViewAsType(source, R.id.ll_lever, "field 'll_lever'", LinearLayout.class);
    target.ll_fuel = Utils.findRequiredViewAsType(source, R.id.ll_fuel, "field 'll_fuel'", LinearLayout.class);
    target.rv_emission = Utils.findRequiredViewAsType(source, R.id.rv_emission, "field 'rv_emission'", RecyclerView.class);
    target.rv_country = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'rv_country'", RecyclerView.class);
    target.rv_fuel = Utils.findRequiredViewAsType(source, R.id.rv_fuel, "field 'rv_fuel'", RecyclerView.class);
    target.seekBar_price = Utils.findRequiredViewAsType(source, R.id.seekBar_price, "field 'seekBar_price'", RangeSeekBar.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.seekBar_mileage = Utils.findRequiredViewAsType(source, R.id.seekBar_mileage, "field 'seekBar_mileage'", RangeSeekBar.class);
    target.tv_mileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tv_mileage'", TextView.class);
    target.seekBar_age = Utils.findRequiredViewAsType(source, R.id.seekBar_age, "field 'seekBar_age'", RangeSeekBar.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.rv_city = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rv_city'", RecyclerView.class);
    target.rv_brand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rv_brand'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubscribeEditActivity target = this.target;
    // Calling unbind a second time fails here instead of passing silently, because target was
    // nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference before the fields is what makes the check above fire on any
    // later call.
    this.target = null;

    // Nulling each field releases the views, so the activity no longer holds the view tree. Every
    // field set in the constructor is cleared below, so a field added there needs a matching line
    // here.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.rv_tab = null;
    target.scrollView = null;
    target.ll_pinpai = null;
    target.ll_city = null;
    target.ll_chepai = null;
    target.ll_price = null;
    target.ll_mileage = null;
    target.ll_age = null;
    target.ll_emission = null;
    target.ll_lever = null;
    target.ll_fuel = null;
    target.rv_emission = null;
    target.rv_country = null;
    target.rv_fuel = null;
    target.seekBar_price = null;
    target.tv_price = null;
    target.seekBar_mileage = null;
    target.tv_mileage = null;
    target.seekBar_age = null;
    target.tv_age = null;
    target.rv_city = null;
    target.rv_brand = null;
  }
}
