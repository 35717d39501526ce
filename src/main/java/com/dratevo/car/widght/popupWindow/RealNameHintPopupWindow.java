/*
 * Shows a real-name hint panel at the bottom of the screen with close, cancel and submit actions,
 * dimming the host activity while it is open. The constructor builds and displays it at once.
 * Close and cancel only dismiss it, while submit dismisses it and then calls the registered
 * ClickListener if there is one. Outside taps are ignored, so one of the three buttons or
 * dismiss() must close it.
 */
package com.dratevo.car.widght.popupWindow;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dratevo.car.R;

public class RealNameHintPopupWindow {
    private PopupWindow realNameHintPopupWindow;
    private ClickListener mClickListener;

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public RealNameHintPopupWindow(Context mContext, Activity activity) {
        View popupLayout = LayoutInflater.from(activity).inflate(R.layout.popupwindow_real_name_hint, null);
        realNameHintPopupWindow = new PopupWindow(popupLayout, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = popupLayout.findViewById(R.id.popupwindow);
        // The empty listener makes the root clickable, so taps on the panel's background are
        // absorbed.
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        View ivClose = popupLayout.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                realNameHintPopupWindow.dismiss();
            }
        });
        View tvCancel = popupLayout.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                realNameHintPopupWindow.dismiss();
            }
        });
        View tvSubmit = popupLayout.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit closes the popup even when no listener is set, and it closes before the
                // callback runs.
                realNameHintPopupWindow.dismiss();
                if (mClickListener != null) {
                    mClickListener.onClick();
                }
            }
        });
        // Dims the activity to 60% opacity while the hint is shown. onDismiss resets the same lp
        // to 1.0 and clears the dim flag.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        realNameHintPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        realNameHintPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        realNameHintPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        realNameHintPopupWindow.setFocusable(true);
        // Outside taps are ignored, so the hint stays until a button or dismiss() closes it.
        realNameHintPopupWindow.setOutsideTouchable(false);
        realNameHintPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        realNameHintPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        realNameHintPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置屏幕透明度恢复
                lp.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        realNameHintPopupWindow.update();
    }

    public interface ClickListener {
        void onClick();
    }

    /**
     * Closes the popup from the caller's side. This also triggers onDismiss and restores the
     * activity window.
     */
    public void dismiss() {
        realNameHintPopupWindow.dismiss();
    }
}
