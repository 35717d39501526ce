/*
 * Connects SubscribeDetailsActivity's view fields to its layout. The constructors look up each id
 * under a source view, cast it to the declared type and assign it to the activity's field, and
 * unbind later nulls those fields so the activity no longer holds the views.
 */
package com.dratevo.car.main.tab5.followSubscribe.subscribeDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class SubscribeDetailsActivity_ViewBinding implements Unbinder {
    private SubscribeDetailsActivity target;

    public SubscribeDetailsActivity_ViewBinding(SubscribeDetailsActivity target) {
        // Without an explicit source, lookups start from the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public SubscribeDetailsActivity_ViewBinding(SubscribeDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or of another type; the quoted field
        // name is used in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
        target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SubscribeDetailsActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means this binding no longer holds the activity.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvConfirm = null;

        target.tv_title = null;
        target.tv_sub_title = null;
        target.ll_more = null;
        target.tv_more = null;
        target.iv_more = null;

        target.viewPager = null;
    }
}
