/*
 * Builds and shows a bottom sheet in the given activity that asks for the picture source, and
 * reports the choice through ClickListener. The constructor already shows the sheet, so
 * setClickListener must be called right after construction, before the user taps. A tap while no
 * listener is set just closes the sheet. Every button dismisses first, which runs the dismiss
 * listener that undoes the dimming; dismiss() lets the caller close the sheet too.
 */
package com.dratevo.car.widght.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratevo.car.R;

/**
 * Bottom sheet asking where a picture comes from. It shows itself during construction. Camera
 * reports "1" and album reports "2" to the listener after the sheet closes; cancel only closes.
 */
public class SelectPhotoPopupWindow {

    /**
     * Read at tap time, so a listener set after construction but before the tap is still called.
     */
    private ClickListener mClickListener;
    private PopupWindow selectPhotoPopupWindow;

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        void onClick(String checkType);
    }

    /**
     * activity supplies the inflater and the window the sheet attaches to and dims; title may be
     * null or empty.
     */
    public SelectPhotoPopupWindow(final Context mContext, Activity activity, String title) {
        View selectPhotoWindow = LayoutInflater.from(activity).inflate(R.layout.popupwindow_select_photo, null);
        // Full width and content height; the last argument makes the sheet focusable so it takes
        // the back key.
        selectPhotoPopupWindow = new PopupWindow(selectPhotoWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popup = selectPhotoWindow.findViewById(R.id.popupwindow);
        // A click listener makes the root clickable, so taps on its blank area are consumed.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The title line is hidden when the caller gives no title.
        TextView tv_title = selectPhotoWindow.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }

        selectPhotoWindow.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the activity is undimmed by the time the
                // caller reacts to the choice.
                selectPhotoPopupWindow.dismiss();
                if (mClickListener != null) {
                    mClickListener.onClick("1");
                }
            }
        });
        selectPhotoWindow.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhotoPopupWindow.dismiss();
                if (mClickListener != null) {
                    mClickListener.onClick("2");
                }
            }
        });
        selectPhotoWindow.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhotoPopupWindow.dismiss();
            }
        });

        // Dims the activity to 60% while the sheet is up; onDismiss restores it on every close path.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        selectPhotoPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // ADJUST_RESIZE lets the sheet be resized when a soft keyboard shows.
        selectPhotoPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        selectPhotoPopupWindow.setFocusable(true);
        // Touches outside do not close the sheet; only its buttons, the back key or dismiss() do.
        selectPhotoPopupWindow.setOutsideTouchable(false);
        // Anchored to the activity's decor view at the bottom edge, with no offset.
        selectPhotoPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        selectPhotoPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        selectPhotoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        selectPhotoPopupWindow.update();
    }

    /**
     * Closing here also runs the dismiss listener, which restores the activity window.
     */
    public void dismiss() {
        selectPhotoPopupWindow.dismiss();
    }
}
