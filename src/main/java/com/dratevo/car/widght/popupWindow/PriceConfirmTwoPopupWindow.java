/*
 * Shows a confirmation panel at the bottom of the screen with the same price breakdown as the bid
 * confirmation. Its button label is fixed to "confirm taking the car", and there is no
 * remaining-count option. The constructor builds and shows it, it dims the host activity until
 * dismissed, and it reports the submit tap through ClickListener. Outside touches don't close it.
 * The close icon always does, and submit does only once setClickListener has been called.
 */
package com.dratevo.car.widght.popupWindow;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratevo.car.R;
import com.dratevo.car.entity.AuctionBidPriceEntity;

public class PriceConfirmTwoPopupWindow {
    private PopupWindow priceConfirmPopupWindow;
    private ClickListener mClickListener;
    private boolean is_select = false;

    public PriceConfirmTwoPopupWindow(Context mContext, Activity activity, AuctionBidPriceEntity entity) {
        View popupLayout = LayoutInflater.from(activity).inflate(R.layout.popupwindow_price_confirm_two, null);
        priceConfirmPopupWindow = new PopupWindow(popupLayout, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = popupLayout.findViewById(R.id.popupwindow);
        // The empty listener makes the panel background clickable, so its taps are absorbed.
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        TextView tvPrice = (TextView) popupLayout.findViewById(R.id.tv_price);
        TextView tvPriceYongjin = (TextView) popupLayout.findViewById(R.id.tv_price_yongjin);
        TextView tvPriceService = (TextView) popupLayout.findViewById(R.id.tv_price_service);
        TextView tvPriceTotal = (TextView) popupLayout.findViewById(R.id.tv_price_total);
        TextView tvSubmit = (TextView) popupLayout.findViewById(R.id.tv_submit);
            // Fixed label meaning "confirm taking the car".
            tvSubmit.setText("确认拿车");
        // The bid price becomes text by concatenation. The commission and service amount get a
        // yuan suffix, and the total is shown as the entity returns it.
        tvPrice.setText(entity.getBid_price() + "");
        tvPriceYongjin.setText(entity.getCommission() + "元");
        tvPriceService.setText(entity.getAuction_amount() + "元");
        tvPriceTotal.setText(entity.getTotal_amount());
        View ivClose = popupLayout.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the class's dismiss(), which closes the same PopupWindow. The
                // onDismiss handler below then restores the window dimming.
                dismiss();
                priceConfirmPopupWindow.dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the submit tap does nothing and the popup stays open.
                if (mClickListener != null) {
                    mClickListener.onClick();
                    priceConfirmPopupWindow.dismiss();
                }
            }
        });
        // Dims the activity window to 60% opacity. onDismiss resets the same lp to full opacity
        // and clears the dim flag.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        priceConfirmPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        priceConfirmPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        priceConfirmPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        priceConfirmPopupWindow.setFocusable(true);
        priceConfirmPopupWindow.setOutsideTouchable(false);
        priceConfirmPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        priceConfirmPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        priceConfirmPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置屏幕透明度恢复
                lp.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        priceConfirmPopupWindow.update();
    }

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface ClickListener {
        void onClick();
    }

    /**
     * Closes the popup from the caller's side, which also runs the restore in onDismiss.
     */
    public void dismiss() {
        priceConfirmPopupWindow.dismiss();
    }
}
