/*
 * Connects ApplyRefundActivity's ten view fields to the views with the same ids and clears them
 * again. The one-argument constructor searches the activity window's decor view, so any view in
 * the inflated layout can be found; the two-argument form searches a given root instead. Each
 * lookup is required and typed, so a missing id or a view of another class throws instead of
 * leaving a field null.
 */
package com.dratevo.car.main.tab5.bond.refund;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  @UiThread
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target, View source) {
    // target is kept so that unbind can later null exactly these fields on the same activity.
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    target.ll_un_bank = Utils.findRequiredViewAsType(source, R.id.ll_un_bank, "field 'll_un_bank'", LinearLayout.class);
    target.ll_bank_info = Utils.findRequiredViewAsType(source, R.id.ll_bank_info, "field 'll_bank_info'", LinearLayout.class);
    target.tv_bank_user_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_user_name, "field 'tv_bank_user_name'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_no = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tv_bank_no'", TextView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
  }

  /**
   * unbind nulls each of the ten fields and drops the target. Because of the null check above the
   * clearing, it can run only once, and a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.ll_bottom = null;
    target.et_reason = null;
    target.ll_un_bank = null;
    target.ll_bank_info = null;
    target.tv_bank_user_name = null;
    target.tv_bank_name = null;
    target.tv_bank_no = null;
    target.et_amount = null;
  }
}
