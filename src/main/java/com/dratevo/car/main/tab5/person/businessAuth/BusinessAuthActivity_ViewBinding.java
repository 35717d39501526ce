/*
 * Connects the business-authentication layout's views to fields of BusinessAuthActivity and later
 * lets go of them, through ButterKnife's Unbinder contract. A constructor finds each required view
 * by id under a root view, casts it to the field's type and assigns it straight into the activity.
 * unbind clears the same fields in the same order. The fields must not be private, because they
 * are written directly from this class in the same package.
 */
package com.dratevo.car.main.tab5.person.businessAuth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class BusinessAuthActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are being filled; unbind sets it to null so a second unbind can be
   * detected.
   */
  private BusinessAuthActivity target;

  public BusinessAuthActivity_ViewBinding(BusinessAuthActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity window are found; the
    // layout must already be inflated into the window or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessAuthActivity_ViewBinding(BusinessAuthActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is absent under source or the view is
    // not of the requested class; the quoted field description is used in that message so the
    // failing field can be named.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.iv_business_license = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'iv_business_license'", ImageView.class);
    target.iv_business_place = Utils.findRequiredViewAsType(source, R.id.iv_business_place, "field 'iv_business_place'", ImageView.class);
    target.iv_depute_pic = Utils.findRequiredViewAsType(source, R.id.iv_depute_pic, "field 'iv_depute_pic'", ImageView.class);
    target.rly_business_license = Utils.findRequiredViewAsType(source, R.id.rly_business_license, "field 'rly_business_license'", RelativeLayout.class);
    target.rly_business_place = Utils.findRequiredViewAsType(source, R.id.rly_business_place, "field 'rly_business_place'", RelativeLayout.class);
    target.rly_depute_pic = Utils.findRequiredViewAsType(source, R.id.rly_depute_pic, "field 'rly_depute_pic'", RelativeLayout.class);
    target.iv_license_del = Utils.findRequiredViewAsType(source, R.id.iv_license_del, "field 'iv_license_del'", ImageView.class);
    target.iv_place_del = Utils.findRequiredViewAsType(source, R.id.iv_place_del, "field 'iv_place_del'", ImageView.class);
    target.iv_depute_del = Utils.findRequiredViewAsType(source, R.id.iv_depute_del, "field 'iv_depute_del'", ImageView.class);
    target.tv_business_term = Utils.findRequiredViewAsType(source, R.id.tv_business_term, "field 'tv_business_term'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.et_business_name = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'et_business_name'", EditText.class);
    target.et_uscc_code = Utils.findRequiredViewAsType(source, R.id.et_uscc_code, "field 'et_uscc_code'", EditText.class);
    target.et_legal_person_name = Utils.findRequiredViewAsType(source, R.id.et_legal_person_name, "field 'et_legal_person_name'", EditText.class);
    target.et_legal_person_code = Utils.findRequiredViewAsType(source, R.id.et_legal_person_code, "field 'et_legal_person_code'", EditText.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing the stored target first makes a repeated unbind find null and throw,
    // rather than silently clearing the fields twice.
    BusinessAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be freed even if the activity object stays
    // reachable after it is destroyed.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.iv_business_license = null;
    target.iv_business_place = null;
    target.iv_depute_pic = null;
    target.rly_business_license = null;
    target.rly_business_place = null;
    target.rly_depute_pic = null;
    target.iv_license_del = null;
    target.iv_place_del = null;
    target.iv_depute_del = null;
    target.tv_business_term = null;
    target.iv_select = null;
    target.et_business_name = null;
    target.et_uscc_code = null;
    target.et_legal_person_name = null;
    target.et_legal_person_code = null;
  }
}
