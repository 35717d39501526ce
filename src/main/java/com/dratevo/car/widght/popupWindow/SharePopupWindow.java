/*
 * Builds a full-width bottom sheet that asks where to share and shows it at once, from inside the
 * constructor. The two share buttons first dismiss the sheet and then pass a fixed int code to the
 * optional listener. Cancel only dismisses. While the sheet is up, the constructor dims the host
 * activity by setting its window alpha to 0.6 and adding FLAG_DIM_BEHIND. The dismiss listener
 * sets alpha back to 1.0 and clears the flag, so closing through a button or through dismiss()
 * restores the screen. Since taps only come after construction, a listener set with
 * setClickListener right after the constructor is in place in time.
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

import com.dratevo.car.R;

/**
 * Bottom sheet choosing where to share. It shows itself during construction. tv_friend reports
 * 0 (WeChat chat, SendMessageToWX.Req.WXSceneSession) and tv_circle reports 1 (moments,
 * WXSceneTimeline); the sheet closes first. Cancel only closes.
 */
public class SharePopupWindow {

    /**
     * Codes passed to ClickListener.onClick: 0 for the friend button and 1 for the circle button.
     */
    private static final int SHARE_FRIEND = 0;
    private static final int SHARE_CIRCLE = 1;

    /**
     * May be null, and both share buttons check for that, so a tap without a listener just closes
     * the sheet.
     */
    private ClickListener mClickListener;
    private PopupWindow sharePopupWindow;

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        void onClick(int flag);
    }

    public SharePopupWindow(final Context mContext, Activity activity) {
        View shareWindow = LayoutInflater.from(activity).inflate(R.layout.popupwindow_share, null);
        sharePopupWindow = new PopupWindow(shareWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popup = shareWindow.findViewById(R.id.popupwindow);
        // An empty listener makes the root clickable, so taps on blank parts of the sheet are
        // consumed and do nothing.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        shareWindow.findViewById(R.id.tv_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the activity's dimming is already undone
                // when the listener runs.
                sharePopupWindow.dismiss();
                if (mClickListener != null) {
                    mClickListener.onClick(SHARE_FRIEND);
                }
            }
        });
        shareWindow.findViewById(R.id.tv_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                if (mClickListener != null) {
                    mClickListener.onClick(SHARE_CIRCLE);
                }
            }
        });
        shareWindow.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });

        // lp is the activity window's own attributes object; onDismiss changes this same object
        // back and applies it again.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopupWindow.setFocusable(true);
        sharePopupWindow.setOutsideTouchable(false);
        // Anchored to the activity's decor view with bottom gravity and zero offsets, so the sheet
        // sits on the bottom edge of the screen.
        sharePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        // Applies the settings made after showAtLocation to the popup that is already showing.
        sharePopupWindow.update();
    }

    public void dismiss() {
        sharePopupWindow.dismiss();
    }
}
