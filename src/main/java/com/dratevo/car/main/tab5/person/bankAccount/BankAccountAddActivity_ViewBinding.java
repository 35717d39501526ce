/*
 * Binds the toolbar, the title, the three input fields, the bank name text and the bottom bar of
 * BankAccountAddActivity by id, and clears them on unbind(). Each of the seven ids must exist in
 * the layout with the declared type, or construction fails.
 */
package com.dratevo.car.main.tab5.person.bankAccount;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class BankAccountAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. It is null after unbind(), which guards against a second
   * release.
   */
  private BankAccountAddActivity target;

  /**
   * Uses the window decor view as the root, so the content view must already be set.
   */
  public BankAccountAddActivity_ViewBinding(BankAccountAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root that contains the layout works here; each lookup casts to the field's declared type.
   */
  public BankAccountAddActivity_ViewBinding(BankAccountAddActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.et_bank_user_name = Utils.findRequiredViewAsType(source, R.id.et_bank_user_name, "field 'et_bank_user_name'", EditText.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.et_bank_sub_name = Utils.findRequiredViewAsType(source, R.id.et_bank_sub_name, "field 'et_bank_sub_name'", EditText.class);
    target.et_bank_no = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'et_bank_no'", EditText.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BankAccountAddActivity target = this.target;
    // Throws on a repeated call rather than clearing an activity that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.et_bank_user_name = null;
    target.tv_bank_name = null;
    target.et_bank_sub_name = null;
    target.et_bank_no = null;
    target.ll_bottom = null;
  }
}
