/*
 * Connects the registration screen's nine @BindView fields to the views with matching ids under a
 * root view, and releases them on unbind. The one-argument constructor searches the window's decor
 * view. findRequiredViewAsType fails when an id is missing or the view has another type, and names
 * the field in its message. unbind may run only once: target is cleared on the first call, so a
 * second call throws IllegalStateException.
 */
package com.dratevo.car.main.user.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The whole window is the search root, so each id must be present in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // Each lookup is by id and also checks the type: a view with the right id but a different
        // class fails just as a missing id does.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.tv_send_code = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
        target.iv_eye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
        target.tv_user_agree = Utils.findRequiredViewAsType(source, R.id.tv_user_agree, "field 'tv_user_agree'", TextView.class);
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any repeated unbind throw instead of quietly
        // succeeding.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.et_phone = null;
        target.et_pass = null;
        target.et_code = null;
        target.tv_send_code = null;
        target.iv_eye = null;
        target.tv_user_agree = null;
        target.iv_select = null;
    }
}
