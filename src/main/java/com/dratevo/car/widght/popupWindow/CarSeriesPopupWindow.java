/*
 * Shows a full-width list of car series for one brand at the bottom of the screen and reports the
 * user's choice through ClickListener. The constructor does all the work: it inflates the layout,
 * fills a RecyclerView with the given entities, optionally adds a header row, wires the taps and
 * shows the window at once, so there is no separate show step. Each selection path calls
 * mClickListener and then dismisses the window. The listener is read at tap time, so setting it
 * after construction still takes effect. dismiss() lets the caller close the window from outside.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratevo.car.R;
import com.dratevo.car.entity.CarSeriesEntity;
import com.dratevo.car.main.tab4.adapter.CarSeriesAdapter;

import java.util.List;

public class CarSeriesPopupWindow {

    /**
     * Receives the chosen series id and name; it stays null until setClickListener is called.
     */
    private ClickListener mClickListener;
    private boolean is_buxian = false;
    private PopupWindow carSeriesPopupWindow;

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        void onClick(String CarSeriellId, String carSeriellName);
    }

    /**
     * brand_name fills the title. is_buxian decides whether a header row that reports an empty id
     * and name is placed above the list.
     */
    public CarSeriesPopupWindow(Context mContext, Activity activity, List<CarSeriesEntity> carSeriesEntities, String brand_name, boolean is_buxian) {
        View carSeriesWindow = LayoutInflater.from(activity).inflate(R.layout.popupwindow_car_series, null);
        carSeriesPopupWindow = new PopupWindow(carSeriesWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popup = carSeriesWindow.findViewById(R.id.popupwindow);
        // An empty listener makes the panel root clickable, so taps on its blank area are absorbed
        // by the panel.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        TextView tv_brand_name = carSeriesWindow.findViewById(R.id.tv_brand_name);
        tv_brand_name.setText(brand_name);
        RecyclerView recyclerView = carSeriesWindow.findViewById(R.id.rv_series);
        CarSeriesAdapter carSeriesAdapter = new CarSeriesAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(carSeriesAdapter);
        // The adapter is built empty and gets its rows here, after it is attached to the
        // RecyclerView.
        carSeriesAdapter.setList(carSeriesEntities);

        if (is_buxian) {
            // The header row hides its selection mark. When tapped it reports "" for both id and
            // name, so the caller can tell this row apart from a real series.
            View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_window_series, null);
            ImageView iv_select = headView.findViewById(R.id.iv_select);
            iv_select.setVisibility(View.GONE);
            headView.findViewById(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        mClickListener.onClick("", "");
                        carSeriesPopupWindow.dismiss();
                    }
                }
            });
            carSeriesAdapter.addHeaderView(headView);
        }
        carSeriesAdapter.setOnEditClickListener(new CarSeriesAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(String brand_id, String brand_name) {
                if (mClickListener != null) {
                    mClickListener.onClick(brand_id, brand_name);
                    carSeriesPopupWindow.dismiss();
                }
            }

        });

        carSeriesWindow.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carSeriesPopupWindow.dismiss();
            }
        });
        carSeriesPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        carSeriesPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);// 保持软键盘状态不变
        carSeriesPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 软键盘弹出时调整窗口大小
        carSeriesPopupWindow.setFocusable(true);
        carSeriesPopupWindow.setOutsideTouchable(false);
        // Anchored to the activity's decor view with Gravity.BOTTOM and zero offsets, so the sheet
        // sits on the bottom edge at the full width given at creation. Unlike the other popups in
        // this package, this one does not dim the activity window.
        carSeriesPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        carSeriesPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Applies the current settings to the window that is now on screen.
        carSeriesPopupWindow.update();
    }

    public void dismiss() {
        carSeriesPopupWindow.dismiss();
    }
}
