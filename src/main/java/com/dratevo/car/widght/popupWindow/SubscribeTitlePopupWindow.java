/*
 * Builds a bottom sheet with one text field for a subscription title and shows it at once, from
 * inside the constructor. When content is not empty, the field is prefilled with it. Submit trims
 * the text and, if anything is left, hides the keyboard, dismisses the sheet and passes the
 * trimmed title to the optional listener. An empty result shows a toast and keeps the sheet open.
 * Close hides the keyboard and dismisses. While the sheet is up, the host window is dimmed to
 * alpha 0.6, and the dismiss listener restores it.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dratevo.car.R;
import com.dratevo.car.utils.ToastUtil;

/**
 * Bottom sheet for naming a subscription. It shows itself during construction with et_title
 * prefilled with content. Submit checks the trimmed title is not empty, reports it to the
 * listener and closes; close only dismisses.
 */
public class SubscribeTitlePopupWindow {

    private ClickListener mClickListener;
    private PopupWindow subscribeTitlePopupWindow;

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        void onClick(String title);
    }

    public SubscribeTitlePopupWindow(final Context mContext, Activity activity, String content) {
        View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_subscribe_title, null);
        subscribeTitlePopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popup = v.findViewById(R.id.popupwindow);
        // An empty listener makes the root clickable, so taps on blank parts of the sheet are
        // swallowed.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        EditText et_title = v.findViewById(R.id.et_title);
        if (!TextUtils.isEmpty(content)) {
            et_title.setText(content);
            // Puts the cursor after the prefilled text. A null or empty content leaves the field
            // as the layout defines it.
            et_title.setSelection(et_title.getText().length());
        }

        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before dismiss because the call needs v's window token,
                // and v still belongs to a live window at this point.
                hideKeyboard(mContext, v);
                subscribeTitlePopupWindow.dismiss();
            }
        });
        v.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty; for example "  " becomes ""
                // and is rejected.
                String title = et_title.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showShortToast("请输入订阅标题");
                    return;
                }
                hideKeyboard(mContext, v);
                subscribeTitlePopupWindow.dismiss();
                // The listener is called last, after the keyboard is gone and the sheet is closed.
                if (mClickListener != null) {
                    mClickListener.onClick(title);
                }
            }
        });

        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        subscribeTitlePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        subscribeTitlePopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        subscribeTitlePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A focusable popup can take focus, so the text field can get keyboard input.
        subscribeTitlePopupWindow.setFocusable(true);
        subscribeTitlePopupWindow.setOutsideTouchable(false);
        subscribeTitlePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        subscribeTitlePopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        subscribeTitlePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        subscribeTitlePopupWindow.update();
    }

    /**
     * Hides the soft keyboard for the window that holds view. If the input method service is
     * unavailable, it does nothing.
     */
    private static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void dismiss() {
        subscribeTitlePopupWindow.dismiss();
    }
}
