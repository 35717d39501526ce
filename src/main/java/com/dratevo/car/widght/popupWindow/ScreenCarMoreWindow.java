/*
 * Shows a bottom popup with four filter grids (car type, fuel type, car level and age range) and
 * reports the choices to a ClickListener on submit. Each grid is a four-column RecyclerView whose
 * items carry their own select flag. The three CategoryEntity grids toggle items independently,
 * while the age grid keeps at most one selected. Submit and reset both read or clear the flags
 * through the adapters' getData(), so those lists are the source of truth. The activity window is
 * dimmed while the popup is open and restored on dismiss.
 */
package com.dratevo.car.widght.popupWindow;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.entity.ScreenPriceEntity;
import com.dratevo.car.main.tab4.adapter.ScreenAgeAdapter;
import com.dratevo.car.main.tab4.adapter.ScreenCarMoreAdapter;

import java.util.List;

/**筛选综合**/
public class ScreenCarMoreWindow {
    /**
     * Despite its name, this holds the whole combined filter popup.
     */
    private PopupWindow screenPricePopupWindow;
    private ClickListener mClickListener;
    /**
     * Submit only closes the popup and reports when this listener is set.
     */
    public void setClickListener(ClickListener mClickListener){
        this.mClickListener=mClickListener;
    }

    /**
     * The callers pass the car-level list second (shown in rv_car_lever) and the fuel list third
     * (shown in rv_fuuel_type).
     */
    public ScreenCarMoreWindow(Context mContext, Activity activity, List<CategoryEntity> carTypeList, List<CategoryEntity> fuuelTypeList, List<CategoryEntity> outputList, List<ScreenPriceEntity> ageArrays){
        View popupWindowView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_screen_car_more, null);
        screenPricePopupWindow=new PopupWindow(popupWindowView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popView=popupWindowView.findViewById(R.id.popupwindow);
        // The empty listener makes the root clickable, so taps on blank areas are consumed.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        RecyclerView carTypeNameRecyclerView=popupWindowView.findViewById(R.id.rv_car_type_name);
        ScreenCarMoreAdapter carTypeNameAdapter=new ScreenCarMoreAdapter(null);
        // Four columns, filled vertically. The other three grids use the same layout.
        carTypeNameRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        carTypeNameRecyclerView.setAdapter(carTypeNameAdapter);

        carTypeNameAdapter.setList(carTypeList);

        // A tap on tv_title flips that item's flag, so any number of types can be selected at
        // once. notifyDataSetChanged redraws the whole grid.
        carTypeNameAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> dataList = adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_title:
                        if (dataList.get(position).isSelect()){
                            dataList.get(position).setSelect(false);
                        }else {
                            dataList.get(position).setSelect(true);
                        }

                        carTypeNameAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });


        // The fuel grid shows outputList, the third list. Its selected titles are sent as
        // fuel_type_name.
        RecyclerView fuelTypeRecyclerView=popupWindowView.findViewById(R.id.rv_fuuel_type);
        ScreenCarMoreAdapter fuuelTypeAdapter=new ScreenCarMoreAdapter(null);
        fuelTypeRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        fuelTypeRecyclerView.setAdapter(fuuelTypeAdapter);

        fuuelTypeAdapter.setList(outputList);

        // This handler has the same toggle rule as the type grid and applies only to tv_title
        // taps.
        fuuelTypeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> dataList = adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_title:
                        if (dataList.get(position).isSelect()){
                            dataList.get(position).setSelect(false);
                        }else {
                            dataList.get(position).setSelect(true);
                        }

                        fuuelTypeAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // The level grid shows fuuelTypeList, the second list. Its selected titles are sent as the
        // output argument.
        RecyclerView carLeverRecyclerView=popupWindowView.findViewById(R.id.rv_car_lever);
        ScreenCarMoreAdapter carLeverAdapter=new ScreenCarMoreAdapter(null);
        carLeverRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        carLeverRecyclerView.setAdapter(carLeverAdapter);

        carLeverAdapter.setList(fuuelTypeList);

        carLeverAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The raw adapter returns untyped data, so the cast is needed. This handler
                // toggles on any child-click id, not only tv_title.
                CategoryEntity item = (CategoryEntity) adapter.getData().get(position);
                item.setSelect(!item.isSelect());
                carLeverAdapter.notifyDataSetChanged();
            }
        });

        RecyclerView ageRecyclerView=popupWindowView.findViewById(R.id.rv_car_age);
        ScreenAgeAdapter screenAgeAdapter=new ScreenAgeAdapter(null);
        ageRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        ageRecyclerView.setAdapter(screenAgeAdapter);

        screenAgeAdapter.setList(ageArrays);

        // Single choice: every age flag is cleared, then the tapped one is set. Tapping the
        // selected cell keeps it selected, so only reset clears the age choice.
        screenAgeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<ScreenPriceEntity> dataList = adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_title:
                        // For example, with index 1 selected, tapping index 3 leaves 1 false and 3
                        // true.
                        for (int i = 0; i < dataList.size();i++){
                            dataList.get(i).setSelect(false);
                        }
                        dataList.get(position).setSelect(true);
                        screenAgeAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        popupWindowView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenPricePopupWindow.dismiss();
            }
        });

        // Reset clears flags in the adapters' current data lists. A later submit therefore sends
        // empty strings for every filter.
        popupWindowView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears all four grids. It neither closes the window nor notifies the
                // listener.
                for (int i = 0; i < carTypeNameAdapter.getData().size();i++){
                   carTypeNameAdapter.getData().get(i).setSelect(false);
               }
               carTypeNameAdapter.notifyDataSetChanged();

                for (int i = 0; i < fuuelTypeAdapter.getData().size();i++){
                    fuuelTypeAdapter.getData().get(i).setSelect(false);
                }
                fuuelTypeAdapter.notifyDataSetChanged();

                for (int i = 0; i < carLeverAdapter.getData().size();i++){
                    carLeverAdapter.getData().get(i).setSelect(false);
                }
                carLeverAdapter.notifyDataSetChanged();

                for (int i = 0; i < screenAgeAdapter.getData().size();i++){
                    screenAgeAdapter.getData().get(i).setSelect(false);
                }
                screenAgeAdapter.notifyDataSetChanged();
            }
        });
        popupWindowView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selected title is appended with a comma, and the trailing comma is kept.
                // For example, titles A and B give "A,B,".
                String carTypeName="";
                for (int i = 0; i < carTypeNameAdapter.getData().size();i++){
                    if (carTypeNameAdapter.getData().get(i).isSelect()){
                        carTypeName+=carTypeNameAdapter.getData().get(i).getTitle()+",";
                    }
                }

                String fuelTypeName="";
                for (int i = 0; i < fuuelTypeAdapter.getData().size();i++){
                    if (fuuelTypeAdapter.getData().get(i).isSelect()){
                        fuelTypeName+=fuuelTypeAdapter.getData().get(i).getTitle()+",";
                    }
                }

                String carLevel="";
                for (int i = 0; i < carLeverAdapter.getData().size();i++){
                    if (carLeverAdapter.getData().get(i).isSelect()){
                        carLevel+=carLeverAdapter.getData().get(i).getTitle()+",";
                    }
                }

                String minPrice="";
                String maxPrice="";

                // The loop keeps the last selected age. Because the grid is single-choice, that is
                // the only one. Appending "" turns the bounds into strings, which stay empty if no
                // age is chosen.
                for (int i = 0; i < screenAgeAdapter.getData().size();i++){
                    if (screenAgeAdapter.getData().get(i).isSelect()){
                        minPrice=screenAgeAdapter.getData().get(i).getMin_price()+"";
                        maxPrice=screenAgeAdapter.getData().get(i).getMax_price()+"";
                    }
                }

                // The popup is closed before the listener runs. Without a listener, submit does
                // nothing.
                if (mClickListener!=null){
                    screenPricePopupWindow.dismiss();
                    mClickListener.onClick(carTypeName,fuelTypeName,carLevel,minPrice,maxPrice);
                }
            }
        });


        // Lowers the activity window's alpha to 0.6. onDismiss reuses this lp to restore alpha 1
        // and clear the dim flag.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        screenPricePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置软键盘
        screenPricePopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This call overwrites the mode set on the line before, so SOFT_INPUT_ADJUST_RESIZE is the
        // mode in effect.
        screenPricePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置可以获得焦点
        screenPricePopupWindow.setFocusable(true);
        // Unlike the brand popup, a tap outside closes this one. That path runs onDismiss but
        // never calls the listener.
        screenPricePopupWindow.setOutsideTouchable(true);
        //设置窗口显示的位置
        screenPricePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        screenPricePopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        screenPricePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);

            }
        });
        // Applies the settings changed after showAtLocation to the popup that is already showing.
        screenPricePopupWindow.update();

    }
    /**
     * Lets the caller close the popup. The dismiss listener then restores the activity window.
     */
    public void dismiss(){
        screenPricePopupWindow.dismiss();
    }
    /**
     * The type, fuel and level (output) names end with a comma when not empty. The prices are
     * empty when no age is chosen.
     */
    public interface ClickListener{
        void onClick(String car_type_name,String fuel_type_name,String output,String min_price,String max_price);
    }
}
