/*
 * Fills the verification screen's nine annotated view fields by finding their ids under a root
 * view, and sets them back to null on unbind. This covers the toolbar and title, the entry form
 * with its two input fields, and the verified panel with its three text views.
 */
package com.dratevo.car.main.tab5.person.realAuthentication;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class RealAuthenticationActivity_ViewBinding implements Unbinder {
    private RealAuthenticationActivity target;

    public RealAuthenticationActivity_ViewBinding(RealAuthenticationActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RealAuthenticationActivity_ViewBinding(RealAuthenticationActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has the wrong type, so every one of
        // these ids must exist in the activity's layout.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.ll_un_real = Utils.findRequiredViewAsType(source, R.id.ll_un_real, "field 'll_un_real'", LinearLayout.class);
        target.et_realname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'et_realname'", EditText.class);
        target.et_id_no = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'et_id_no'", EditText.class);
        target.ll_real = Utils.findRequiredViewAsType(source, R.id.ll_real, "field 'll_real'", LinearLayout.class);
        target.tv_realname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tv_realname'", TextView.class);
        target.tv_id_no = Utils.findRequiredViewAsType(source, R.id.tv_id_no, "field 'tv_id_no'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    public void unbind() {
        RealAuthenticationActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are set to null, code in the activity that touches them would fail,
        // so they must not be used after unbind.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.ll_un_real = null;
        target.et_realname = null;
        target.et_id_no = null;
        target.ll_real = null;
        target.tv_realname = null;
        target.tv_id_no = null;
        target.tv_time = null;
    }
}
