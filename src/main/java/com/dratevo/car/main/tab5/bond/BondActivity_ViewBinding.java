/*
 * Binds BondActivity's six view fields by id. The constructor looks up each view in a source view
 * and assigns it to the target activity's field, and unbind clears those fields and drops the
 * target so the views are no longer held.
 */
package com.dratevo.car.main.tab5.bond;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class BondActivity_ViewBinding implements Unbinder {
    private BondActivity target;

    public BondActivity_ViewBinding(BondActivity target) {
        // For an activity, the window's decor view is the root used for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public BondActivity_ViewBinding(BondActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has
        // another type, and the quoted field name appears in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
        target.tv_total_amount = Utils.findRequiredViewAsType(source,R.id.tv_total_amount,"field 'tv_total_amount'",TextView.class);

        target.tv_bond_amount = Utils.findRequiredViewAsType(source,R.id.tv_bond_amount,"field 'tv_bond_amount'",TextView.class);
        target.tv_bond_freeze = Utils.findRequiredViewAsType(source,R.id.tv_bond_freeze,"field 'tv_bond_freeze'",TextView.class);
    }

    @Override
    public void unbind() {
        BondActivity target = this.target;
        // A second unbind throws, because target has already been cleared to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvConfirm = null;
        target.tv_total_amount = null;

        target.tv_bond_amount = null;
        target.tv_bond_freeze = null;
    }
}
