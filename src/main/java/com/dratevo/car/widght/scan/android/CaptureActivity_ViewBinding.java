/*
 * Looks up the scanner screen's views by id under a source view and stores each in a field of the
 * activity, then nulls those fields on unbind. Construct once the layout is in place, and unbind
 * once when the views are no longer needed.
 */
package com.dratevo.car.widght.scan.android;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.car.R;

/**
 * Binds the scanner's preview, viewfinder, header and bottom bar. Each lookup throws if it is
 * missing.
 */
public class CaptureActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private CaptureActivity target;

    public CaptureActivity_ViewBinding(CaptureActivity target) {
        // With no source given, the search covers the whole window decor view, so the activity's
        // content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
        this.target = target;

        // Each lookup searches under source for the id and casts the view to the given class; the
        // quoted text names the field in the error raised when the view is absent.
        target.preview_view = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'preview_view'", SurfaceView.class);
        target.viewfinder_view = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinder_view'", ViewfinderView.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", RelativeLayout.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.backIv, "field 'backIv'", ImageView.class);
        target.flashLightLayout = Utils.findRequiredViewAsType(source, R.id.flashLightLayout, "field 'flashLightLayout'", LinearLayout.class);
        target.flashLightIv = Utils.findRequiredViewAsType(source, R.id.flashLightIv, "field 'flashLightIv'", ImageView.class);
        target.flashLightTv = Utils.findRequiredViewAsType(source, R.id.flashLightTv, "field 'flashLightTv'", TextView.class);
        target.albumLayout = Utils.findRequiredViewAsType(source, R.id.albumLayout, "field 'albumLayout'", LinearLayout.class);
        target.albumIv = Utils.findRequiredViewAsType(source, R.id.albumIv, "field 'albumIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        CaptureActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so any later call finds null and stops at the
        // check above.
        this.target = null;

        // After this, the activity must not touch these fields.
        target.preview_view = null;
        target.viewfinder_view = null;
        target.headerLayout = null;
        target.backIv = null;
        target.flashLightLayout = null;
        target.flashLightIv = null;
        target.flashLightTv = null;
        target.albumLayout = null;
        target.albumIv = null;
    }
}
