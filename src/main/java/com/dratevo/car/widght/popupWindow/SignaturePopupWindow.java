/*
 * Builds a bottom sheet around a SignatureView and shows it at once, from inside the constructor.
 * Close only dismisses, and the clean button wipes the pad through SignatureView.clear. Submit
 * asks the pad whether anything was drawn and, if so, takes a copy of its bitmap, dismisses the
 * sheet and passes the copy to the optional listener. If nothing was drawn, it shows a toast and
 * keeps the sheet open. The host window is dimmed to alpha 0.6 while the sheet shows, and the
 * dismiss listener restores it.
 */
package com.dratevo.car.widght.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.dratevo.car.utils.ToastUtil;

/**
 * Bottom sheet with a signature pad (view_signature). It shows itself during construction.
 * tv_clean wipes the pad; tv_submit needs a signature, then closes and hands the signature
 * bitmap to the listener; close only dismisses.
 */
public class SignaturePopupWindow {

    private ClickListener mClickListener;
    private PopupWindow signaturePopupWindow;

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        void onClick(Bitmap bitmap);
    }

    public SignaturePopupWindow(final Context mContext, Activity activity) {
        View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_signature, null);
        signaturePopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popup = v.findViewById(R.id.popupwindow);
        // An empty listener makes the root clickable, so taps on blank parts of the sheet are
        // swallowed.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The clean and submit handlers share this one pad, so clearing it also resets what submit
        // sees.
        final SignatureView view_signature = v.findViewById(R.id.view_signature);

        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signaturePopupWindow.dismiss();
            }
        });
        v.findViewById(R.id.tv_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view_signature.clear();
            }
        });
        v.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bitmap stays null in two cases: nothing has been drawn since the last clear, or
                // the pad has had no size yet and getBitmap returns null. Both cases take the
                // toast path.
                Bitmap bitmap = view_signature.isSigned() ? view_signature.getBitmap() : null;
                if (bitmap == null) {
                    ToastUtil.showShortToast("请先签名");
                    return;
                }
                // The bitmap is a fresh copy, so the listener owns it and it stays valid after the
                // sheet and its pad are gone.
                signaturePopupWindow.dismiss();
                if (mClickListener != null) {
                    mClickListener.onClick(bitmap);
                }
            }
        });

        // The same attributes object is lowered to 0.6 here and set back to 1.0 in onDismiss,
        // which pairs the dimming with its undo.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        signaturePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        signaturePopupWindow.setFocusable(true);
        signaturePopupWindow.setOutsideTouchable(false);
        signaturePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        signaturePopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        signaturePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        // Pushes the settings made after showAtLocation to the popup that is already showing.
        signaturePopupWindow.update();
    }

    public void dismiss() {
        signaturePopupWindow.dismiss();
    }
}
