/*
 * Binds each annotated view field of OrderPayActivity to its view by id and clears those fields
 * again on unbind. The one-argument constructor uses the window's decor view as the root to
 * search. Each lookup requires a view of the stated type, and the quoted field name is used in the
 * error when one is missing. Binding and unbinding must match one to one, because the target
 * reference is cleared on the first unbind.
 */
package com.dratevo.car.main.tab5.order.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind and set to null there, so the binding stops referring to the
     * activity.
     */
    private OrderPayActivity target;

    public OrderPayActivity_ViewBinding(OrderPayActivity target) {
        // Searching from the decor view covers the whole window, so views anywhere in the content
        // layout are found.
        this(target, target.getWindow().getDecorView());
    }

    public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the layout lacks the id or the view has another type,
        // rather than leaving a null field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.iv_waller = Utils.findRequiredViewAsType(source, R.id.iv_waller, "field 'iv_waller'", ImageView.class);
        target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
        target.iv_ali = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'iv_ali'", ImageView.class);
        target.tv_deal_price = Utils.findRequiredViewAsType(source, R.id.tv_deal_price, "field 'tv_deal_price'", TextView.class);
        target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
        target.tv_all_amount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tv_all_amount'", TextView.class);
        target.tv_auction_amount = Utils.findRequiredViewAsType(source, R.id.tv_auction_amount, "field 'tv_auction_amount'", TextView.class);
        target.tv_coupon_amount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tv_coupon_amount'", TextView.class);
        target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        target.tv_total_amount2 = Utils.findRequiredViewAsType(source, R.id.tv_total_amount2, "field 'tv_total_amount2'", TextView.class);
        target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderPayActivity target = this.target;
        // A second unbind call finds target already null and throws, so unbinding is allowed once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set back to null so the activity holds no views after unbinding.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.iv_waller = null;
        target.iv_wechat = null;
        target.iv_ali = null;
        target.tv_deal_price = null;
        target.tv_commission = null;
        target.tv_all_amount = null;
        target.tv_auction_amount = null;
        target.tv_coupon_amount = null;
        target.tv_total_amount = null;
        target.tv_balance = null;
        target.tv_total_amount2 = null;
        target.ll_pay = null;
    }
}
