/*
 * Binds the views of the payment layout to MaintenancePayActivity's @BindView fields by id, and
 * nulls those fields on unbind, following ButterKnife's Unbinder contract.
 */
package com.dratevo.car.main.tab3.maintenance.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class MaintenancePayActivity_ViewBinding implements Unbinder {
    private MaintenancePayActivity target;

    public MaintenancePayActivity_ViewBinding(MaintenancePayActivity target) {
        // Searches the whole window through the decor view, so it must be called after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public MaintenancePayActivity_ViewBinding(MaintenancePayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.iv_ali = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'iv_ali'", ImageView.class);
        target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
        target.tv_coupon_count = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tv_coupon_count'", TextView.class);
        target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MaintenancePayActivity target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so the binding holds no reference to the activity
        // even before its fields are nulled.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.iv_ali = null;
        target.iv_wechat = null;
        target.tv_amount = null;
        target.tv_total_amount = null;
        target.tv_coupon_count = null;
        target.ll_pay = null;
        target.ll_bottom = null;
    }
}
