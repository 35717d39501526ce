/*
 * Shows a bottom popup with a title and a three-column grid of colour entries. Tapping an entry
 * highlights it and reports its title and sub-title through the ClickListener. A selection does
 * not close the popup, and within this class only the close button and dismiss() call dismiss. The
 * activity is dimmed while the popup is up and restored by the dismiss listener.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.main.tab3.adapter.SelectColorAdapter;
import com.dratevo.car.utils.DoubleUtils;

import java.util.List;

/**
 * 功能描述:颜色选择底部弹窗
 **/
public class SelectColorPopupWindow {
    private PopupWindow selectColorPopupWindow;
    private ClickListener mClickListener;
    public interface  ClickListener{
        /**
         * colorName gets the chosen entry's title, and colorValue its sub-title.
         */
        void onClick(String colorName,String colorValue);
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener=clickListener;
    }
    /**
     * title fills the header, and list feeds the grid. context is not used here.
     */
    public SelectColorPopupWindow(Context context, Activity activity,String title, List<CategoryEntity> list) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_select_color, null);
        /**第二个参数是宽，第三个参数是高*/
        selectColorPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popUpView=view.findViewById(R.id.popupwindow);
        popUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //屏蔽点击事件的穿透
            }
        });

        TextView tvTitle =view.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        RecyclerView rv_color =view.findViewById(R.id.rv_color);
        // Created with no data. The entries arrive through setList below.
        SelectColorAdapter selectColorAdapter =new SelectColorAdapter(null);
        rv_color.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rv_color.setAdapter(selectColorAdapter);
        selectColorAdapter.setList(list);
        selectColorAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                switch (view.getId()){
                    case R.id.ll_layout:
                        // When isFastDoubleClick() returns true, the tap is dropped before any
                        // flag changes or callback, so a quick repeat tap reports nothing.
                        if (DoubleUtils.isFastDoubleClick()){
                            return;
                        }
                        // All entries are unmarked before the tapped one is marked, so at most one
                        // colour shows as selected after notifyDataSetChanged redraws the grid.
                        for (int i=0;i<data.size();i++){
                            data.get(i).setSelect(false);
                        }
                        data.get(position).setSelect(true);
                        selectColorAdapter.notifyDataSetChanged();
                        // Fires on every accepted tap, including a tap on the entry that is
                        // already selected. With no listener set, the tap only moves the
                        // highlight.
                        if (mClickListener!=null){
                            mClickListener.onClick(data.get(position).getTitle(),data.get(position).getSub_title());
                        }
                        break;
                }
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectColorPopupWindow.dismiss();
            }
        });
        //实现背景的半透明
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        selectColorPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        selectColorPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        selectColorPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        selectColorPopupWindow.setFocusable(true);
        // Outside touches are set off here, so this class closes the popup only through the close
        // button or dismiss().
        selectColorPopupWindow.setOutsideTouchable(false);
        //从底部弹出
        selectColorPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 动画效果
        selectColorPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        // Restores alpha 1 and clears the dim flag whenever the popup closes.
        selectColorPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹出框消失时恢复背景的透明度
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        selectColorPopupWindow.update();
    }


    /**
     * Lets the owner close the popup, for example after it has handled a colour reported through
     * the listener.
     */
    public void dismiss() {
        selectColorPopupWindow.dismiss();
    }
}
