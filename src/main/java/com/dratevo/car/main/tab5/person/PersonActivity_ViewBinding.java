/*
 * Connects the views of the person screen's layout to the matching fields of a PersonActivity and
 * later disconnects them. The one-argument constructor searches the activity's window decor view,
 * and the two-argument one searches any given root; both fill the same nineteen fields. Each
 * lookup must find a view of the declared type or construction fails, so the layout must contain
 * every listed id. unbind() then clears every field and can succeed only once per binding.
 */
package com.dratevo.car.main.tab5.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;
import com.dratevo.car.widght.CircleImageView;

/**
 * Implements Unbinder so a holder can release all the view references through a single unbind()
 * call.
 */
public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. unbind() sets it to null, and that null is how a second unbind() is
   * detected.
   */
  private PersonActivity target;

  /**
   * Uses the decor view as the search root, so the activity's content must already be set before
   * this runs; otherwise the lookups find nothing and fail.
   */
  public PersonActivity_ViewBinding(PersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each id under source and assigns it straight into the activity's package-visible
   * fields. The quoted text names the field in the exception raised when a view is missing or has
   * another type.
   */
  public PersonActivity_ViewBinding(PersonActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_member = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'iv_member'", ImageView.class);
    target.tv_business_name = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tv_business_name'", TextView.class);
    target.tv_un_real = Utils.findRequiredViewAsType(source, R.id.tv_un_real, "field 'tv_un_real'", TextView.class);
    target.tv_real = Utils.findRequiredViewAsType(source, R.id.tv_real, "field 'tv_real'", TextView.class);
    target.tv_bank_no = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tv_bank_no'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.rv_vip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rv_vip'", RecyclerView.class);
    target.ll_auction = Utils.findRequiredViewAsType(source, R.id.ll_auction, "field 'll_auction'", LinearLayout.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tv_auction_num = Utils.findRequiredViewAsType(source, R.id.tv_auction_num, "field 'tv_auction_num'", TextView.class);
    target.ll_identity = Utils.findRequiredViewAsType(source, R.id.ll_identity, "field 'll_identity'", LinearLayout.class);
    target.tv_identity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
    target.ll_business = Utils.findRequiredViewAsType(source, R.id.ll_business, "field 'll_business'", LinearLayout.class);
    target.tv_business_text = Utils.findRequiredViewAsType(source, R.id.tv_business_text, "field 'tv_business_text'", TextView.class);
    target.tv_business = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tv_business'", TextView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local and nulls the field first, so the binding holds no reference
    // even while the fields below are being cleared.
    PersonActivity target = this.target;
    // A second call finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity drop its hold on the view tree; any later use of
    // these fields sees null.
    target.mToolbar = null;
    target.iv_head = null;
    target.tv_name = null;
    target.iv_member = null;
    target.tv_business_name = null;
    target.tv_un_real = null;
    target.tv_real = null;
    target.tv_bank_no = null;
    target.tv_city = null;
    target.rv_vip = null;
    target.ll_auction = null;
    target.seekbar = null;
    target.tv_auction_num = null;
    target.ll_identity = null;
    target.tv_identity = null;
    target.ll_business = null;
    target.tv_business_text = null;
    target.tv_business = null;
    target.ll_pay = null;
  }
}
