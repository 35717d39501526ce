/*
 * Binds the activity's toolbar, tab RecyclerView and ViewPager to its annotated fields by view id,
 * failing in Utils.findRequiredViewAsType when a view is missing or has another type, and clears
 * them again in unbind.
 */
package com.dratevo.car.main.tab2.carSource.details.pic;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class CarSourcePicActivity_ViewBinding implements Unbinder {
  private CarSourcePicActivity target;

  public CarSourcePicActivity_ViewBinding(CarSourcePicActivity target) {
    // Searches for the views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CarSourcePicActivity_ViewBinding(CarSourcePicActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CarSourcePicActivity target = this.target;
    // unbind works once, because the first call nulls target and a second call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rv_tab = null;
    target.viewPager = null;
  }
}
