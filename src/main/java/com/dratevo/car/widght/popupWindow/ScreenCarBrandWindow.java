/*
 * Shows a bottom popup for picking a car brand and then, optionally, some of its series, and
 * reports the pick to a ClickListener as a brand id and a comma-joined series id string. The
 * constructor builds and shows everything at once: a brand list with a hot-brand grid as its
 * header, a letter index that scrolls that list, and a series panel (ll_series) that stays hidden
 * until a brand's series arrive. Picking a brand stores brandId and brandName in fields and calls
 * getSeriesList, whose network callback fills carSeriesAdapter and shows the panel. The is_buxian
 * flag and the per-series select flags decide which ids tv_submit_two sends. The activity window
 * is dimmed while the popup is open and restored on dismiss.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.entity.CarBrandEntity;
import com.dratevo.car.entity.CarSeriesEntity;
import com.dratevo.car.main.tab4.adapter.CarBrandAdapter;
import com.dratevo.car.main.tab4.adapter.CarBrandHotAdapter;
import com.dratevo.car.main.tab4.adapter.CarSeriesWindowAdapter;
import com.dratevo.car.main.tab4.adapter.SelectBrandIndexAdapter;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;

import java.lang.reflect.Type;
import java.util.List;

/**品牌筛选*/
public class ScreenCarBrandWindow {
    /**
     * Created in the constructor and used by every close path: dismiss(), iv_close, both submit
     * buttons and the brand "0" row.
     */
    private PopupWindow screenCarBrandPopupWindow;
    private ClickListener mClickListener;
    /**
     * Both submit handlers and the brand "0" row check this listener. While it is null they
     * neither report nor close the popup.
     */
    public void setClickListener(ClickListener mClickListener){
        this.mClickListener=mClickListener;
    }
    /**
     * Title text for the series panel, read by getSeriesList's success callback. It is set
     * together with brandId.
     */
    private String brandName="";
    /**
     * Id of the last brand picked from the hot grid or the brand list. An empty string means no
     * brand, and that is what the submit buttons then report.
     */
    private String brandId="";
    /**
     * Shows the popup immediately. carBrandEntity supplies the hot list for the header grid and
     * one datalist that feeds both the brand list and the letter index.
     */
    public  ScreenCarBrandWindow(Context mContext, Activity activity, CarBrandEntity carBrandEntity){
        View popupWindowView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_screen_car_brand, null);
        screenCarBrandPopupWindow=new PopupWindow(popupWindowView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popView=popupWindowView.findViewById(R.id.popupwindow);
        // Registering any listener makes the root clickable, so taps on its empty areas are
        // consumed here and do nothing.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // This header holds the hot-brand grid. It is added to the brand list further down, so it
        // scrolls with the list and occupies adapter position 0.
        View headerView =  LayoutInflater.from(mContext).inflate(R.layout.headview_tab4_car_brand, null);
        RecyclerView hotRecyclerView=headerView.findViewById(R.id.rv_hot);
        CarBrandHotAdapter carBrandHotAdapter=new CarBrandHotAdapter(null);
        // Five columns of hot brands, filled vertically.
        hotRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        carBrandHotAdapter=new CarBrandHotAdapter(null);
        hotRecyclerView.setAdapter(carBrandHotAdapter);
        carBrandHotAdapter.setList(carBrandEntity.getHot_list());
        carBrandHotAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // This is the hot list set just above. Tapping a cell's ll_layout picks that brand
                // and loads its series, but it does not close the popup.
                List<CarBrandEntity.HotListBean> dataList = adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_layout:
                        brandId=dataList.get(position).getBrand_id();
                        brandName=dataList.get(position).getBrand_name();
                        getSeriesList(mContext,brandId);
                        break;
                }
            }
        });

        // rvBrand and rv_index are given the same datalist, so index row n lines up with brand row
        // n + 1 once the header is counted.
        RecyclerView rvBrand=popupWindowView.findViewById(R.id.mRecyclerView);

        RecyclerView rv_index=popupWindowView.findViewById(R.id.rv_index);
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        rvBrand.setLayoutManager(layoutManager);
        CarBrandAdapter carBrandAdapter=new CarBrandAdapter(null);
        rvBrand.setAdapter(carBrandAdapter);
        carBrandAdapter.addHeaderView(headerView);

        rv_index.setLayoutManager(new LinearLayoutManager(mContext));
        SelectBrandIndexAdapter selectBrandIndexAdapter = new SelectBrandIndexAdapter(null);
        // Nested scrolling is off, so scrolling the index does not feed into any scrolling parent.
        rv_index.setNestedScrollingEnabled(false);
        rv_index.setAdapter(selectBrandIndexAdapter);

        carBrandAdapter.setList(carBrandEntity.getDatalist());
        selectBrandIndexAdapter.setList(carBrandEntity.getDatalist());

        // Handles a tap on a row of the brand list. Brand id "0" means no brand filter, and any
        // other id opens that brand's series.
        carBrandAdapter.setOnEditClickListener(new CarBrandAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(String brand_name, String brand_id) {
                // Brand "0" clears brandId and reports two empty strings, then closes. If no
                // listener is set, only brandId is cleared and the popup stays open.
                if (TextUtils.equals(brand_id,"0")){
                    brandId="";
                    if (mClickListener!=null){
                        mClickListener.onClick("","");
                        screenCarBrandPopupWindow.dismiss();
                    }
                }else {
                    brandId=brand_id;
                    brandName=brand_name;
                    getSeriesList(mContext,brandId);
                }
            }
        });

        // Letter taps scroll the brand list so that the matching row sits at the top (offset 0).
        // For example, index position 2 scrolls to adapter position 3.
        selectBrandIndexAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_letter:
                        // +1 skips the header view of the brand list
                        layoutManager.scrollToPositionWithOffset(position+1, 0);
                        break;
                }
            }
        });
        // These series views are stored in fields because getSeriesList's callback fills them
        // after the constructor has returned.
        ll_series=popupWindowView.findViewById(R.id.ll_series);
        tv_brand_name=popupWindowView.findViewById(R.id.tv_brand_name);

        rv_series=popupWindowView.findViewById(R.id.rv_series);
        carSeriesAdapter=new CarSeriesWindowAdapter(null);
        rv_series.setLayoutManager(new LinearLayoutManager(mContext));
        rv_series.setAdapter(carSeriesAdapter);


        // Series header with a single toggle row. iv_select shows whether is_buxian is on.
        View headView =  LayoutInflater.from(mContext).inflate(R.layout.headview_window_series, null);
        ImageView iv_select=headView.findViewById(R.id.iv_select);
        LinearLayout ll_layout=headView.findViewById(R.id.ll_layout);
        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Each tap flips is_buxian. Switching it on clears every selected series in every
               // group, so the flag and specific selections never hold at the same time. Switching
               // it off clears nothing.
               is_buxian=!is_buxian;
               if (is_buxian){
                   iv_select.setImageResource(R.mipmap.icon_select);
               }else {
                   iv_select.setImageResource(R.mipmap.icon_un_select);
               }

               if (is_buxian){
                   for (int i = 0; i < carSeriesAdapter.getData().size();i++){
                       for (int j = 0; j < carSeriesAdapter.getData().get(i).getSeries_list().size();j++){
                           if (carSeriesAdapter.getData().get(i).getSeries_list().get(j).isSelect()){
                               carSeriesAdapter.getData().get(i).getSeries_list().get(j).setSelect(false);
                           }
                       }
                   }
                   carSeriesAdapter.notifyDataSetChanged();
               }
            }
        });


        carSeriesAdapter.addHeaderView(headView);
        // A true status from the series adapter turns is_buxian off and resets its icon. A false
        // status leaves both unchanged.
        carSeriesAdapter.setOnEditClickListener(new CarSeriesWindowAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(boolean status) {
                if (status){
                    is_buxian=false;
                    iv_select.setImageResource(R.mipmap.icon_un_select);
                }
            }
        });

        // Back only hides the series panel. brandId and the series selections are kept, so
        // tv_submit still reports the brand afterwards.
        popupWindowView.findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_series.setVisibility(View.GONE);
            }
        });

        popupWindowView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenCarBrandPopupWindow.dismiss();
            }
        });
        // Reports the current brandId with an empty series string. brandId may itself be empty if
        // no brand has been picked.
        popupWindowView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener!=null){
                    mClickListener.onClick(brandId,"");
                    screenCarBrandPopupWindow.dismiss();
                }
            }
        });
        // Collects the ids of all selected series across every group. For example, selected ids 12
        // and 30 give "12,30," and then "12,30" after trimming. When is_buxian is on or nothing is
        // selected, the result is "".
        popupWindowView.findViewById(R.id.tv_submit_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String seried_id="";
                if (!is_buxian){
                    for (int i = 0; i < carSeriesAdapter.getData().size();i++){
                        for (int j = 0; j < carSeriesAdapter.getData().get(i).getSeries_list().size();j++){
                            if (carSeriesAdapter.getData().get(i).getSeries_list().get(j).isSelect()){
                                seried_id+=carSeriesAdapter.getData().get(i).getSeries_list().get(j).getSeries_id()+",";
                            }
                        }
                    }
                    // Drops the trailing comma. The emptiness check is needed because substring(0,
                    // -1) on "" would throw.
                    if (!TextUtils.isEmpty(seried_id)){
                        seried_id=seried_id.substring(0,seried_id.length()-1);
                    }
                }

                if (mClickListener!=null){
                    mClickListener.onClick(brandId,seried_id);
                    screenCarBrandPopupWindow.dismiss();
                }
            }
        });

        // Lowers the activity window's alpha to 0.6 while the popup shows. The same lp object is
        // reused in onDismiss to restore alpha 1 and clear the dim flag.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        screenCarBrandPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置软键盘
        screenCarBrandPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This call overwrites the value set on the line before, so SOFT_INPUT_ADJUST_RESIZE is
        // the mode in effect.
        screenCarBrandPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置可以获得焦点
        screenCarBrandPopupWindow.setFocusable(true);
        // Outside taps do not close this popup. It closes through iv_close, the submit buttons,
        // the brand "0" row or dismiss().
        screenCarBrandPopupWindow.setOutsideTouchable(false);
        //设置窗口显示的位置
        screenCarBrandPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        screenCarBrandPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        screenCarBrandPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);

            }
        });
        // Applies the settings changed after showAtLocation to the popup that is already showing.
        screenCarBrandPopupWindow.update();

    }
    /**
     * Lets the caller close the popup. The dismiss listener then restores the activity window.
     */
    public void dismiss(){
        screenCarBrandPopupWindow.dismiss();
    }
    private CarSeriesWindowAdapter carSeriesAdapter;
    private LinearLayout ll_series;
    private RecyclerView rv_series;
    private TextView tv_brand_name;
    private boolean is_buxian=false;
    /**
     * Sends an asynchronous request, and only onSuccess(String) acts on the result. A non-empty
     * list shows the panel titled with brandName and replaces the series data. An unparsable or
     * empty result shows a toast. Errors leave the panel as it was.
     */
    private void  getSeriesList(Context context,String brand_id){
        PostUrlUtils.getCarSeriesList(context, brand_id,new PostUrlCallBack() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onSuccess(String result) {
                // getObject returns null for JSON it cannot parse, which leads to the toast branch
                // below.
                BaseListEntity<CarSeriesEntity> baseListEntity = getObject(result, new TypeToken<BaseListEntity<CarSeriesEntity>>() {
                }.getType());
                List<CarSeriesEntity> carSeriesEntityList = baseListEntity == null ? null : baseListEntity.getData().getDatalist();
                if (null!=carSeriesEntityList&&carSeriesEntityList.size()>0){
                    ll_series.setVisibility(View.VISIBLE);
                    tv_brand_name.setText(brandName);
                    carSeriesAdapter.setList(carSeriesEntityList);
                }else {
                    ToastUtil.showShortToast("获取数据失败");
                }
            }
        });
    }
    /**
     * Parses result with Gson into the given type, which is taken from a TypeToken so generic
     * parameters survive. Any exception is printed and null is returned instead.
     */
    public <T> T getObject(String result, Type type) {

        T userListBean = null;
        Gson gson = new Gson();
        try {
            userListBean = gson.fromJson(result, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return userListBean;
    }
    /**
     * brand_id is "" for no brand. series_id is "" for no specific series, or otherwise
     * comma-separated ids with no trailing comma.
     */
    public interface ClickListener{
        void onClick(String brand_id,String series_id);
    }
}
