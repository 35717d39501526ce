/*
 * Shows a bottom sheet with a title and text supplied by the caller, plus a close icon and a
 * submit button, and dims the activity while it is open. Close only dismisses. Submit dismisses
 * and then notifies ClickListener. The window is built and shown inside the constructor. The
 * dismiss listener restores the activity's alpha and clears FLAG_DIM_BEHIND on every closing path,
 * including the public dismiss().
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

public class MoreTextPopupWindow {

    /**
     * Set through setClickListener. It may stay null, in which case submit only closes the sheet.
     */
    private ClickListener mClickListener;
    private PopupWindow moreTextPopupWindow;

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        void onClick();
    }

    /**
     * Both strings are shown as given, and the sheet is on screen by the time the constructor
     * returns.
     */
    public MoreTextPopupWindow(final Context mContext, Activity activity, String title, String contents) {
        View moreTextWindow = LayoutInflater.from(activity).inflate(R.layout.popupwindow_text_more, null);
        moreTextPopupWindow = new PopupWindow(moreTextWindow, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popup = moreTextWindow.findViewById(R.id.popupwindow);
        // Makes the panel root clickable, so taps on its blank area are absorbed rather than
        // passed on.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        TextView tv_title = moreTextWindow.findViewById(R.id.tv_title);
        TextView tv_contents = moreTextWindow.findViewById(R.id.tv_contents);
        tv_title.setText(title);
        tv_contents.setText(contents);

        moreTextWindow.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreTextPopupWindow.dismiss();
            }
        });
        moreTextWindow.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling out, so the listener runs after the sheet has been
                // asked to close.
                moreTextPopupWindow.dismiss();
                if (mClickListener != null) {
                    mClickListener.onClick();
                }
            }
        });
        // lp is the activity's live attributes. Alpha 0.6 plus FLAG_DIM_BEHIND fades the activity,
        // and the final reference lets the dismiss listener undo it.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        moreTextPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        moreTextPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);// 保持软键盘状态不变
        moreTextPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 软键盘弹出时调整窗口大小
        moreTextPopupWindow.setFocusable(true);
        moreTextPopupWindow.setOutsideTouchable(false);
        // Anchored at the bottom edge of the decor view with zero offsets, at the full width
        // requested with FILL_PARENT.
        moreTextPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        moreTextPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);

        moreTextPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets alpha back to 1 and clears the dim flag. Without this the activity would
                // stay faded after the sheet closes.
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });

        moreTextPopupWindow.update();
    }

    public void dismiss() {
        moreTextPopupWindow.dismiss();
    }
}
