/*
 * ButterKnife-style binding that looks up each @BindView view of MaintenanceActivity by ID and
 * assigns it to the matching field. findRequiredViewAsType fails if a view is missing or of the
 * wrong type. unbind nulls the same ten fields and detaches the target, so one instance can be
 * unbound only once.
 */
package com.dratevo.car.main.tab3.maintenance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

public class MaintenanceActivity_ViewBinding implements Unbinder {
    private MaintenanceActivity target;

    public MaintenanceActivity_ViewBinding(MaintenanceActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public MaintenanceActivity_ViewBinding(MaintenanceActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);

        target.ll_upload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'll_upload'", LinearLayout.class);
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
        target.et_vin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'et_vin'", EditText.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_user_authorize = Utils.findRequiredViewAsType(source, R.id.tv_user_authorize, "field 'tv_user_authorize'", TextView.class);
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);

    }

    @Override
    public void unbind() {
        // The target is read into a local and the field cleared before the fields are nulled, so a
        // second unbind sees null and throws instead of clearing twice.
        MaintenanceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvConfirm = null;
        target.ll_upload = null;
        target.iv_pic = null;
        target.tv_change = null;
        target.et_vin = null;
        target.tv_type = null;
        target.tv_user_authorize = null;
        target.iv_select = null;
    }


}
