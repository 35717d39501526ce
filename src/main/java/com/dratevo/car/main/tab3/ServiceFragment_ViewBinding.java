/*
 * Binds six ServiceFragment view fields from a supplied root view and routes clicks on the two
 * service entries to onViewClicked through debouncing listeners. The two clickable views are kept
 * in fields so unbind can detach their listeners as well as null the view fields. unbind throws if
 * the bindings were already cleared.
 */
package com.dratevo.car.main.tab3;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  /**
   * Kept so unbind can remove the click listener from the service-order entry.
   */
  private View view7f0801df;

  /**
   * Kept so unbind can remove the click listener from the service entry.
   */
  private View view7f0801de;

  /**
   * This is the only constructor, so the caller must supply the fragment's root view to search.
   */
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.v_view = Utils.findRequiredView(source, R.id.v_view, "field 'v_view'");
    target.rv_service = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rv_service'", RecyclerView.class);
    target.rv_service_index = Utils.findRequiredViewAsType(source, R.id.rv_service_index, "field 'rv_service_index'", RecyclerView.class);
    target.rv_question = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rv_question'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_service_order, "method 'onViewClicked'");
    view7f0801df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
    view7f0801de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mToolbar = null;
    target.iv_bg = null;
    target.v_view = null;
    target.rv_service = null;
    target.rv_service_index = null;
    target.rv_question = null;

    view7f0801df.setOnClickListener(null);
    view7f0801df = null;
    view7f0801de.setOnClickListener(null);
    view7f0801de = null;
  }
}
