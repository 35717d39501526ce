/*
 * Fills the fields of the read-only business identity screen, BusinessAuthInfoActivity, with views
 * looked up by id, and clears them again when unbind is called. Binding happens once, at
 * construction; unbind may be called only once. The assignments depend on the activity's view
 * fields being non-private and the ids existing in its layout.
 */
package com.dratevo.car.main.tab5.person.businessAuth.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class BusinessAuthInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as released.
   */
  private BusinessAuthInfoActivity target;

  public BusinessAuthInfoActivity_ViewBinding(BusinessAuthInfoActivity target) {
    // Uses the activity window's decor view as the search root, so the activity's layout must
    // already be set when this binder is created.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessAuthInfoActivity_ViewBinding(BusinessAuthInfoActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // Any id that is missing, or whose view is not a TextView or ImageView as requested, throws
    // during construction, before the activity can use a half-filled set of fields.
    target.tv_business_name = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tv_business_name'", TextView.class);
    target.tv_uscc_code = Utils.findRequiredViewAsType(source, R.id.tv_uscc_code, "field 'tv_uscc_code'", TextView.class);
    target.tv_business_term = Utils.findRequiredViewAsType(source, R.id.tv_business_term, "field 'tv_business_term'", TextView.class);
    target.tv_legal_person_name = Utils.findRequiredViewAsType(source, R.id.tv_legal_person_name, "field 'tv_legal_person_name'", TextView.class);
    target.tv_legal_person_code = Utils.findRequiredViewAsType(source, R.id.tv_legal_person_code, "field 'tv_legal_person_code'", TextView.class);
    target.tv_legal_person_name2 = Utils.findRequiredViewAsType(source, R.id.tv_legal_person_name2, "field 'tv_legal_person_name2'", TextView.class);
    target.tv_legal_person_code2 = Utils.findRequiredViewAsType(source, R.id.tv_legal_person_code2, "field 'tv_legal_person_code2'", TextView.class);
    target.iv_business_license = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'iv_business_license'", ImageView.class);
    target.iv_business_place = Utils.findRequiredViewAsType(source, R.id.iv_business_place, "field 'iv_business_place'", ImageView.class);
    target.iv_depute_pic = Utils.findRequiredViewAsType(source, R.id.iv_depute_pic, "field 'iv_depute_pic'", ImageView.class);
    target.iv_idcard_pic1 = Utils.findRequiredViewAsType(source, R.id.iv_idcard_pic1, "field 'iv_idcard_pic1'", ImageView.class);
    target.iv_idcard_pic2 = Utils.findRequiredViewAsType(source, R.id.iv_idcard_pic2, "field 'iv_idcard_pic2'", ImageView.class);
    target.iv_idcard_pic3 = Utils.findRequiredViewAsType(source, R.id.iv_idcard_pic3, "field 'iv_idcard_pic3'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusinessAuthInfoActivity target = this.target;
    // A second call finds target already null and fails loudly here instead of clearing fields on
    // an activity it no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every assignment made in the constructor is undone here, so the activity holds none of the
    // views after unbinding.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.tv_business_name = null;
    target.tv_uscc_code = null;
    target.tv_business_term = null;
    target.tv_legal_person_name = null;
    target.tv_legal_person_code = null;
    target.tv_legal_person_name2 = null;
    target.tv_legal_person_code2 = null;
    target.iv_business_license = null;
    target.iv_business_place = null;
    target.iv_depute_pic = null;
    target.iv_idcard_pic1 = null;
    target.iv_idcard_pic2 = null;
    target.iv_idcard_pic3 = null;
  }
}
