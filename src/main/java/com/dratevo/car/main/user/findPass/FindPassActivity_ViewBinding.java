/*
 * Connects the recovery screen's six @BindView fields to the views with matching ids under a root
 * view, and releases them again on unbind. The one-argument constructor uses the window's decor
 * view as the root. findRequiredViewAsType fails when an id is missing or the view has another
 * type, and names the field in its message. unbind works only once, because target is cleared on
 * the first call.
 */
package com.dratevo.car.main.user.findPass;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class FindPassActivity_ViewBinding implements Unbinder {
    private FindPassActivity target;

    public FindPassActivity_ViewBinding(FindPassActivity target) {
        // Uses the whole window as the search root, so these ids must exist somewhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public FindPassActivity_ViewBinding(FindPassActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.tv_send_code = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    }

    @Override
    public void unbind() {
        FindPassActivity target = this.target;
        if (target == null) {
            // A second unbind lands here, because the first call already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a repeated unbind throw instead of quietly
        // succeeding.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.et_phone = null;
        target.et_pass = null;
        target.et_code = null;
        target.tv_send_code = null;
    }
}
