/*
 * Builds and immediately shows a price-entry popup pinned to the bottom of the given activity,
 * dimming that activity's window while it is open. The constructor inflates the layout, wires the
 * text watcher and the close and submit handlers, then shows the window. setClickListener is
 * therefore normally called after construction, which works because the listener field is read
 * only when submit is tapped. A non-empty trimmed price goes to the ClickListener as raw text; the
 * keyboard is then hidden and the window dismissed, and the dismiss listener restores full
 * opacity.
 */
package com.dratevo.car.widght.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratevo.car.R;
import com.dratevo.car.utils.ToastUtil;

public class AnPaiPopupWindow {

    private PopupWindow anPaiPopupWindow;
    /**
     * Read at tap time. While it is null, submit still checks the text but neither forwards it nor
     * closes the window.
     */
    private ClickListener mClickListener;

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(String price);
    }

    /**
     * mContext is used only to reach the input method service. activity supplies the inflater and
     * the window that gets dimmed. num is put into the label text as given, with no range check.
     */
    public AnPaiPopupWindow(Context mContext, Activity activity, int num) {
        View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_an_pai, null);
        anPaiPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RelativeLayout rl_filter = v.findViewById(R.id.popupwindow);
        // A no-op handler makes the root clickable, so taps on its blank area are consumed there
        // and do nothing.
        rl_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        TextView tv_ap_bid_price_num = v.findViewById(R.id.tv_ap_bid_price_num);
        tv_ap_bid_price_num.setText("暗拍剩" + num + "次出价机会");
        EditText et_price = v.findViewById(R.id.et_price);
        TextView tv_submit = v.findViewById(R.id.tv_submit);

        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the untrimmed length. Input of two spaces gives length 2 and the active
                // background, yet submit still rejects it because it trims to an empty string.
                if (s.length() > 0) {
                    tv_submit.setBackgroundResource(R.drawable.button_bg8);
                } else {
                    tv_submit.setBackgroundResource(R.drawable.button_c0_bg8);
                }
            }
        });

        View iv_close = v.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden through v's window token before dismissal, while the
                // popup's view is still attached.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                anPaiPopupWindow.dismiss();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The price is passed on as trimmed text only; no numeric parsing or range check
                // happens here.
                String price = et_price.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    ToastUtil.showShortToast("请输入价格");
                    return;
                }
                if (mClickListener != null) {
                    mClickListener.onClick(price);
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    anPaiPopupWindow.dismiss();
                }
            }
        });

        // lp is kept and changed again in the dismiss listener. Opening sets alpha 0.6 with
        // dim-behind; closing sets alpha back to 1.0 and clears the flag.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        //设置可以点击
        anPaiPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        anPaiPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        anPaiPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        anPaiPopupWindow.setFocusable(true);
        // With focus on and outside touch off, taps outside the popup do not close it. Only the
        // close button, a submit with a listener set, or dismiss() do.
        anPaiPopupWindow.setOutsideTouchable(false);

        anPaiPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        anPaiPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);

        anPaiPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });

        // Applies the settings changed after showAtLocation to the window that is already showing.
        anPaiPopupWindow.update();
    }

    /**
     * Every dismissal, this one included, runs the dismiss listener that undoes the dimming.
     */
    public void dismiss() {
        anPaiPopupWindow.dismiss();
    }

}
