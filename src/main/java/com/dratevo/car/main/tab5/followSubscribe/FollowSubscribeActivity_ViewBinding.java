/*
 * Binds the five toolbar, tab and pager views of FollowSubscribeActivity by id and clears them on
 * unbind.
 */
package com.dratevo.car.main.tab5.followSubscribe;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class FollowSubscribeActivity_ViewBinding implements Unbinder {
  private FollowSubscribeActivity target;

  @UiThread
  public FollowSubscribeActivity_ViewBinding(FollowSubscribeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowSubscribeActivity_ViewBinding(FollowSubscribeActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so a layout without all
    // five views cannot be bound.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowSubscribeActivity target = this.target;
    // Dropping the target before clearing the fields makes any later unbind throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.rv_tab = null;
    target.viewPager = null;
  }
}
