/*
 * Shows a confirm-style bottom sheet with a title and body supplied by the caller, and dims the
 * activity while it is open. The close icon and cancel button only dismiss. Only submit calls
 * ClickListener.onClick, and it dismisses before making that call. Dimming is applied just before
 * the window is shown, and the dismiss listener undoes it whichever control, or the public
 * dismiss(), closes the sheet.
 */
package com.dratevo.car.widght.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratevo.car.R;

public class IdentityChangePopupWindow {

    private ClickListener mClickListener;
    private PopupWindow identityChangePopupWindow;

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        void onClick();
    }

    /**
     * title and contents go straight into tv_title and tv_contents. The window is already shown
     * when the constructor returns.
     */
    public IdentityChangePopupWindow(final Context mContext, Activity activity, String title, String contents) {
        View identityChangeWindow = LayoutInflater.from(activity).inflate(R.layout.popupwindow_identity_change, null);
        identityChangePopupWindow = new PopupWindow(identityChangeWindow, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popup = identityChangeWindow.findViewById(R.id.popupwindow);
        // Makes the panel root clickable, so taps on its blank area are absorbed rather than
        // passed on.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        TextView tv_title = identityChangeWindow.findViewById(R.id.tv_title);
        TextView tv_contents = identityChangeWindow.findViewById(R.id.tv_contents);
        tv_title.setText(title);
        tv_contents.setText(contents);

        identityChangeWindow.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                identityChangePopupWindow.dismiss();
            }
        });
        identityChangeWindow.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                identityChangePopupWindow.dismiss();
            }
        });
        identityChangeWindow.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing comes first, so a null listener still closes the sheet, and the
                // caller's handler runs after the sheet has been asked to close.
                identityChangePopupWindow.dismiss();
                if (mClickListener != null) {
                    mClickListener.onClick();
                }
            }
        });
        // Fades the activity to 0.6 alpha behind the sheet. The same lp instance is captured so
        // the dismiss listener can restore it.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        identityChangePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        identityChangePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);// 保持软键盘状态不变
        identityChangePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 软键盘弹出时调整窗口大小
        identityChangePopupWindow.setFocusable(true);
        identityChangePopupWindow.setOutsideTouchable(false);
        identityChangePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        identityChangePopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);

        identityChangePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal (close, cancel, submit or an outside call to dismiss()),
                // so the activity returns to full alpha with the dim flag cleared.
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });

        identityChangePopupWindow.update();
    }

    public void dismiss() {
        identityChangePopupWindow.dismiss();
    }
}
