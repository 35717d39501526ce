/*
 * Lets the user build or edit a saved set of car filters (brand and series, city, price, mileage,
 * age, emission, fuel, level) and submit it to the server. A left tab list and a scrolling form
 * stay in step: tapping a tab scrolls to its section, and scrolling highlights the tab of the
 * section in view. initData picks the mode from the subscribe_id extra. With an id, getInfo loads
 * the saved filters, then getCarTypeList loads the level and fuel options and restores the saved
 * choices into them; without one, only the options load. Submitting turns every filter into JSON
 * text, asks for a title, then creates or updates.
 */
package com.dratevo.car.main.tab5.followSubscribe.subscribeDetails.edit;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.entity.ScreenListEntity;
import com.dratevo.car.entity.SubscribeDetailsEntity;
import com.dratevo.car.main.tab1.dialog.HintNoContentDialog;
import com.dratevo.car.main.tab1.dialog.KnowDialog;
import com.dratevo.car.main.tab1.selectCity.SelectCityActivity;
import com.dratevo.car.main.tab4.carBrand.CarBrandActivity;
import com.dratevo.car.main.tab5.adapter.LeftTabAdapter;
import com.dratevo.car.main.tab5.adapter.SubscribeBrandLabelAdapter;
import com.dratevo.car.main.tab5.adapter.SubscribeEditAdapter;
import com.dratevo.car.main.tab5.adapter.SubscribeEditLabelAdapter;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.widght.FlowLayoutManager;
import com.dratevo.car.widght.popupWindow.SubscribeTitlePopupWindow;
import com.dratevo.car.widght.seekbar.OnRangeChangedListener;
import com.dratevo.car.widght.seekbar.RangeSeekBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click handler for the reset, brand, city and submit views, dispatching on view
 * id in onClick.
 */
public class SubscribeEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag for the Log.e lines that print each JSON payload built at submit time.
     */
    private static String TAG = "SubscribeEditActivity";

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.rv_tab)
    RecyclerView rv_tab;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Adapter for the left tab column; its items are the seven section names built in initViews.
     */
    private LeftTabAdapter tabAdapter;
    /**
     * Index of the section last reported by the scroll listener; starts at 0 to match the first
     * tab, which initViews marks selected.
     */
    private int tabIndex = 0;

    @BindView(R.id.ll_pinpai)
    LinearLayout ll_pinpai;
    @BindView(R.id.rv_brand)
    RecyclerView rv_brand;
    /**
     * Shows brandList as removable labels; a delete tap removes the entry from both brandList and
     * this adapter.
     */
    private SubscribeBrandLabelAdapter brandLabelAdapter;

    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    @BindView(R.id.rv_city)
    RecyclerView rv_city;
    /**
     * Shows cityList as removable labels, filled from the city picker result or from the saved
     * filters.
     */
    private SubscribeEditLabelAdapter cityLabelAdapter;

    @BindView(R.id.ll_chepai)
    LinearLayout ll_chepai;

    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.seekBar_price)
    RangeSeekBar seekBar_price;
    @BindView(R.id.tv_price)
    TextView tv_price;
    /**
     * Price range bounds kept in sync by the price slider listener and sent as {"min","max"} at
     * submit; 0 and 60 are the ends the label treats as no limit.
     */
    private int min_price = 0;
    private int max_price = 60;

    @BindView(R.id.ll_mileage)
    LinearLayout ll_mileage;
    @BindView(R.id.seekBar_mileage)
    RangeSeekBar seekBar_mileage;
    @BindView(R.id.tv_mileage)
    TextView tv_mileage;
    /**
     * Mileage range bounds, updated by the mileage slider; 0 and 12 are the ends the label treats
     * as no limit.
     */
    private int min_mileage = 0;
    private int max_mileage = 12;

    @BindView(R.id.ll_age)
    LinearLayout ll_age;
    @BindView(R.id.seekBar_age)
    RangeSeekBar seekBar_age;
    @BindView(R.id.tv_age)
    TextView tv_age;
    /**
     * Age range bounds, updated by the age slider; 0 and 12 are the ends the label treats as no
     * limit.
     */
    private int min_age = 0;
    private int max_age = 12;

    @BindView(R.id.ll_emission)
    LinearLayout ll_emission;
    @BindView(R.id.rv_emission)
    RecyclerView rv_emission;
    /**
     * Three-column toggle grid over the fixed emissionList; selection is kept on each item's
     * select flag and read back at submit.
     */
    private SubscribeEditAdapter emissionAdapter;

    @BindView(R.id.ll_lever)
    LinearLayout ll_lever;
    @BindView(R.id.rv_country)
    RecyclerView rv_country;
    /**
     * Toggle grid over car_lever_list, filled once getCarTypeList has loaded the level options.
     */
    private SubscribeEditAdapter countryAdapter;

    @BindView(R.id.ll_fuel)
    LinearLayout ll_fuel;
    @BindView(R.id.rv_fuel)
    RecyclerView rv_fuel;
    /**
     * Toggle grid over fuuel_type_list, filled once getCarTypeList has loaded the fuel options.
     */
    private SubscribeEditAdapter fuelAdapter;

    /**
     * Section containers in the same order as the tab list, so index i of this array is the target
     * for tab i in both the click and scroll handlers.
     */
    private LinearLayout[] mLinearLayouts;

    /**
     * Chosen cities; this list, not the adapter, is what submit serializes, and new picks are
     * rejected when their id is already present.
     */
    private List<CategoryEntity> cityList=new ArrayList<>();
    /**
     * Chosen brand/series pairs; id holds the brand id and sub_id the series id, and a pair
     * already present is not added twice.
     */
    private List<CategoryEntity> brandList=new ArrayList<>();

    /**
     * Saved filters from getInfo; getCarTypeList reads it without a null check whenever
     * subscribe_id is non-empty, so it has to be set before that call in edit mode.
     */
    private SubscribeDetailsEntity detailsEntity;
    //提交接口字段
    private String title = "";
    /**
     * Each of these strings is rebuilt from the current selections in the submit branch of onClick
     * before create or update sends it.
     */
    private String brand_list = "";//品牌车系集合
    private String series_list = "";
    private String city_list = "";//城市集合
    private String level_list = "";//级别集合
    /**
     * JSON object text such as {"min":5,"max":30}, built from min_price and max_price.
     */
    private String price_list = "";
    private String mileage_list = "";
    private String age_list = "";
    private String emission_list = "";
    private String fuel_list = "";
    /**
     * Level options from the screen list; each item's select flag records whether the user picked
     * it.
     */
    private List<CategoryEntity> car_lever_list=new ArrayList<>();//级别列表
    /**
     * Fuel type options from the screen list, selected by toggling in fuelAdapter.
     */
    private List<CategoryEntity> fuuel_type_list=new ArrayList<>();//能源类型列表
    /**
     * Fixed emission options added in initViews; edit mode marks saved ones by matching titles.
     */
    private List<CategoryEntity> emissionList=new ArrayList<>();//排放标准列表
    /**
     * Id of the subscription being edited; empty means create mode, and showTitleDialog branches
     * on it to call create or update.
     */
    private String subscribe_id="";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("编辑订阅");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_subscribe_edit;
    }

    @Override
    public void initViews() {
        rv_city.setLayoutManager(new FlowLayoutManager(mContext, true));
        rv_city.setNestedScrollingEnabled(false);
        cityLabelAdapter = new SubscribeEditLabelAdapter(null);
        rv_city.setAdapter(cityLabelAdapter);

        rv_brand.setLayoutManager(new FlowLayoutManager(mContext, true));
        rv_brand.setNestedScrollingEnabled(false);
        brandLabelAdapter = new SubscribeBrandLabelAdapter(null);
        rv_brand.setAdapter(brandLabelAdapter);

        // Order must match the tab titles below: brand, city, price, mileage, age, emission, fuel,
        // seven entries each.
        mLinearLayouts = new LinearLayout[]{ll_pinpai, ll_city, ll_price, ll_mileage, ll_age, ll_emission, ll_fuel};

        rv_tab.setLayoutManager(new LinearLayoutManager(mContext));
        tabAdapter = new LeftTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);
        List<CategoryEntity> tabList = new ArrayList<>();
        tabList.add(new CategoryEntity("", "品牌车系", ""));
        tabList.add(new CategoryEntity("", "所在城市", ""));
        tabList.add(new CategoryEntity("", "车价", ""));
        tabList.add(new CategoryEntity("", "里程", ""));
        tabList.add(new CategoryEntity("", "车龄", ""));
        tabList.add(new CategoryEntity("", "排放标准", ""));
        tabList.add(new CategoryEntity("", "能源类型", ""));
        // Pre-selects the first tab so the highlight matches the initial scroll position and
        // tabIndex 0.
        tabList.get(0).setSelect(true);
        tabAdapter.setList(tabList);

        // Emission options are fixed text, unlike level and fuel, which come from the server.
        rv_emission.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        emissionAdapter = new SubscribeEditAdapter(null);
        rv_emission.setAdapter(emissionAdapter);
        emissionList.add(new CategoryEntity("", "国一", ""));
        emissionList.add(new CategoryEntity("", "国二", ""));
        emissionList.add(new CategoryEntity("", "国三", ""));
        emissionList.add(new CategoryEntity("", "国四", ""));
        emissionList.add(new CategoryEntity("", "国五", ""));
        emissionList.add(new CategoryEntity("", "国六", ""));
        emissionAdapter.setList(emissionList);

        rv_fuel.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        fuelAdapter = new SubscribeEditAdapter(null);
        rv_fuel.setAdapter(fuelAdapter);

        rv_country.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        countryAdapter = new SubscribeEditAdapter(null);
        rv_country.setAdapter(countryAdapter);
    }

    /**
     * Clears every tab's select flag, then sets the one at position and redraws, so exactly one
     * tab is highlighted; position must be 0 to 6.
     */
    private void setTabSelect(int position){
        for (int i=0;i<tabAdapter.getData().size();i++){
            tabAdapter.getData().get(i).setSelect(false);
        }
        tabAdapter.getData().get(position).setSelect(true);
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListeners() {
        // A tap on a tab row scrolls the form to the top of that tab's section container.
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_layout) {
                    // The first tab scrolls to 0 rather than to the brand block's top, so any
                    // content above that block is shown as well.
                    if (position == 0){
                        scrollView.smoothScrollTo(0, 0);
                    }else{
                        scrollView.smoothScrollTo(0, mLinearLayouts[position].getTop());
                    }
                }
            }
        });

        // Maps the current scroll offset to the section whose top it has passed and highlights
        // that tab. Example: with section tops 0, 400 and 900, scrollY 500 is at least the city
        // top (400) and below the price top (900), giving index 1.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Offsets above the second section's top count as the first section.
                if (scrollY < mLinearLayouts[1].getTop()){
                    if (tabIndex!=0){
                        tabIndex=0;
                        // tabIndex has already been updated, so a tab that is already highlighted,
                        // for instance after a tap, is left as it is without a redraw.
                        if (tabAdapter.getData().get(tabIndex).isSelect())return;
                        setTabSelect(tabIndex);
                    }
                }else if (scrollY>=mLinearLayouts[1].getTop()&&scrollY<mLinearLayouts[2].getTop()){
                    if (tabIndex!=1){
                        tabIndex=1;
                        if (tabAdapter.getData().get(tabIndex).isSelect())return;
                        setTabSelect(tabIndex);
                    }
                }else if (scrollY>=mLinearLayouts[2].getTop()&&scrollY<mLinearLayouts[3].getTop()){
                    if (tabIndex!=2){
                        tabIndex=2;
                        if (tabAdapter.getData().get(tabIndex).isSelect())return;
                        setTabSelect(tabIndex);
                    }
                }else if (scrollY>=mLinearLayouts[3].getTop()&&scrollY<mLinearLayouts[4].getTop()){
                    if (tabIndex!=3){
                        tabIndex=3;
                        if (tabAdapter.getData().get(tabIndex).isSelect())return;
                        setTabSelect(tabIndex);
                    }
                }else if (scrollY>=mLinearLayouts[4].getTop()&&scrollY<mLinearLayouts[5].getTop()){
                    if (tabIndex!=4){
                        tabIndex=4;
                        if (tabAdapter.getData().get(tabIndex).isSelect())return;
                        setTabSelect(tabIndex);
                    }
                }else if (scrollY>=mLinearLayouts[5].getTop()&&scrollY<mLinearLayouts[6].getTop()){
                    if (tabIndex!=5){
                        tabIndex=5;
                        if (tabAdapter.getData().get(tabIndex).isSelect())return;
                        setTabSelect(tabIndex);
                    }
                }else if (scrollY>=mLinearLayouts[6].getTop()){
                    if (tabIndex!=6){
                        tabIndex=6;
                        if (tabAdapter.getData().get(tabIndex).isSelect())return;
                        setTabSelect(tabIndex);
                    }
                }

            }
        });


        // Flips the select flag of the tapped emission item; submit later sends the titles of all
        // flagged items.
        emissionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryEntity> list=adapter.getData();
                if (view.getId() == R.id.tv_title) {
                    if (list.get(position).isSelect()) {
                        list.get(position).setSelect(false);
                    } else {
                        list.get(position).setSelect(true);
                    }
                    emissionAdapter.notifyDataSetChanged();
                }
            }
        });

        // Flips the tapped level item; car_lever_list is the same list given to countryAdapter, so
        // indexing it by adapter position hits the shown item.
        countryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            car_lever_list.get(position).setSelect(!car_lever_list.get(position).isSelect());
            countryAdapter.notifyDataSetChanged();
        });

        // Flips the tapped fuel item; submit sends the titles of all flagged fuel items.
        fuelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryEntity> list=adapter.getData();
                if (view.getId() == R.id.tv_title) {
                    if (list.get(position).isSelect()) {
                        list.get(position).setSelect(false);
                    } else {
                        list.get(position).setSelect(true);
                    }
                    fuelAdapter.notifyDataSetChanged();
                }
            }
        });

        // Keeps min_price and max_price in step with the slider and builds the label from them.
        seekBar_price.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // The cast drops the fraction, so a thumb at 12.7 is stored and sent as 12.
                min_price = (int) min;
                max_price = (int) max;
                // Example: 0 to 60 shows the no-limit text, 5 to 60 shows "5万-不限", and 0 to 30
                // falls to the last branch as "0万-30万".
                if (min == 0 && max == 60) {
                    tv_price.setText("不限");
                } else if (min != 0 && max == 60) {
                    tv_price.setText(min_price + "万-不限");
                } else {
                    tv_price.setText(min_price + "万-" + max_price + "万");
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        // Registered before setting the initial range, so any range callback this triggers already
        // updates the fields and label.
        seekBar_price.setValue(min_price, max_price);

        // Same pattern as the price slider, with 12 as the open upper end and no unit in the
        // label.
        seekBar_mileage.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Truncating casts, as for price.
                min_mileage = (int) min;
                max_mileage = (int) max;
                if (min == 0 && max == 12) {
                    tv_mileage.setText("不限");
                } else if (min != 0 && max == 12) {
                    tv_mileage.setText(min_mileage + "-不限");
                } else {
                    tv_mileage.setText(min_mileage + "-" + max_mileage);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        seekBar_mileage.setValue(min_mileage, max_mileage);

        // Same pattern for vehicle age, again with 12 as the open upper end.
        seekBar_age.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                min_age = (int) min;
                max_age = (int) max;
                if (min == 0 && max == 12) {
                    tv_age.setText("不限");
                } else if (min != 0 && max == 12) {
                    tv_age.setText(min_age + "-不限");
                } else {
                    tv_age.setText(min_age + "-" + max_age);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        // getCarTypeList may call setValue again later in edit mode with the saved range.
        seekBar_age.setValue(min_age, max_age);

        // Delete on a city label removes that position from cityList and from the adapter.
        cityLabelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    cityList.remove(position);
                    cityLabelAdapter.removeAt(position);
                }
            }
        });
        // Delete on a brand label removes that position from brandList and from the adapter.
        brandLabelAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del){
                    brandList.remove(position);
                    brandLabelAdapter.removeAt(position);
                }
            }
        });
    }



    @Override
    public void initData() {
        subscribe_id=getIntent().getStringExtra("subscribe_id");
        if (!TextUtils.isEmpty(subscribe_id)){
            getInfo();
        }else{
            getCarTypeList();
        }
    }

    /**
     * Opens the city picker; the choice comes back through selectCityResultLauncher.
     */
    public void goSelectCityActivity() {
        //所在城市页面选择城市
        Intent myIntent=new Intent(mContext, SelectCityActivity.class);
        // Passes is_change=false to the city picker.
        myIntent.putExtra("is_change",false);
        selectCityResultLauncher.launch(myIntent);
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    ActivityResultLauncher<Intent> selectCityResultLauncher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Returns without an Intent are ignored, as are those whose result code is not 1026.
            if (result.getData()==null)return;
            if (result.getResultCode()==1026){
                String city_name=result.getData().getStringExtra("city_name");
                String city_id=result.getData().getStringExtra("city_id");
                // Linear scan by id; a city already in the list is dropped silently, so picking
                // the same city twice leaves one label.
                if (cityList.size()>0){
                    for (int i=0;i<cityList.size();i++){
                        if (TextUtils.equals(city_id,cityList.get(i).getId())){
                            return;
                        }
                    }
                }
                // Both city_id and city_name come from the returned Intent and can be null if the
                // picker did not set them.
                cityList.add(new CategoryEntity(city_id,city_name,""));
                cityLabelAdapter.setList(cityList);
            }
        }
    });

    /**
     * Opens the brand/series picker with is_subscribe=true; the choice comes back through
     * carBrandResultLauncher.
     */
    public void goCarBrandActivity() {
        //选择品牌车系列表页面
        Intent myIntent=new Intent(mContext, CarBrandActivity.class);
        myIntent.putExtra("is_subscribe",true);
        carBrandResultLauncher.launch(myIntent);
    }

    /**
     * Same contract as the city launcher: only result code 1026 with data is used.
     */
    ActivityResultLauncher<Intent> carBrandResultLauncher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getData()==null)return;
            if (result.getResultCode()==1026){
                String brand_name=result.getData().getStringExtra("brand_name");
                String brand_id=result.getData().getStringExtra("brand_id");
                String series_name=result.getData().getStringExtra("series_name");
                String series_id=result.getData().getStringExtra("series_id");
                if (brandList.size()>0){
                    for (int i=0;i<brandList.size();i++){
                        // A duplicate is the same brand id with the same series id, so one brand
                        // with two different series gives two labels.
                        if (TextUtils.equals(brand_id,brandList.get(i).getId())&&TextUtils.equals(series_id,brandList.get(i).getSub_id())){
                            return;
                        }
                    }
                }
                // Builds the two-level label entry: brand id and name, then series id and name.
                brandList.add(new CategoryEntity(true,brand_id,brand_name,series_id,series_name));
                brandLabelAdapter.setList(brandList);
            }
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                //重置
                HintNoContentDialog hintNoContentDialog = new HintNoContentDialog(mContext, "确认重置吗?", "确认", "取消");
                hintNoContentDialog.setClickListener(new HintNoContentDialog.ClickListener() {
                    @Override
                    public void onClick() {

                    }
                });
                hintNoContentDialog.show();
                break;
            case R.id.tv_select_brand:
                //选择品牌
                if (!DoubleUtils.isFastDoubleClick()) {
                    goCarBrandActivity();
                }
                break;
            case R.id.tv_select_city:
                if (!DoubleUtils.isFastDoubleClick()) {
                    goSelectCityActivity();
                }
                break;
            // Rebuilds every payload string from current state, then asks for a title; nothing is
            // sent until the title popup is confirmed.
            case R.id.tv_submit:
                if (!DoubleUtils.isFastDoubleClick()) {

                    // Produces an array like [{"id":"12","name":"…"}]; an empty cityList gives
                    // "[]".
                    JSONArray cityJson = new JSONArray();
                    city_list="";
                    if (cityList.size()>0){
                        for (int i=0;i<cityList.size();i++){
                            JSONObject jsonObj = new JSONObject();
                            try {
                                jsonObj.put("id", cityList.get(i).getId());
                                jsonObj.put("name", cityList.get(i).getTitle());
                                cityJson.put(jsonObj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    city_list=cityJson.toString();
                    Log.e(TAG, "city_list = " + city_list);

                    // One object per label with brand_id, brand_name, series_id and series_name;
                    // an empty brandList gives "[]".
                    JSONArray brandJson = new JSONArray();
                    brand_list="";
                    if (brandList.size()>0){
                        for (int i=0;i<brandList.size();i++){
                            JSONObject jsonObj = new JSONObject();
                            try {
                                jsonObj.put("brand_id", brandList.get(i).getId());
                                jsonObj.put("brand_name", brandList.get(i).getTitle());
                                jsonObj.put("series_id", brandList.get(i).getSub_id());
                                jsonObj.put("series_name", brandList.get(i).getSub_title());
                                brandJson.put(jsonObj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    brand_list=brandJson.toString();
                    Log.e(TAG, "brand_list = " + brand_list);

                    // Range fields are always sent, even when the sliders are at their full range,
                    // e.g. {"min":0,"max":60} for price.
                    price_list="";
                    JSONObject priceJson = new JSONObject();
                    try {
                        priceJson.put("min", min_price);
                        priceJson.put("max", max_price);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    price_list=priceJson.toString();
                    Log.e(TAG, "price_list = " + price_list);
                    mileage_list="";
                    JSONObject mileageJson = new JSONObject();
                    try {
                        mileageJson.put("min", min_mileage);
                        mileageJson.put("max", max_mileage);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    mileage_list=mileageJson.toString();
                    Log.e(TAG, "mileage_list = " + mileage_list);
                    age_list="";
                    JSONObject ageJson = new JSONObject();
                    try {
                        ageJson.put("min", min_age);
                        ageJson.put("max", max_age);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    age_list=ageJson.toString();
                    Log.e(TAG, "age_list = " + age_list);


                    // Sends selected titles, not ids, e.g. ["国五","国六"]; edit mode restores
                    // selections by the same titles.
                    emission_list="";
                    JSONArray emissionJson = new JSONArray();
                    for (int i=0;i<emissionAdapter.getData().size();i++){
                        if (emissionAdapter.getData().get(i).isSelect()){
                            emissionJson.put(emissionAdapter.getData().get(i).getTitle());
                        }
                    }
                    emission_list=emissionJson.toString();
                    Log.e(TAG, "emission_list = " + emission_list);

                    // Fuel choices are sent as titles too, matching how getCarTypeList restores
                    // them.
                    fuel_list="";
                    JSONArray fuelJson = new JSONArray();
                    for (int i=0;i<fuelAdapter.getData().size();i++){
                        if (fuelAdapter.getData().get(i).isSelect()){
                            fuelJson.put(fuelAdapter.getData().get(i).getTitle());
                        }
                    }
                    fuel_list=fuelJson.toString();
                    Log.e(TAG, "fuel_list = " + fuel_list);

                    // Level choices come from car_lever_list, which stays empty if the option load
                    // failed.
                    JSONArray levelJson = new JSONArray();
                    for (CategoryEntity level : car_lever_list) {
                        if (level.isSelect()) levelJson.put(level.getTitle());
                    }
                    level_list = levelJson.toString();
                    Log.e(TAG, "level_list = " + level_list);

                    // title is empty in create mode and holds the saved title in edit mode, so the
                    // popup opens prefilled when editing.
                    showTitleDialog(title);

                }
                break;
        }
    }

    /**
     * Opens the title popup; confirming stores the entered title and then sends, which is the
     * point where create or update actually runs.
     */
    private void showTitleDialog(String content) {
        new SubscribeTitlePopupWindow(mContext, this,content)
                .setClickListener(new SubscribeTitlePopupWindow.ClickListener() {
                    @Override
                    public void onClick(String title) {
                        SubscribeEditActivity.this.title=title;
                        // An empty subscribe_id means the screen was opened without an existing
                        // subscription, so a new one is created.
                        if (TextUtils.isEmpty(subscribe_id)){
                            create();
                        }else{
                            update();
                        }
                    }
                });
    }

    /**
     * Sends all payload strings plus the app user id. The same pairs go to Api.getUrl to build the
     * request URL and are passed again as separate call arguments. Work runs on the io scheduler,
     * and results arrive on the main thread behind a progress indicator.
     */
    private void create() {
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        nameValuePairList.add(new BasicNameValuePair("title", title));
        nameValuePairList.add(new BasicNameValuePair("brand_list", brand_list));
        nameValuePairList.add(new BasicNameValuePair("series_list", series_list));
        nameValuePairList.add(new BasicNameValuePair("city_list", city_list));
        nameValuePairList.add(new BasicNameValuePair("price_list", price_list));
        nameValuePairList.add(new BasicNameValuePair("mileage_list", mileage_list));
        nameValuePairList.add(new BasicNameValuePair("age_list", age_list));
        nameValuePairList.add(new BasicNameValuePair("emission_list", emission_list));
        nameValuePairList.add(new BasicNameValuePair("fuel_list", fuel_list));
        nameValuePairList.add(new BasicNameValuePair("level_list", level_list));
        nameValuePairList.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().subscribe_create_data(
                Api.getUrl(Api.WsMethod.subscribe_create_data, nameValuePairList)
                ,title
                ,brand_list
                ,series_list
                ,city_list
                ,price_list
                ,mileage_list
                ,age_list
                ,emission_list
                ,fuel_list
                ,level_list
                ,App.getAppUserId()
        )
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        // Response code "0" means success; any other code shows the server's
                        // message as a toast and keeps the screen open.
                        if (TextUtils.equals(getCode(s), "0")) {
                            subSuccess();
                        } else {
                            ToastUtil.showShortToast(getMessage(s));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true, true, "正在加载..."));
    }

    /**
     * Same request as create, with subscribe_id added first in both the URL pairs and the call
     * arguments.
     */
    private void update() {
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        nameValuePairList.add(new BasicNameValuePair("subscribe_id", subscribe_id));
        nameValuePairList.add(new BasicNameValuePair("title", title));
        nameValuePairList.add(new BasicNameValuePair("brand_list", brand_list));
        nameValuePairList.add(new BasicNameValuePair("series_list", series_list));
        nameValuePairList.add(new BasicNameValuePair("city_list", city_list));
        nameValuePairList.add(new BasicNameValuePair("price_list", price_list));
        nameValuePairList.add(new BasicNameValuePair("mileage_list", mileage_list));
        nameValuePairList.add(new BasicNameValuePair("age_list", age_list));
        nameValuePairList.add(new BasicNameValuePair("emission_list", emission_list));
        nameValuePairList.add(new BasicNameValuePair("fuel_list", fuel_list));
        nameValuePairList.add(new BasicNameValuePair("level_list", level_list));
        nameValuePairList.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().subscribe_update_data(
                Api.getUrl(Api.WsMethod.subscribe_update_data, nameValuePairList)
                , subscribe_id
                ,title
                ,brand_list
                ,series_list
                ,city_list
                ,price_list
                ,mileage_list
                ,age_list
                ,emission_list
                ,fuel_list
                ,level_list
                ,App.getAppUserId()
        )
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        // Same success rule as create: code "0" closes the screen, and any other
                        // code shows the server message.
                        if (TextUtils.equals(getCode(s), "0")) {
                            subSuccess();
                        } else {
                            ToastUtil.showShortToast(getMessage(s));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true, true, "正在加载..."));
    }

    /**
     * Returns result code 1026 with an empty Intent so the caller can tell the subscription was
     * saved.
     */
    private void subSuccess() {
        ToastUtil.showShortToast("提交成功");
        setResult(1026,new Intent());
        finish();
    }

    /**
     * Loads the level and fuel options; in edit mode it also writes detailsEntity into every
     * section. Options are added to the existing lists without clearing them, so this is meant to
     * run once per screen.
     */
    private void getCarTypeList(){
        PostUrlUtils.getScreenList(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // getData extracts the data part of the response before Gson maps it; a null
                // result skips all filling, including the adapter updates at the end.
                ScreenListEntity screenListEntity = gson.fromJson(getData(result), ScreenListEntity.class);
                if (screenListEntity != null) {
                    // Each option keeps the server id as id and the name as title; the title is
                    // what submit sends and what restore matches on.
                    if (screenListEntity.getCar_level_list()!=null&&screenListEntity.getCar_level_list().size()>0){
                        for (int i=0;i<screenListEntity.getCar_level_list().size();i++){
                            car_lever_list.add(new CategoryEntity(screenListEntity.getCar_level_list().get(i).getId(),screenListEntity.getCar_level_list().get(i).getName(),""));
                        }
                    }

                    if (screenListEntity.getFuuel_type_list()!=null&&screenListEntity.getFuuel_type_list().size()>0){
                        for (int i=0;i<screenListEntity.getFuuel_type_list().size();i++){
                            fuuel_type_list.add(new CategoryEntity(screenListEntity.getFuuel_type_list().get(i).getId(),screenListEntity.getFuuel_type_list().get(i).getName(),""));
                        }
                    }
                    // Edit mode only: detailsEntity was set by getInfo before it called this
                    // method.
                    if (!TextUtils.isEmpty(subscribe_id)){
                        if (detailsEntity.getLevel_list()!=null&&detailsEntity.getLevel_list().size()>0&&car_lever_list.size()>0){
                            for (int i=0;i<car_lever_list.size();i++){
                                for (int j=0;j<detailsEntity.getLevel_list().size();j++){
                                    // Saved levels are stored as names, so an option is selected
                                    // when its title equals any saved name; saved names with no
                                    // matching option are dropped.
                                    if (TextUtils.equals(detailsEntity.getLevel_list().get(j),car_lever_list.get(i).getTitle())){
                                        car_lever_list.get(i).setSelect(true);
                                    }
                                }
                            }
                        }
                        // Fuel restore works the same way, by matching titles against the saved
                        // fuel names.
                        if (detailsEntity.getFuel_list()!=null&&detailsEntity.getFuel_list().size()>0&&fuuel_type_list.size()>0){
                            for (int i=0;i<fuuel_type_list.size();i++){
                                for (int j=0;j<detailsEntity.getFuel_list().size();j++){
                                    if (TextUtils.equals(detailsEntity.getFuel_list().get(j),fuuel_type_list.get(i).getTitle())){
                                        fuuel_type_list.get(i).setSelect(true);
                                    }
                                }
                            }
                        }



                        // Saved brand/series pairs are appended to brandList without the duplicate
                        // check used for picker results.
                        if (detailsEntity.getBrand_list()!=null&&detailsEntity.getBrand_list().size()>0){
                            for (int i=0;i<detailsEntity.getBrand_list().size();i++){
                                brandList.add(new CategoryEntity(true,detailsEntity.getBrand_list().get(i).getBrand_id(),detailsEntity.getBrand_list().get(i).getBrand_name(),detailsEntity.getBrand_list().get(i).getSeries_id(),detailsEntity.getBrand_list().get(i).getSeries_name()));
                            }
                            brandLabelAdapter.setList(brandList);
                        }
                        // Saved cities become labels with the saved id and name.
                        if (detailsEntity.getCity_list()!=null&&detailsEntity.getCity_list().size()>0){
                            for (int i=0;i<detailsEntity.getCity_list().size();i++){
                                cityList.add(new CategoryEntity(detailsEntity.getCity_list().get(i).getId(),detailsEntity.getCity_list().get(i).getName(),""));
                            }
                            cityLabelAdapter.setList(cityList);
                        }




                        // Marks fixed emission options whose title matches a saved entry, then
                        // rebinds the adapter.
                        if (detailsEntity.getEmission_list()!=null&&detailsEntity.getEmission_list().size()>0&&emissionList.size()>0){
                            for (int i=0;i<emissionList.size();i++){
                                for (int j=0;j<detailsEntity.getEmission_list().size();j++){
                                    if (TextUtils.equals(detailsEntity.getEmission_list().get(j),emissionList.get(i).getTitle())){
                                        emissionList.get(i).setSelect(true);
                                    }
                                }
                            }
                            emissionAdapter.setList(emissionList);
                        }


                        // Restores each saved range into both the fields and the slider; a missing
                        // range keeps the defaults, such as 0 to 60 for price.
                        if (detailsEntity.getPrice_list()!=null){
                            min_price=detailsEntity.getPrice_list().getMin();
                            max_price=detailsEntity.getPrice_list().getMax();
                            seekBar_price.setValue(min_price, max_price);
                        }
                        if (detailsEntity.getMileage_list()!=null){
                            min_mileage=detailsEntity.getMileage_list().getMin();
                            max_mileage=detailsEntity.getMileage_list().getMax();
                            seekBar_mileage.setValue(min_mileage, max_mileage);
                        }
                        if (detailsEntity.getAge_list()!=null){
                            min_age=detailsEntity.getAge_list().getMin();
                            max_age=detailsEntity.getAge_list().getMax();
                            seekBar_age.setValue(min_age, max_age);
                        }
                    }
                    // Bound after restoring, so both grids appear with their saved selections
                    // already marked.
                    fuelAdapter.setList(fuuel_type_list);
                    countryAdapter.setList(car_lever_list);
                }
            }

            @Override
            public void onSuccess() {

            }

            // When editing, the saved choices cannot be restored without the option lists, so
            // the screen closes rather than let a submit overwrite them.
            @Override
            public void onError() {
                // In create mode a failed load is silent and the level and fuel grids stay empty.
                if (!TextUtils.isEmpty(subscribe_id)){
                    showErrorDialog("获取数据失败");
                }
            }
        });

    }

    /**
     * Fetches the saved subscription for subscribe_id and this user; success chains into
     * getCarTypeList, and any failure shows a blocking error that closes the screen.
     */
    private void getInfo(){
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        nameValuePairList.add(new BasicNameValuePair("subscribe_id", subscribe_id));
        nameValuePairList.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().subscribe_get_data(
                    Api.getUrl(Api.WsMethod.subscribe_get_data, nameValuePairList)
                    ,subscribe_id
                    ,App.getAppUserId()
            )
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                        @Override
                        public void onNext(String s) {
                            if (TextUtils.equals(getCode(s), "0")) {
                                Gson gson = new Gson();
                                SubscribeDetailsEntity subscribeDetailsEntity=gson.fromJson(getData(s),SubscribeDetailsEntity.class);
                                if (subscribeDetailsEntity!=null){
                                    // Stored before getCarTypeList runs, because that method reads
                                    // detailsEntity in edit mode.
                                    detailsEntity=subscribeDetailsEntity;
                                    // Keeps the saved title so the title popup opens with it at
                                    // submit time.
                                    title=subscribeDetailsEntity.getTitle();
                                    getCarTypeList();
                                }else{
                                    showErrorDialog("获取数据失败");
                                }
                            } else {
                                showErrorDialog(getMessage(s));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            showErrorDialog("获取数据失败");
                        }
                    }, true, true, "正在加载..."));

    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch, so acknowledging it is the
     * only way out, and that closes the screen.
     */
    private void showErrorDialog(String content){
        KnowDialog knowDialog = new KnowDialog(mContext, content);
        knowDialog.setCancelable(false);
        knowDialog.setCanceledOnTouchOutside(false);
        knowDialog.setClickListener(new KnowDialog.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        knowDialog.show();
    }
}
