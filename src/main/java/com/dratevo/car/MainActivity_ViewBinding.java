/*
 * Fills MainActivity's two @BindView fields with views looked up under a source view, using the
 * window's decor view when none is given. findRequiredViewAsType throws if either view is missing
 * or has the wrong type.
 */
package com.dratevo.car;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.widght.NoTouchViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mNoTouchViewPager = Utils.findRequiredViewAsType(source, R.id.mNoTouchViewPager, "field 'mNoTouchViewPager'", NoTouchViewPager.class);
    target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding works once: the target is nulled first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoTouchViewPager = null;
    target.rv_tab = null;
  }
}
