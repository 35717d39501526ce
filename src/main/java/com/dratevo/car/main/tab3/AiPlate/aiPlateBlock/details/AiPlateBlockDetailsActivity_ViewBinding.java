/*
 * Binds the toolbar, title and cover image of AiPlateBlockDetailsActivity by view id, and clears
 * those fields again on unbind.
 */
package com.dratevo.car.main.tab3.AiPlate.aiPlateBlock.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class AiPlateBlockDetailsActivity_ViewBinding implements Unbinder {
    private AiPlateBlockDetailsActivity target;

    public AiPlateBlockDetailsActivity_ViewBinding(AiPlateBlockDetailsActivity target) {
        // Without an explicit root view, the views are looked up in the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public AiPlateBlockDetailsActivity_ViewBinding(AiPlateBlockDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is absent or the view
        // has another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    }

    @Override
    public void unbind() {
        AiPlateBlockDetailsActivity target = this.target;
        // unbind works once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.iv_cover = null;
    }
}
