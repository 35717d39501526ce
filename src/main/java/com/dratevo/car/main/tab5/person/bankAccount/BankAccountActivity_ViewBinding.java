/*
 * Binds the toolbar, the title and the two bank text views of BankAccountActivity by id, and
 * clears them again on unbind(). Construction fails if any of the four ids is missing or has
 * another view type.
 */
package com.dratevo.car.main.tab5.person.bankAccount;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class BankAccountActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null target marks the binding as already released.
   */
  private BankAccountActivity target;

  /**
   * Searches the window's decor view, so the layout must be set before this runs.
   */
  public BankAccountActivity_ViewBinding(BankAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankAccountActivity_ViewBinding(BankAccountActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_no = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tv_bank_no'", TextView.class);
  }

  @Override
  public void unbind() {
    BankAccountActivity target = this.target;
    // Unbinding twice throws instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.tv_bank_name = null;
    target.tv_bank_no = null;
  }
}
