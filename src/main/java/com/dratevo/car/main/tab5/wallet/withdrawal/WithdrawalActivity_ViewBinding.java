/*
 * Fills the eight ButterKnife-bound view fields of WithdrawalActivity by id from a root view, and
 * nulls them all on unbind. findRequiredViewAsType fails at once if any id is missing from the
 * layout or the view has the wrong type. The type checks also fix which views must be editable:
 * the amount, account holder, card number and branch fields must be EditText, while the bank name
 * and balance only need to be TextView. The activity's onClick listener is not wired up here.
 */
package com.dratevo.car.main.tab5.wallet.withdrawal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // With no root given, the window's decor view is used, so ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.et_bank_user_name = Utils.findRequiredViewAsType(source, R.id.et_bank_user_name, "field 'et_bank_user_name'", EditText.class);
    target.et_bank_no = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'et_bank_no'", EditText.class);
    // tv_bank_name is bound as a TextView because its text is set only from user data or the bank
    // picker's result, never typed.
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.et_bank_sub_name = Utils.findRequiredViewAsType(source, R.id.et_bank_sub_name, "field 'et_bank_sub_name'", EditText.class);
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.et_amount = null;
    target.tv_balance = null;
    target.et_bank_user_name = null;
    target.et_bank_no = null;
    target.tv_bank_name = null;
    target.et_bank_sub_name = null;
  }
}
