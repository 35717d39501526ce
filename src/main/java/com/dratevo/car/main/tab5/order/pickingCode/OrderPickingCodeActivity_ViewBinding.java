/*
 * Wires OrderPickingCodeActivity to its layout. The constructor finds each bound field by resource
 * id under the given root and assigns it, and unbind sets those fields back to null. A binding can
 * be unbound only once.
 */
package com.dratevo.car.main.tab5.order.pickingCode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class OrderPickingCodeActivity_ViewBinding implements Unbinder {
  private OrderPickingCodeActivity target;

  public OrderPickingCodeActivity_ViewBinding(OrderPickingCodeActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPickingCodeActivity_ViewBinding(OrderPickingCodeActivity target, View source) {
    this.target = target;

    // Throws at once, naming the field, if an id is missing or has the wrong view type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.tv_pickup_code = Utils.findRequiredViewAsType(source, R.id.tv_pickup_code, "field 'tv_pickup_code'", TextView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.tv_chk_contacts = Utils.findRequiredViewAsType(source, R.id.tv_chk_contacts, "field 'tv_chk_contacts'", TextView.class);
    target.tv_chk_contacts_tel = Utils.findRequiredViewAsType(source, R.id.tv_chk_contacts_tel, "field 'tv_chk_contacts_tel'", TextView.class);
    target.tv_institution_name = Utils.findRequiredViewAsType(source, R.id.tv_institution_name, "field 'tv_institution_name'", TextView.class);
    target.tv_chk_address = Utils.findRequiredViewAsType(source, R.id.tv_chk_address, "field 'tv_chk_address'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPickingCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the null check above.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.tv_pickup_code = null;
    target.iv_code = null;
    target.tv_chk_contacts = null;
    target.tv_chk_contacts_tel = null;
    target.tv_institution_name = null;
    target.tv_chk_address = null;
  }
}
