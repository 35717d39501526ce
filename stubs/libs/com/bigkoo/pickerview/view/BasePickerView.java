/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no reachable registry serves:
 * the bottom dialog that shows a picker's custom layout.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

/**
 * Inflates the layout given to the builder's setLayoutRes and shows it in a dialog across the
 * bottom of the screen. Views of the layout are found by id name, so the pickers do not depend on
 * the app's R class.
 */
public abstract class BasePickerView {

    protected final PickerOptions options;
    protected final Context context;
    /** The inflated custom layout. */
    protected final View contentView;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        if (options.layoutRes == 0) {
            throw new IllegalStateException("setLayoutRes(layout, listener) is required: the picker has no built-in layout");
        }
        this.options = options;
        this.context = options.context;
        // inflated against a throwaway parent so the root keeps its layout_* attributes
        contentView = LayoutInflater.from(context).inflate(options.layoutRes, new FrameLayout(context), false);
    }

    /** The view with id {@code name} in the layout, or null when the layout has none. */
    protected View findViewByName(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : contentView.findViewById(id);
    }

    /** The block with id {@code name}; the layout must have it. */
    protected View requireView(String name) {
        View view = findViewByName(name);
        if (view == null) {
            throw new IllegalStateException("picker layout has no view with id \"" + name + "\"");
        }
        return view;
    }

    /** The wheel with id {@code name}, styled from the builder's settings, or null when absent. */
    protected WheelView findWheel(String name) {
        View view = findViewByName(name);
        if (view != null && !(view instanceof WheelView)) {
            throw new IllegalStateException("view \"" + name + "\" of the picker layout must be a " + WheelView.class.getName());
        }
        WheelView wheel = (WheelView) view;
        if (wheel != null) {
            wheel.setTextSize(options.textSizeContent);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setDividerColor(options.dividerColor);
        }
        return wheel;
    }

    /** Hands the layout to the app's CustomListener so it can wire its own buttons. */
    protected void callCustomLayout() {
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            if (params != null) {
                dialog.setContentView(contentView, params);
            } else {
                dialog.setContentView(contentView);
            }
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
