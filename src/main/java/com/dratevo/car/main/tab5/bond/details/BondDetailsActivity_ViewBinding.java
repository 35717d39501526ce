/*
 * Binds BondDetailsActivity's toolbar, title, tab RecyclerView and ViewPager by id from a source
 * view. unbind nulls those four fields and drops the target so the views are no longer held.
 */
package com.dratevo.car.main.tab5.bond.details;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class BondDetailsActivity_ViewBinding implements Unbinder {
    private BondDetailsActivity target;

    public BondDetailsActivity_ViewBinding(BondDetailsActivity target) {
        // The activity's window decor view serves as the root for each lookup.
        this(target, target.getWindow().getDecorView());
    }

    public BondDetailsActivity_ViewBinding(BondDetailsActivity target, View source) {
        this.target = target;

        // Throws, naming the quoted field, if the id is missing from the layout or has another
        // view type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BondDetailsActivity target = this.target;
        // A second unbind throws, because target has already been cleared to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.rv_tab = null;
        target.viewPager = null;
    }
}
