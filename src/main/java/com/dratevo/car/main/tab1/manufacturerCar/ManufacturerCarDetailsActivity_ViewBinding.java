/*
 * Binds the details activity's toolbar, title text and ViewPager fields to the views found by id,
 * and nulls those three fields on unbind.
 */
package com.dratevo.car.main.tab1.manufacturerCar;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class ManufacturerCarDetailsActivity_ViewBinding implements Unbinder {
  private ManufacturerCarDetailsActivity target;

  /**
   * When only the activity is given, the views are looked up in its window's decor view, which
   * holds the whole content layout.
   */
  public ManufacturerCarDetailsActivity_ViewBinding(ManufacturerCarDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManufacturerCarDetailsActivity_ViewBinding(ManufacturerCarDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or names a view of another type, and the
    // quoted field name appears in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ManufacturerCarDetailsActivity target = this.target;
    // A second unbind throws because target was nulled on the first. Nulling the fields drops this
    // activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.viewPager = null;
  }
}
