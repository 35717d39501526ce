/*
 * Binds RechargeActivity's annotated view fields by looking up each id under a root view and
 * assigning the typed result straight into the activity's fields. unbind() releases them and marks
 * the binding as used up.
 */
package com.dratevo.car.main.tab5.bond.recharge;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // With no root given, the lookup starts from the window's decor view, which contains the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // field name appears in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
        target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
        target.iv_ali = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'iv_ali'", ImageView.class);
        target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
        target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // A second unbind fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so that the activity no longer holds references to its
        // views.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.et_amount = null;
        target.iv_wechat = null;
        target.iv_ali = null;
        target.tv_total_amount = null;
        target.ll_pay = null;
        target.ll_bottom = null;
    }
}
