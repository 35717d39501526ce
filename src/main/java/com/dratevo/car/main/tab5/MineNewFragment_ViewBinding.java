/*
 * Connects MineNewFragment's bound fields to views in its layout and sends taps on the title-bar
 * avatar, message and service icons to onViewClicked. The constructor looks up each view with a
 * description naming the field or method that needs it, and keeps the three clickable views so
 * unbind can detach their listeners. unbind clears both fields and listeners and works only once.
 */
package com.dratevo.car.main.tab5;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.dratevo.car.widght.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineNewFragment_ViewBinding implements Unbinder {
  private MineNewFragment target;

  private View headTitleView;

  private View messageView2;

  private View serviceView2;

  /**
   * Views are looked up in source, the fragment's layout root, so header views inflated later are
   * not covered here.
   */
  public MineNewFragment_ViewBinding(MineNewFragment target, View source) {
    this.target = target;

    View view;
    target.mLayTitle = Utils.findRequiredViewAsType(source, R.id.mLayTitle, "field 'mLayTitle'", LinearLayout.class);
    target.rly_person = Utils.findRequiredViewAsType(source, R.id.rly_person, "field 'rly_person'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head_title, "field 'iv_head_title' and method 'onViewClicked'");
    target.iv_head_title = Utils.castView(view, R.id.iv_head_title, "field 'iv_head_title'", CircleImageView.class);
    headTitleView = view;
    // The debouncing listener filters rapid repeat taps before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_message_num2 = Utils.findRequiredViewAsType(source, R.id.tv_message_num2, "field 'tv_message_num2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_message2, "method 'onViewClicked'");
    messageView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service2, "method 'onViewClicked'");
    serviceView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineNewFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayTitle = null;
    target.rly_person = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.iv_head_title = null;
    target.tv_message_num2 = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // classes.
    headTitleView.setOnClickListener(null);
    headTitleView = null;
    messageView2.setOnClickListener(null);
    messageView2 = null;
    serviceView2.setOnClickListener(null);
    serviceView2 = null;
  }
}
