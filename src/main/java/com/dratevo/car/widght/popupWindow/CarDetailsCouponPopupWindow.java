/*
 * Shows a bottom-anchored list of coupons from the given list and lets the user claim each one
 * with a network request, dimming the activity while the popup is open. A tap on an item's button
 * passes a fast-double-click guard and a claimed-state check before PostUrlUtils.receiveCoupon is
 * called. On success the returned string is stored as that item's claimed state and the whole list
 * is redrawn. Tapping outside the popup closes it, and every dismissal restores the activity's
 * opacity.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.R;
import com.dratevo.car.entity.CouponAllEntity;
import com.dratevo.car.main.tab2.adapter.CarDetailsCouponAdapter;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;

import java.util.List;

public class CarDetailsCouponPopupWindow {

    private PopupWindow carDetailsCouponPopupWindow;
    private ClickListener mClickListener;
    private boolean is_select = false;

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(String s);
    }

    /**
     * mContext builds the layout manager and is passed to the claim request. list becomes the
     * adapter's rows as given.
     */
    public CarDetailsCouponPopupWindow(Context mContext, Activity activity, List<CouponAllEntity> list) {
        View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_car_details_coupon, null);
        carDetailsCouponPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RelativeLayout rl_filter = v.findViewById(R.id.popupwindow);
        rl_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        RecyclerView rv_coupon = v.findViewById(R.id.rv_coupon);
        // The adapter starts with no data and gets its rows from setList just below.
        CarDetailsCouponAdapter mAdapter = new CarDetailsCouponAdapter(null);
        rv_coupon.setLayoutManager(new LinearLayoutManager(mContext));
        rv_coupon.setAdapter(mAdapter);
        mAdapter.setList(list);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // getData() returns the list the adapter draws from. Changing an item in it and
                // then calling notifyDataSetChanged therefore shows the new state.
                List<CouponAllEntity> mList = adapter.getData();
                // Only the tv_button child starts a claim; other child clicks are ignored here.
                if (view.getId() == R.id.tv_button) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        // An item whose is_get is "1" counts as already claimed and sends no
                        // request. Any other value, null included, sends one.
                        if (!TextUtils.equals(mList.get(position).getIs_get(), "1")) {
                            PostUrlUtils.receiveCoupon(mContext, mList.get(position).getCoupon_template_id(), new PostUrlCallBack() {
                                // The no-argument success callback and the error callback do
                                // nothing, so a failed claim leaves the item as it was and shows
                                // nothing.
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onSuccess(String s) {
                                    // The server's string replaces is_get. A reply of "1" makes
                                    // later taps on this item skip the request.
                                    mList.get(position).setIs_get(s);
                                    mAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        }
                    }
                }
            }
        });

        View iv_close = v.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carDetailsCouponPopupWindow.dismiss();
            }
        });

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        //设置可以点击
        carDetailsCouponPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        carDetailsCouponPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        carDetailsCouponPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        carDetailsCouponPopupWindow.setFocusable(true);
        // Outside touch is on, so tapping beside the popup dismisses it and runs the restoring
        // dismiss listener.
        carDetailsCouponPopupWindow.setOutsideTouchable(true);

        carDetailsCouponPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        carDetailsCouponPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);

        carDetailsCouponPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });

        // Applies the settings changed after showAtLocation to the window that is already showing.
        carDetailsCouponPopupWindow.update();
    }

    public void dismiss() {
        carDetailsCouponPopupWindow.dismiss();
    }

}
