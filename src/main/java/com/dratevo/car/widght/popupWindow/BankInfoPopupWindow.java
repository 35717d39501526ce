/*
 * Shows a bottom-anchored popup with the bank number, company name and bank name from a
 * RechargeInfoEntity, each paired with its own copy button, and dims the activity while it is
 * open. All views are filled and all handlers wired inside the constructor, which also shows the
 * window at once. The ways out are the close button and dismiss(). Each of them runs the dismiss
 * listener, which puts the activity window back to full opacity and clears the dim flag.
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
import com.dratevo.car.entity.RechargeInfoEntity;
import com.dratevo.car.utils.CopyUtils;
import com.dratevo.car.utils.ToastUtil;

/**
 * 银行账户信息
 */
public class BankInfoPopupWindow {

    private PopupWindow realNameHintPopupWindow;
    private ClickListener mClickListener;

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface ClickListener {
        void onClick();
    }

    /**
     * data must be non-null, because its three getters are called here to fill the text views
     * before the window is shown. mContext is handed to CopyUtils when a value is copied.
     */
    public BankInfoPopupWindow(Context mContext, Activity activity, RechargeInfoEntity data) {
        View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_bank_info, null);
        realNameHintPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RelativeLayout rl_filter = v.findViewById(R.id.popupwindow);
        // A no-op handler makes the root clickable, so taps on its blank area are consumed there
        // and do nothing.
        rl_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        TextView tv_bank_no = v.findViewById(R.id.tv_bank_no);
        TextView tv_company_name = v.findViewById(R.id.tv_company_name);
        TextView tv_bank_name = v.findViewById(R.id.tv_bank_name);

        tv_bank_no.setText(data.getBank_no());
        tv_company_name.setText(data.getCompany_name());
        tv_bank_name.setText(data.getBank_name());

        // Each copy handler calls the getter again at tap time. It calls CopyUtils only when the
        // value is neither null nor empty; otherwise it shows a short toast and nothing is copied.
        v.findViewById(R.id.tv_copy_bank_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getBank_no())){
                    CopyUtils.copy(mContext, data.getBank_no());
                }else{
                    ToastUtil.showShortToast("复制参数为空，复制失败");
                }
            }
        });

        v.findViewById(R.id.tv_copy_company_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getCompany_name())){
                    CopyUtils.copy(mContext, data.getCompany_name());
                }else{
                    ToastUtil.showShortToast("复制参数为空，复制失败");
                }
            }
        });

        v.findViewById(R.id.tv_copy_bank_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getBank_name())){
                    CopyUtils.copy(mContext, data.getBank_name());
                }else{
                    ToastUtil.showShortToast("复制参数为空，复制失败");
                }
            }
        });

        View iv_close = v.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                realNameHintPopupWindow.dismiss();
            }
        });

        // lp is kept and changed again in the dismiss listener. Opening sets alpha 0.6 with
        // dim-behind; closing sets alpha 1.0 and clears the flag.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        //设置可以点击
        realNameHintPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        realNameHintPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        realNameHintPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        realNameHintPopupWindow.setFocusable(true);
        // Outside touch is off, so tapping beside the popup leaves it open; only the close button
        // or dismiss() closes it.
        realNameHintPopupWindow.setOutsideTouchable(false);

        realNameHintPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        realNameHintPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);

        realNameHintPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });

        // Applies the settings changed after showAtLocation to the window that is already showing.
        realNameHintPopupWindow.update();
    }

    /**
     * Goes through the same dismiss listener, so the activity's opacity is restored here as well.
     */
    public void dismiss() {
        realNameHintPopupWindow.dismiss();
    }

}
