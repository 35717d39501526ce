/*
 * Shows a membership purchase sheet with the price from a VipEntity and a choice between two
 * payment options, then reports the chosen payment code to the caller. pay_type is the state
 * shared by the two option rows, their icons and the submit button. Tapping a row updates pay_type
 * and swaps the select and unselect images. Submit dismisses the sheet and passes the current
 * value to ClickListener. The payment section is shown or hidden by App.show_pay, and the activity
 * is dimmed while the sheet is open and restored on dismiss.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.entity.VipEntity;

public class MemberPopupWindow {

    private ClickListener mClickListener;
    private PopupWindow memberPopupWindow;

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        /**
         * type receives the current pay_type, which is "1" or "2".
         */
        void onClick(String type);
    }

    /**
     * Starts at "1" for each new instance, so every sheet opens with the first option selected.
     */
    private String pay_type = "1";// 1-微信 2-支付宝

    public MemberPopupWindow(final Context mContext, Activity activity, VipEntity vipEntity) {
        View memberWindow = LayoutInflater.from(activity).inflate(R.layout.popupwindow_member, null);
        memberPopupWindow = new PopupWindow(memberWindow, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popup = memberWindow.findViewById(R.id.popupwindow);
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        LinearLayout ll_pay = memberWindow.findViewById(R.id.ll_pay);
        // When App.show_pay is false the payment rows are gone. Submit still reports pay_type,
        // which then stays "1" because no row can be tapped.
        ll_pay.setVisibility(App.show_pay ? View.VISIBLE : View.GONE);

        TextView tv_price = memberWindow.findViewById(R.id.tv_price);
        // The amount is joined after the ¥ sign exactly as getAmount returns it, with no number
        // formatting.
        tv_price.setText("¥" + vipEntity.getAmount());

        ImageView iv_wechat = memberWindow.findViewById(R.id.iv_wechat);
        ImageView iv_ali = memberWindow.findViewById(R.id.iv_ali);
        // Sets the starting icons from pay_type. With the field's initial value of "1", this
        // always takes the first branch.
        if (TextUtils.equals(pay_type, "1")) {
            iv_wechat.setImageResource(R.mipmap.icon_select);
            iv_ali.setImageResource(R.mipmap.icon_un_select);
        } else {
            iv_wechat.setImageResource(R.mipmap.icon_un_select);
            iv_ali.setImageResource(R.mipmap.icon_select);
        }

        memberWindow.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberPopupWindow.dismiss();
            }
        });
        memberWindow.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already selected returns early and leaves the state and
                // icons unchanged.
                if (pay_type.equals("1")) {
                    return;
                }
                pay_type = "1";
                iv_wechat.setImageResource(R.mipmap.icon_select);
                iv_ali.setImageResource(R.mipmap.icon_un_select);
            }
        });
        memberWindow.findViewById(R.id.ll_Ali).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the row above. For example, "1" becomes "2" with the icons swapped, and
                // a second tap on this row changes nothing.
                if (pay_type.equals("2")) {
                    return;
                }
                pay_type = "2";
                iv_wechat.setImageResource(R.mipmap.icon_un_select);
                iv_ali.setImageResource(R.mipmap.icon_select);
            }
        });
        memberWindow.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing comes first, so a null listener still closes the sheet. The value
                // passed is whatever pay_type holds at the moment of the tap.
                memberPopupWindow.dismiss();
                if (mClickListener != null) {
                    mClickListener.onClick(pay_type);
                }
            }
        });
        // lp is the activity's live attributes. Alpha 0.6 plus FLAG_DIM_BEHIND fades the activity,
        // and the final reference lets the dismiss listener undo it.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        memberPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        memberPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);// 保持软键盘状态不变
        memberPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 软键盘弹出时调整窗口大小
        memberPopupWindow.setFocusable(true);
        memberPopupWindow.setOutsideTouchable(false);
        memberPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        memberPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);

        memberPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full alpha and clears the dim flag on every dismissal, whether by the
                // close icon, submit or dismiss().
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });

        memberPopupWindow.update();
    }

    public void dismiss() {
        memberPopupWindow.dismiss();
    }
}
