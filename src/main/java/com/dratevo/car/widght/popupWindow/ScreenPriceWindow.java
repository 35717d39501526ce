/*
 * Shows a bottom popup for picking a price range on a 0 to 60 range seek bar, or from a grid of
 * preset ranges passed in by the caller. Dragging or a preset tap both go through the bar's range
 * listener, which keeps the min and max fields and the label text in step. Submit converts those
 * fields to strings, leaving a side empty when it sits at the bar's end, and hands them to the
 * ClickListener. The activity stays dimmed from construction until the popup is dismissed by any
 * path.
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
import com.dratevo.car.main.tab4.adapter.ScreenPriceAdapter;
import com.dratevo.car.widght.seekbar.OnRangeChangedListener;
import com.dratevo.car.widght.seekbar.RangeSeekBar;

import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 功能描述:价格筛选弹窗
 **/
public class ScreenPriceWindow {
    private PopupWindow screenPricePopupWindow;
    private ClickListener mClickListener;
    /**
     * Whole-number thumb values, updated only by the range listener. 0 and 60 mark the ends and
     * mean no bound when submitted.
     */
    private int min=0;
    private int max=60;
    /**
     * Gets the bounds as strings, with an empty string for an open side.
     */
    public interface ClickListener{
        void onClick(String min,String max);
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener=clickListener;
    }

    /**
     * mMin and mMax set the starting thumbs. Null or empty keeps 0 or 60. Text that is not an
     * integer makes Integer.valueOf throw before the window is shown. context is unused.
     */
    public ScreenPriceWindow(Context context, Activity activity, List<ScreenPriceEntity> list,String mMin,String mMax) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_screen_price, null);
        /**第二个参数是宽，第三个参数是高*/
        screenPricePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popUpView=view.findViewById(R.id.popupwindow);
        popUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //屏蔽点击事件的穿透
            }
        });
        RangeSeekBar seekBarPrice = view.findViewById(R.id.seekBar_price);
        TextView tv_price = view.findViewById(R.id.tv_price);
        // Registered before the setValue call below, so any range change the bar reports from that
        // call fills the fields and label.
        seekBarPrice.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Float thumbs are truncated, so 33.9 becomes 33.
                min = (int) leftValue;
                max=(int) rightValue;
                // 0 to 60 shows the unlimited label. For example, 10 to 60 shows "10万-" plus that
                // label, and 10 to 40 shows "10万-40万". A left thumb at 0 with the right below 60
                // shows "0万-40万".
                if (leftValue == 0 && rightValue == 60) {
                    tv_price.setText("不限");
                } else if(leftValue !=0 && rightValue == 60) {
                    tv_price.setText(min+"万-"+ "不限");
                }else {
                    tv_price.setText(min + "万-" + max + "万");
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
        // Seeded bounds, such as mMin empty and mMax "20", start the bar at 0 to 20.
        seekBarPrice.setValue(min,max);

        RecyclerView rv_price =view. findViewById(R.id.rv_price);
        // Empty until setList, shown four to a row.
        ScreenPriceAdapter screenPriceAdapter=new ScreenPriceAdapter(null);
        rv_price.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        rv_price.setAdapter(screenPriceAdapter);
        screenPriceAdapter.setList(list);
        screenPriceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<ScreenPriceEntity> data = adapter.getData();
                switch (view.getId()){
                    case R.id.tv_title:
                        // Unmarks every preset before marking the tapped one, keeping a single
                        // highlighted preset.
                        for (int i=0;i<data.size();i++){
                            data.get(i).setSelect(false);
                        }
                        data.get(position).setSelect(true);
                        screenPriceAdapter.notifyDataSetChanged();
                        // Moves the thumbs to the preset's bounds. The fields follow only through
                        // the range listener.
                        seekBarPrice.setValue(data.get(position).getMin_price(),data.get(position).getMax_price());
                        break;
                }
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenPricePopupWindow.dismiss();
            }
        });

        // Clears all highlights and moves the bar back to 0 to 60. The popup stays open and
        // nothing is sent.
        view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i=0;i<screenPriceAdapter.getData().size();i++){
                    screenPriceAdapter.getData().get(i).setSelect(false);
                }
                screenPriceAdapter.notifyDataSetChanged();
                seekBarPrice.setValue(0,60);
            }
        });

        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, 0 to 60 sends "" and "". 0 to 40 sends "" and "40". 10 to 60 sends
                // "10" and "". 10 to 40 sends "10" and "40". 0 to 0 reaches the last branch and
                // sends "0" and "0".
                String mIntMinStr = "";
                String mIntHigStr = "";
                if (min==0&&max==60){
                    mIntMinStr = "";
                    mIntHigStr = "";
                }else if (min==0&&max!=0){
                    mIntMinStr ="";
                    mIntHigStr = max+"";
                }else if (min!=0&&max==60){
                    mIntMinStr =min+"";
                    mIntHigStr = "";
                }else {
                    mIntMinStr = min+"";
                    mIntHigStr =max+"";
                }
                // Without a listener, submit does nothing. Otherwise the popup closes first, then
                // the bounds are reported.
                if (mClickListener!=null){
                    screenPricePopupWindow.dismiss();
                    mClickListener.onClick(mIntMinStr,mIntHigStr);
                }
            }
        });
        //实现背景的半透明
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Dims the activity through its own attribute object, and that same object is reset in the
        // dismiss listener.
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
        //点击其他区域消失
        screenPricePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        screenPricePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        screenPricePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置点击外部可取消
        screenPricePopupWindow.setFocusable(true);
        // Outside touches are enabled and a background drawable is set, so tapping outside closes
        // the popup.
        screenPricePopupWindow.setOutsideTouchable(true);
        //从底部弹出
        screenPricePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 动画效果
        screenPricePopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        // Runs for every way the popup closes, putting alpha back to 1 and clearing the dim flag.
        screenPricePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹出框消失时恢复背景的透明度
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });
        screenPricePopupWindow.update();
    }


    /**
     * Closes the popup from outside code. The dismiss listener still restores the activity.
     */
    public void dismiss() {
        screenPricePopupWindow.dismiss();
    }

}
