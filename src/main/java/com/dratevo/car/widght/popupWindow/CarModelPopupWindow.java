/*
 * Shows a bottom-anchored list of car models for one series, headed by the series name, and
 * reports the chosen model through ClickListener. It leaves the activity window's alpha and dim
 * flag untouched, and its dismiss listener does nothing. A selection comes from CarModelAdapter's
 * edit callback as type name, id and series name. These are forwarded unchanged after the window
 * has been dismissed.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratevo.car.R;
import com.dratevo.car.entity.CarModelEntity;
import com.dratevo.car.main.tab4.adapter.CarModelAdapter;

import java.util.List;

/**
 * 车款
 */
public class CarModelPopupWindow {

    private PopupWindow carModelPopupWindow;
    private ClickListener mClickListener;

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(String typeName, String id, String seriesName);
    }

    /**
     * seriesName only fills the header. The series name sent to the listener comes from the
     * adapter callback, not from this parameter.
     */
    public CarModelPopupWindow(Context mContext, Activity activity, List<CarModelEntity> list, String seriesName) {
        View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_car_series, null);
        carModelPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RelativeLayout popupwindow = v.findViewById(R.id.popupwindow);
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        TextView tv_brand_name = v.findViewById(R.id.tv_brand_name);
        tv_brand_name.setText(seriesName);
        RecyclerView rv_series = v.findViewById(R.id.rv_series);
        // The adapter starts with no data; list is given to it through setList as it is.
        CarModelAdapter mAdapter = new CarModelAdapter(null);
        rv_series.setLayoutManager(new LinearLayoutManager(mContext));
        rv_series.setAdapter(mAdapter);
        mAdapter.setList(list);
        mAdapter.setOnEditClickListener(new CarModelAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(String typeName, String id, String seriesName) {
                // With no listener set, a selection neither closes the popup nor reports anything.
                // Otherwise the popup is dismissed before the caller is told.
                if (mClickListener != null) {
                    carModelPopupWindow.dismiss();
                    mClickListener.onClick(typeName, id, seriesName);
                }
            }
        });

        // The back row only closes the popup and reports nothing.
        v.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carModelPopupWindow.dismiss();
            }
        });

        //设置可以点击
        carModelPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        carModelPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        carModelPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        carModelPopupWindow.setFocusable(true);
        // Outside taps do not close it; the back row, a selection or dismiss() are the only exits.
        carModelPopupWindow.setOutsideTouchable(false);

        carModelPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        carModelPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // Applies the settings changed after showAtLocation to the window that is already showing.
        carModelPopupWindow.update();
    }

    public void dismiss() {
        carModelPopupWindow.dismiss();
    }

}
