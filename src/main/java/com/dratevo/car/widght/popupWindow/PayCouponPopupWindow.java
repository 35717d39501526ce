/*
 * Shows a coupon picker for payment at the bottom of the screen, dims the page behind it, and
 * reports the user's choice through ClickListener. The constructor does all the work: it inflates
 * the layout, fills a RecyclerView with the given coupons, wires the row, "no coupon" and close
 * taps, dims the host activity window and shows the popup, so the caller gets a window that is
 * already visible. setClickListener must be called after construction to receive a choice. Until
 * then, a row tap only marks the selection and the popup stays open. The dismiss listener undoes
 * the dimming however the window closes.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.R;
import com.dratevo.car.entity.CouponEntity;
import com.dratevo.car.main.tab3.adapter.PayCouponAdapter;

import java.util.List;

public class PayCouponPopupWindow {
    private PopupWindow payCouponPopupWindow;
    private ClickListener mClickListener;
    private boolean is_select = false;

    public PayCouponPopupWindow(Context mContext, Activity activity, List<CouponEntity> dataList) {
        View popupLayout = LayoutInflater.from(activity).inflate(R.layout.popupwindow_coupon_pay, null);
        // The final true makes the popup focusable from creation. It spans the full width and is
        // as tall as its content.
        payCouponPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popupwindow = popupLayout.findViewById(R.id.popupwindow);
        // The empty listener makes the root clickable, so taps on the panel's own background are
        // consumed and do nothing.
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        RecyclerView rvCoupon = (RecyclerView) popupLayout.findViewById(R.id.rv_coupon);
        // The adapter starts empty. The coupons arrive through setList below, which is what lets
        // the item handler read them back later with getData.
        PayCouponAdapter adapter = new PayCouponAdapter(null);
        rvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        rvCoupon.setAdapter(adapter);
        adapter.setList(dataList);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CouponEntity> couponEntityList = adapter.getData();
                // Only taps on the row container act. Selection is single-choice: every entry is
                // cleared and then the tapped one is marked. For example, tapping position 2 in a
                // list of 4 leaves only index 2 selected before the redraw.
                if (view.getId() == R.id.ll_layout) {
                    for (int i = 0; i < couponEntityList.size(); i++) {
                        couponEntityList.get(i).setSelect(false);
                    }
                    couponEntityList.get(position).setSelect(true);
                    adapter.notifyDataSetChanged();
                    // Without a listener the new selection is kept and shown, but the popup stays
                    // open.
                    if (mClickListener != null) {
                        mClickListener.onClick(couponEntityList.get(position).getCoupon_id(),
                                couponEntityList.get(position).getDiscount_type(),
                                couponEntityList.get(position).getAmount()
                        );
                        payCouponPopupWindow.dismiss();
                    }
                }
            }
        });
        View tvUnUser = popupLayout.findViewById(R.id.tv_un_user);
        tvUnUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every selection flag and reports three empty strings as the "no coupon"
                // result. Like a row tap, this does nothing when no listener is set.
                if (mClickListener != null) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setSelect(false);
                    }
                    mClickListener.onClick("", "","");
                    payCouponPopupWindow.dismiss();
                }
            }
        });
        View ivClose = popupLayout.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payCouponPopupWindow.dismiss();
            }
        });
        // Dims the whole activity window to 60% opacity while the popup is up. The same lp object
        // is reset to 1.0 in onDismiss.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        payCouponPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        payCouponPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        payCouponPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        payCouponPopupWindow.setFocusable(true);
        // With the transparent background drawable, this lets a tap outside the panel dismiss it,
        // which also runs the restore below.
        payCouponPopupWindow.setOutsideTouchable(true);
        payCouponPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        payCouponPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        payCouponPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置屏幕透明度恢复
                lp.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        payCouponPopupWindow.update();
    }

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * Receives the coupon id, discount type and amount as strings, or three empty strings when the
     * user chooses no coupon.
     */
    public interface ClickListener {
        void onClick(String coupon_id, String discount_type, String coupon_amount);
    }

    /**
     * Lets the caller close the picker without a choice. onDismiss still restores the activity
     * window, and no listener call is made.
     */
    public void dismiss() {
        payCouponPopupWindow.dismiss();
    }
}
