/*
 * Shows a bottom-anchored status popup saying whether identity is verified and whether the deposit
 * is sufficient, and turns its two action buttons into ClickListener calls with the code "1" or
 * "2". Both states are compared with the literal "1" through TextUtils.equals, so null or any
 * other value counts as not verified or not sufficient. Each action dismisses first, which runs
 * the dismiss listener and restores the activity's opacity, and then calls the listener. The
 * caller's response therefore runs after the popup has closed.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratevo.car.R;

public class CarDetailsHintPopupWindow {

    private PopupWindow carDetailsHintPopupWindow;
    private ClickListener mClickListener;

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(String type);
    }

    /**
     * mContext is not read in this constructor. activity supplies the inflater and the window that
     * gets dimmed.
     */
    public CarDetailsHintPopupWindow(Context mContext, Activity activity, String identifyState, String depositState) {
        View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_car_details_hint, null);
        carDetailsHintPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RelativeLayout rl_filter = v.findViewById(R.id.popupwindow);
        rl_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        TextView tv_real_text = v.findViewById(R.id.tv_real_text);
        TextView tv_go_real = v.findViewById(R.id.tv_go_real);
        ImageView iv_real = v.findViewById(R.id.iv_real);
        TextView tv_bond_text = v.findViewById(R.id.tv_bond_text);

        // For identifyState "1" the go-verify button is hidden and the verified icon is shown; for
        // anything else it is the other way round, so exactly one of them is visible.
        if (TextUtils.equals(identifyState, "1")) {
            tv_real_text.setText("已认证");
            tv_go_real.setVisibility(View.GONE);
            iv_real.setVisibility(View.VISIBLE);
        } else {
            tv_real_text.setText("未认证");
            tv_go_real.setVisibility(View.VISIBLE);
            iv_real.setVisibility(View.GONE);
        }

        if (TextUtils.equals(depositState, "1")) {
            tv_bond_text.setText("保证金充足");
        } else {
            tv_bond_text.setText("保证金不足");
        }

        tv_go_real.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set the tap does nothing and the popup stays open.
                if (mClickListener != null) {
                    dismiss();
                    // "1" tells the caller the verify button was tapped.
                    mClickListener.onClick("1");
                }
            }
        });

        v.findViewById(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    dismiss();
                    // "2" tells the caller the recharge button was tapped.
                    mClickListener.onClick("2");
                }
            }
        });

        View iv_close = v.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // lp is kept and changed again in the dismiss listener. Opening sets alpha 0.6 with
        // dim-behind; closing sets alpha 1.0 and clears the flag.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        //设置可以点击
        carDetailsHintPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        carDetailsHintPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        carDetailsHintPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        carDetailsHintPopupWindow.setFocusable(true);
        // Outside touch is on, so tapping beside the popup closes it through the same restoring
        // dismiss listener.
        carDetailsHintPopupWindow.setOutsideTouchable(true);

        carDetailsHintPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        carDetailsHintPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);

        carDetailsHintPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });

        // Applies the settings changed after showAtLocation to the window that is already showing.
        carDetailsHintPopupWindow.update();
    }

    public void dismiss() {
        carDetailsHintPopupWindow.dismiss();
    }

}
