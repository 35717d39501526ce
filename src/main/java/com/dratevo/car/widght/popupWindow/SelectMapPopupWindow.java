/*
 * Shows a bottom popup listing map apps by label. Tapping one opens the given address in that app
 * if it is installed, and shows a short toast if it is not. Labels from the list are compared with
 * two fixed strings, and each one maps to a package name and a link format. After any item tap the
 * popup closes, and its dismiss listener then undoes the dimming applied to the activity at
 * construction.
 */
package com.dratevo.car.widght.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import com.dratevo.car.main.tab2.adapter.SelectMapAdapter;
import com.dratevo.car.utils.ScreenUtils;
import com.dratevo.car.utils.ToastUtil;

import java.util.List;

/**
 * 功能描述:地图选择底部弹窗
 **/
public class SelectMapPopupWindow {
    private PopupWindow selectMapPopupWindow;
    private ClickListener mClickListener;
    public interface  ClickListener{
        void onClick(String first,String second,String third);
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener=clickListener;
    }



    /**
     * list holds the labels to display. address is URL-encoded into the chosen app's link.
     * mContext is used both to check installation and to start the activity.
     */
    public SelectMapPopupWindow(Context mContext, Activity activity, List<String> list,String address) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_select_map, null);
        /**第二个参数是宽，第三个参数是高*/
        selectMapPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popUpView=view.findViewById(R.id.popupwindow);
        popUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //屏蔽点击事件的穿透
            }
        });

        RecyclerView rv_map =view.findViewById(R.id.rv_map);
        SelectMapAdapter selectMapAdapter =new SelectMapAdapter(null);
        // A single vertical list, filled from the labels by setList.
        rv_map.setLayoutManager(new LinearLayoutManager(mContext));
        rv_map.setAdapter(selectMapAdapter);
        selectMapAdapter.setList(list);
        selectMapAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<String> data = adapter.getData();
                switch (view.getId()){
                    case R.id.ll_layout:
                        // Exact string comparison. A label that differs in wording or spacing
                        // matches neither branch, and the tap only closes the popup.
                        if (data.get(position).equals("百度地图")){
                             // ScreenUtils.isAvilible is given the package name. When it returns
                             // false, only a toast is shown and no intent is sent.
                             if (ScreenUtils.isAvilible(mContext,"com.baidu.BaiduMap")){
                                 Intent intent = new Intent();
                                 // Uri.encode escapes the address so spaces, & or = cannot split
                                 // the query. For example, "A & B" becomes "A%20%26%20B".
                                 intent.setData(Uri.parse("baidumap://map/geocoder?src=示例应用&address="+Uri.encode(address)));
                                 mContext.startActivity(intent);
                             }else {
                                 ToastUtil.showShortToast("您未安装百度地图");
                             }
                        }else if (data.get(position).equals("高德地图")){
                            if (ScreenUtils.isAvilible(mContext,"com.autonavi.minimap")){
                                // setPackage restricts this VIEW intent to that single package, so
                                // no other app can take the link.
                                mContext.startActivity(new Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse("androidamap://keywordNavi?sourceApplication=示例应用&keyword="+Uri.encode(address)+"&style=2"))
                                        .setPackage("com.autonavi.minimap"));
                            }else {
                                ToastUtil.showShortToast("您未安装高德地图");
                            }
                        }
                        // Reached after either branch and after no match, so every item tap closes
                        // the popup, including when only a toast was shown.
                        selectMapPopupWindow.dismiss();
                        break;
                }
            }
        });
        // Closing by the close button also runs the dismiss listener below.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMapPopupWindow.dismiss();
            }
        });
        //实现背景的半透明
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the activity through its own attribute object, which the dismiss listener later
        // resets.
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        //点击其他区域消失
        selectMapPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        selectMapPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        selectMapPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置点击外部可取消
        selectMapPopupWindow.setFocusable(true);
        // With the transparent background set above, a tap outside the popup also closes it.
        selectMapPopupWindow.setOutsideTouchable(true);
        //从底部弹出
        selectMapPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 动画效果
        selectMapPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        // Runs for each close path, resetting alpha to 1 and clearing the dim flag.
        selectMapPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹出框消失时恢复背景的透明度
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        selectMapPopupWindow.update();
    }


    /**
     * Lets the owner close the popup, with the background restored as on any other close.
     */
    public void dismiss() {
        selectMapPopupWindow.dismiss();
    }
}
