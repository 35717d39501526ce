/*
 * Shows a bid confirmation panel at the bottom of the screen and reports confirmation through
 * ClickListener. The panel lists the bid price, commission, service amount and total from an
 * AuctionBidPriceEntity. The constructor builds and immediately shows the popup and dims the host
 * activity window, and the dismiss listener restores the window. Outside taps do not close it, so
 * it ends only through the close icon, the submit button (once a listener is set) or dismiss().
 * Both buttons hide the soft keyboard before closing.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratevo.car.R;
import com.dratevo.car.entity.AuctionBidPriceEntity;

public class PriceConfirmPopupWindow {
    private PopupWindow priceConfirmPopupWindow;
    private ClickListener mClickListener;
    private boolean is_select = false;

    public PriceConfirmPopupWindow(Context mContext, Activity activity, AuctionBidPriceEntity entity, boolean isHaveNumber) {
        View popupLayout = LayoutInflater.from(activity).inflate(R.layout.popupwindow_price_confirm, null);
        priceConfirmPopupWindow = new PopupWindow(popupLayout, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = popupLayout.findViewById(R.id.popupwindow);
        // The empty listener makes the root clickable, so taps on the panel background are
        // absorbed.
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

        // Concatenating with "" turns the bid value into text whatever its type. The commission
        // and service amounts get a yuan suffix, while the total is shown as the entity returns
        // it.
        tvPrice.setText(entity.getBid_price() + "");
        tvPriceYongjin.setText(entity.getCommission() + "元");
        tvPriceService.setText(entity.getAuction_amount() + "元");
        tvPriceTotal.setText(entity.getTotal_amount());
        // With isHaveNumber the button reads "confirm bid (N remaining)", where N is the entity's
        // remaining-bid count. Otherwise it reads only "confirm bid".
        if (isHaveNumber) {
            tvSubmit.setText("确认出价（剩余" + entity.getAp_bid_price_num() + "次）");
        } else {
            tvSubmit.setText("确认出价");
        }
        View ivClose = popupLayout.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides any keyboard opened from this popup's window before closing, using the
                // popup layout's window token.
                InputMethodManager inputMethodManager = (InputMethodManager)
                        mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(popupLayout.getWindowToken(), 0);
                priceConfirmPopupWindow.dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit works only once a listener is registered. The listener runs first, and
                // then the keyboard is hidden and the popup closed.
                if (mClickListener != null) {
                    mClickListener.onClick();
                    InputMethodManager inputMethodManager = (InputMethodManager)
                            mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(popupLayout.getWindowToken(), 0);
                    priceConfirmPopupWindow.dismiss();
                }
            }
        });
        // Dims the activity to 60% opacity. The same lp is reset to 1.0 when the popup dismisses,
        // whichever path closed it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        priceConfirmPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        priceConfirmPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        priceConfirmPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        priceConfirmPopupWindow.setFocusable(true);
        // Outside touches are ignored, so a stray tap cannot close the bid confirmation.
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

    /**
     * Called with no arguments when the user confirms. The caller already holds the entity it
     * passed in.
     */
    public interface ClickListener {
        void onClick();
    }

    public void dismiss() {
        priceConfirmPopupWindow.dismiss();
    }
}
