/*
 * Shows a bottom popup over an activity for picking a mileage range, either by dragging a 0 to 30
 * range seek bar or by tapping a preset from the supplied list. The seek bar's range listener is
 * the only code that writes the min and max fields. The submit button later turns those fields
 * into two strings for the ClickListener. The constructor builds, wires and shows the window in
 * one pass, and dims the activity until the popup is dismissed. Set the listener right after
 * construction, because submit does nothing while none is set.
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
import com.dratevo.car.entity.ScreenPriceEntity;
import com.dratevo.car.main.tab4.adapter.ScreenKilometersAdapter;
import com.dratevo.car.widght.seekbar.OnRangeChangedListener;
import com.dratevo.car.widght.seekbar.RangeSeekBar;

import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 功能描述:里程筛选弹窗
 **/
public class ScreenKilometersWindow {
    private PopupWindow screenKilometersPopupWindow;
    private ScreenKilometersWindow.ClickListener mClickListener;
    /**
     * Current thumb values as whole numbers. 0 and 30 are the ends of the bar, and on submit
     * either end counts as no bound on that side.
     */
    private int min=0;
    private int max=30;
    /**
     * Receives the chosen bounds as strings, where an empty string means that side is unbounded.
     */
    public interface ClickListener{
        void onClick(String min,String max);
    }

    public void setClickListener(ScreenKilometersWindow.ClickListener clickListener) {
        mClickListener=clickListener;
    }

    /**
     * mMin and mMax seed the starting range. A null or empty value keeps the default of 0 or 30. A
     * non-numeric value makes Integer.valueOf throw NumberFormatException, so the popup is never
     * shown. list feeds the preset grid, and context is not used here.
     */
    public ScreenKilometersWindow(Context context, Activity activity, List<ScreenPriceEntity> list,String mMin,String mMax) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_screen_kilomerers, null);
        /**第二个参数是宽，第三个参数是高*/
        screenKilometersPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popUpView=view.findViewById(R.id.popupwindow);
        popUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //屏蔽点击事件的穿透
            }
        });
        RangeSeekBar seekBarKilometers = view.findViewById(R.id.seekBar_kilometers);
        TextView tv_kilometers = view.findViewById(R.id.tv_kilometers);
        // The listener is attached before setValue below, so any change the bar reports from that
        // call also reaches min, max and the label.
        seekBarKilometers.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The cast truncates the float thumbs, so 12.7 becomes 12, and these truncated
                // values are what submit sends.
                min = (int) leftValue;
                max=(int) rightValue;
                // The full range shows the unlimited label. A raised left thumb with the right
                // thumb at 30 shows "min万-" plus that label. Every other case shows both numbers,
                // so 5 and 20 gives "5万-20万", and 0 and 20 gives "0万-20万".
                if (leftValue == 0 && rightValue == 30) {
                    tv_kilometers.setText("不限");
                } else if(leftValue !=0 && rightValue == 30) {
                    tv_kilometers.setText(min+"万-"+ "不限");
                }else {
                    tv_kilometers.setText(min + "万-" + max + "万");
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {//按住滑动时调用

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {//放手时调用

            }
        });

        if (!TextUtils.isEmpty(mMin)){
            min = Integer.valueOf(mMin);
        }

        if (!TextUtils.isEmpty(mMax)){
            max = Integer.valueOf(mMax);
        }

        // Places the thumbs at the seeded range, so mMin "5" with an empty mMax gives 5 to 30.
        seekBarKilometers.setValue(min,max);

        RecyclerView rv_price =view. findViewById(R.id.rv_price);
        // The adapter starts empty and gets the presets through setList, laid out four per row.
        ScreenKilometersAdapter screenKilometersAdapter=new ScreenKilometersAdapter(null);
        rv_price.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        rv_price.setAdapter(screenKilometersAdapter);
        screenKilometersAdapter.setList(list);
        screenKilometersAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<ScreenPriceEntity> data = adapter.getData();
                switch (view.getId()){
                    case R.id.tv_title:
                        // Every flag is cleared before the tapped one is marked, so at most one
                        // preset is highlighted. notifyDataSetChanged then redraws all cells,
                        // which removes the old highlight.
                        for (int i=0;i<data.size();i++){
                            data.get(i).setSelect(false);
                        }
                        data.get(position).setSelect(true);
                        screenKilometersAdapter.notifyDataSetChanged();
                        // The preset's bounds move the thumbs. The min and max fields follow only
                        // through the range listener.
                        seekBarKilometers.setValue(data.get(position).getMin_price(),data.get(position).getMax_price());
                        break;
                }
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenKilometersPopupWindow.dismiss();
            }
        });

        // Clears the preset highlight and returns the bar to 0 to 30, but keeps the window open
        // and sends nothing until submit.
        view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i=0;i<screenKilometersAdapter.getData().size();i++){
                    screenKilometersAdapter.getData().get(i).setSelect(false);
                }
                screenKilometersAdapter.notifyDataSetChanged();
                seekBarKilometers.setValue(0,30);
            }
        });

        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Maps the range to strings, with empty meaning unbounded. 0 to 30 gives "" and
                // "". 0 to 20 gives "" and "20". 5 to 30 gives "5" and "". 5 to 20 gives "5" and
                // "20". 0 to 0 falls to the last branch and gives "0" and "0".
                String mIntMinStr = "";
                String mIntHigStr = "";
                if (min==0&&max==30){
                    mIntMinStr = "";
                    mIntHigStr = "";
                }else if (min==0&&max!=0){
                    mIntMinStr ="";
                    mIntHigStr = max+"";
                }else if (min!=0&&max==30){
                    mIntMinStr =min+"";
                    mIntHigStr = "";
                }else {
                    mIntMinStr = min+"";
                    mIntHigStr =max+"";
                }
                // With no listener the tap is ignored and the popup stays open. With a listener,
                // the popup is dismissed before the caller is told the result.
                if (mClickListener!=null){
                    screenKilometersPopupWindow.dismiss();
                    mClickListener.onClick(mIntMinStr,mIntHigStr);
                }
            }
        });
        //实现背景的半透明
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // lp is the activity window's attribute object, and the dismiss listener writes back into
        // that same object to undo the dimming.
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        //点击其他区域消失
        screenKilometersPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        screenKilometersPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        screenKilometersPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置点击外部可取消
        screenKilometersPopupWindow.setFocusable(true);
        // Together with the background drawable set above, this lets a tap outside the popup
        // dismiss it, which also runs the dismiss listener.
        screenKilometersPopupWindow.setOutsideTouchable(true);
        //从底部弹出
        screenKilometersPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 动画效果
        screenKilometersPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        // The close button, submit, an outside tap and dismiss() all end here, so each of them
        // restores alpha 1 and clears the dim flag.
        screenKilometersPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹出框消失时恢复背景的透明度
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        screenKilometersPopupWindow.update();
    }


    /**
     * Lets the owner close the popup. The background is still restored through the dismiss
     * listener.
     */
    public void dismiss() {
        screenKilometersPopupWindow.dismiss();
    }

}
