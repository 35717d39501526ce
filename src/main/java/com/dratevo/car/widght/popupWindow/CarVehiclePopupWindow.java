/*
 * Shows a bottom sheet from popupwindow_car_vehicle_more, where tv_cancel closes it. While the
 * sheet is up, the activity window is faded to 0.6 alpha with FLAG_DIM_BEHIND. The dismiss
 * listener restores full alpha and clears the flag, so each way of closing, including the public
 * dismiss(), undoes the dimming.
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

public class CarVehiclePopupWindow {

    private ClickListener mClickListener;
    private PopupWindow carVehiclePopupWindow;

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        void onClick();
    }

    /**
     * The window is created and shown inside the constructor; the caller keeps the object only to
     * call dismiss().
     */
    public CarVehiclePopupWindow(final Context mContext, Activity activity) {
        View carVehicleWindow = LayoutInflater.from(activity).inflate(R.layout.popupwindow_car_vehicle_more, null);
        carVehiclePopupWindow = new PopupWindow(carVehicleWindow, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popup = carVehicleWindow.findViewById(R.id.popupwindow);
        // Makes the panel root clickable, so taps on its blank area are absorbed.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        carVehicleWindow.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carVehiclePopupWindow.dismiss();
            }
        });
        // lp is the activity window's live attribute object. It is final so that the dismiss
        // listener can set alpha back to 1 on the same instance.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        carVehiclePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        carVehiclePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);// 保持软键盘状态不变
        carVehiclePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 软键盘弹出时调整窗口大小
        // The window is made not focusable here, even though the PopupWindow constructor was
        // passed true, so the activity keeps input focus while the sheet is up.
        carVehiclePopupWindow.setFocusable(false);
        carVehiclePopupWindow.setOutsideTouchable(false);
        carVehiclePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        carVehiclePopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);

        carVehiclePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.6 alpha and dim flag applied before showing. Without this the
                // activity would stay faded after the sheet closes.
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });

        carVehiclePopupWindow.update();
    }

    public void dismiss() {
        carVehiclePopupWindow.dismiss();
    }
}
