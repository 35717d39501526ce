/*
 * Butter Knife binding for OrderActivity: the constructor looks up six views by id and assigns
 * them to the activity's fields, and unbind clears them again.
 */
package com.dratevo.car.main.tab5.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class OrderActivity_ViewBinding implements Unbinder {
    private OrderActivity target;

    public OrderActivity_ViewBinding(OrderActivity target) {
        // Without an explicit root view, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public OrderActivity_ViewBinding(OrderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with that id is missing or not of the given
        // class, so the layout must contain all six views.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvSearchText = Utils.findRequiredViewAsType(source, R.id.mTvSearchText, "field 'mTvSearchText'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
        target.mIvCleanSearch = Utils.findRequiredViewAsType(source, R.id.mIvCleanSearch, "field 'mIvCleanSearch'", ImageView.class);
        target.rv_tab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rv_tab'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OrderActivity target = this.target;
        // unbind may run only once; a second call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvSearchText = null;
        target.mEtSearch = null;
        target.mIvCleanSearch = null;
        target.rv_tab = null;
        target.viewPager = null;
    }
}
