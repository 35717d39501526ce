/*
 * Builds the home tab: an image banner with dot indicator, a paged strip of shortcut buttons,
 * three featured merchant slots, a vertical notice ticker, a row of recommended cars in three
 * groups, and a filterable, paged car list with pull-to-refresh and load-more. Banner, button and
 * merchant data come back from the presenter through the two HomeContract.View callbacks, while
 * the other sections are fetched here directly through PostUrlUtils or Api. The filter fields are
 * shared state: each filter window's callback stores its choice, recolors its tab and calls
 * setRefresh, and getCarList reads every field on each request. pageNo and pageTotal carry paging
 * between onRefresh, onLoadMore and getCarList's reply handling. The first car list load does not
 * start in initListeners but only after getHomeCity replies, on success or on error.
 */
package com.dratevo.car.main.tab1;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.dratevo.car.App;
import com.dratevo.car.MainActivity;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.AuctionCarEntity;
import com.dratevo.car.entity.CarBrandEntity;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.entity.HomeButtonEntity;
import com.dratevo.car.entity.HomeInstitutionEntity;
import com.dratevo.car.entity.HomeNoticeEntity;
import com.dratevo.car.entity.HomeRecommendEntity;
import com.dratevo.car.entity.ScreenListEntity;
import com.dratevo.car.entity.ScreenPriceEntity;
import com.dratevo.car.entity.ServiceEntity;
import com.dratevo.car.main.tab1.adapter.BannerHomeIndexAdapter;
import com.dratevo.car.main.tab1.adapter.BannerHomeNoticeAdapter;
import com.dratevo.car.main.tab1.adapter.HomeButtonAdapter;
import com.dratevo.car.main.tab1.adapter.HomeCarAdapter;
import com.dratevo.car.main.tab1.adapter.ImageHomeAdapter;
import com.dratevo.car.main.tab1.dialog.PermissionDialog;
import com.dratevo.car.main.tab1.notice.HomeNoticeActivity;
import com.dratevo.car.main.tab1.preferredMerchants.PreferredMerchantsActivity;
import com.dratevo.car.main.tab1.selectCity.SelectCityActivity;
import com.dratevo.car.main.tab2.adapter.CarSourceListAdapter;
import com.dratevo.car.main.tab3.adapter.ServiceIndexAdapter;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.PreferencesManager;
import com.dratevo.car.utils.ScreenUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.web.MyWebViewActivity;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.dratevo.car.widght.popupWindow.ScreenCarBrandWindow;
import com.dratevo.car.widght.popupWindow.ScreenCarMoreWindow;
import com.dratevo.car.widght.popupWindow.ScreenKilometersWindow;
import com.dratevo.car.widght.popupWindow.ScreenPriceWindow;
import com.dratevo.car.widght.scan.android.CaptureActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * MVP view whose presenter comes from createPresenter; the presenter answers through
 * home_get_banner_list and home_get_institution_list, and all other sections are loaded by methods
 * of this class.
 */
public class HomeFragment extends BaseFragment<HomeContract.View, HomeContract.Presenter> implements HomeContract.View{
    /**
     * Backdrop behind the banner; initViews makes it full screen width and 10dp taller than the
     * banner.
     */
    @BindView(R.id.v_top)
    View v_top;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Dot indicator under the image banner, one item per banner entry, rebuilt in setBanner.
     */
    @BindView(R.id.rv_banner_index)
    RecyclerView rv_banner_index;
    /**
     * Main car list; filled by getCarList, replaced on page 1 and appended on later pages.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_kilometers)
    TextView tv_kilometers;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.tv_search_hint)
    TextView tv_search_hint;
    /**
     * First of three fixed merchant slots; home_get_institution_list fills slot n from the n-th
     * institution of the reply.
     */
    @BindView(R.id.tv_institution_name1)
    TextView tv_institution_name1;
    @BindView(R.id.tv_car_num1)
    TextView tv_car_num1;
    @BindView(R.id.iv_pic_url1)
    ImageView iv_pic_url1;
    @BindView(R.id.tv_institution_name2)
    TextView tv_institution_name2;
    @BindView(R.id.tv_car_num2)
    TextView tv_car_num2;
    @BindView(R.id.iv_pic_url2)
    ImageView iv_pic_url2;
    @BindView(R.id.tv_institution_name3)
    TextView tv_institution_name3;
    @BindView(R.id.tv_car_num3)
    TextView tv_car_num3;
    @BindView(R.id.iv_pic_url3)
    ImageView iv_pic_url3;
    /**
     * Vertical notice ticker inside ll_notice; ll_notice is hidden whenever the notice reply is
     * empty or fails.
     */
    @BindView(R.id.banner_notice)
    Banner banner_notice;
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;
    @BindView(R.id.rv_car)
    RecyclerView rv_car;
    /**
     * Horizontally paged button strip built once by setButton; rv_home_botton_index below it shows
     * one dot per page.
     */
    @BindView(R.id.rv_home_button)
    RecyclerView rv_home_button;
    @BindView(R.id.rv_home_botton_index)
    RecyclerView rv_home_botton_index;
    /**
     * Page indicator adapter for the button strip; setButton gives it the same page list it gives
     * homeButtonAdapter and moves the selected flag as paging settles.
     */
    private ServiceIndexAdapter indexAdapter;
    private HomeButtonAdapter homeButtonAdapter;
    /**
     * Kept as a field so the scroll listener in setButton can ask which button page is first
     * visible.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Index of the button page last seen as first visible; starting at 0 marks the first dot when
     * the strip is built.
     */
    private int selectPosition = 0;

    /**
     * Institution ids of the three merchant slots; they stay empty until the institution list
     * arrives, and a tap on a slot with an empty id does nothing.
     */
    private String merchants_id1 = "";
    private String merchants_id2 = "";
    private String merchants_id3 = "";

    /**
     * Brand data cached after the first successful getBrandList, so later brand taps open the
     * window without a new request.
     */
    private CarBrandEntity carBrandEntity;//品牌实体类
    /**
     * Price ranges as (min, max) pairs, filled lazily on the first price tap; the first pair (0,
     * 60) spans all the ranges after it.
     */
    private List<ScreenPriceEntity> price_list = new ArrayList<>();//价格
    private List<ScreenPriceEntity> kilometers_list = new ArrayList<>();//公里数
    private List<ScreenPriceEntity> age_list = new ArrayList<>();//车龄
    private List<CategoryEntity> car_type_list = new ArrayList<>();//车型
    private List<CategoryEntity> car_lever_list = new ArrayList<>();//车等级
    /**
     * Fuel types from the screen list reply; filled together with car_type_list and car_lever_list
     * in getCarTypeList.
     */
    private List<CategoryEntity> fuuel_type_list = new ArrayList<>();//燃油
    private CarSourceListAdapter mAdapter;
    private HomeCarAdapter carAdapter;

    /**
     * pageNo is the page being requested and pageTotal the count from the last non-empty reply.
     * With both at 1, a load-more before any reply ends with no more data.
     */
    private int pageNo = 1;
    private int pageTotal = 1;

    /**
     * Set once the buttons are built; later banner replies, such as those from pull-to-refresh,
     * skip setButton.
     */
    private boolean is_load_button = false;//是否加载到了按钮

    /**
     * Arrow drawn to the right of a filter tab: downDrawable when its filter is unset, upDrawable
     * when a value is chosen.
     */
    private Drawable downDrawable;
    private Drawable upDrawable;

    //筛选条件
    private String min_price = "";
    /**
     * Every filter value starts empty, meaning unset. getCarList passes all of them with each page
     * request, so a choice stays in force across refreshes and load-more until a window callback
     * replaces it.
     */
    private String max_price = "";
    private String min_kilometers = "";
    private String max_kilometers = "";
    private String car_type_name = "";
    private String fuel_type = "";
    private String car_level = "";
    private String min_age = "";
    private String max_age = "";
    /**
     * Brand and series ids chosen in the brand window; both empty means no brand filter.
     */
    private String brand_id = "";
    private String series_id = "";

    @Override
    public HomeContract.Presenter createPresenter(){
        // The presenter gets the fragment's context; its replies come back through the view
        // callbacks implemented below.
        return new HomePresenter(mContext);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState){
        // Runs after the view exists so the bound mToolbar can be registered with ImmersionBar.
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
        // Registering the toolbar as title bar lets the layout account for the status bar height;
        // statusBarDarkFont(true, 0.2f) asks for dark status bar icons.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mImmersionBar
                .statusBarView(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .fullScreen(false)
                .init();
    }

    @Override
    public void initViews(){
        // getDrawable with a null theme resolves the mipmap without theme attributes; the two
        // arrows are reused by every filter tab.
        downDrawable = getResources().getDrawable(R.mipmap.icon_screen_down,null);//首页的价格和排行下拉框
        upDrawable = getResources().getDrawable(R.mipmap.icon_screen_down_red,null);//首页的价格和排行下拉框

        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        // Banner width is screen width minus 20dp, and the height keeps a 355:147 ratio with
        // integer division. Example: width 1060px gives 1060 * 147 / 355 = 438px.
        layoutParams.width = ScreenUtils.getScreenWidth()- ScreenUtils.dp2px(20);
        //求高度355:147;
        int highWidth = layoutParams.width * 147 / 355;
        layoutParams.height = highWidth;
        mBanner.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = v_top.getLayoutParams();
        layoutParams1.width = ScreenUtils.getScreenWidth();
        // The backdrop is the banner height plus 10dp, so it reaches a little below the banner.
        layoutParams1.height = highWidth + ScreenUtils.dp2px(10);
        v_top.setLayoutParams(layoutParams1);

        //精品车源
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);//水平样式
        rv_car.setLayoutManager(layoutManager1);
        // Starts with no data; getRecommendCar later sets the three recommendation groups.
        carAdapter = new HomeCarAdapter(null);
        rv_car.setAdapter(carAdapter);

        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        //设置布局管理器，样式
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //列表
        mAdapter = new CarSourceListAdapter(null, getActivity(),false);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        // The header and footer views must be set before refresh and load-more gestures can show
        // them.
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                /*优选商家*/
                mPresenter.home_get_institution_list();
                /*获取精品车*/
                getRecommendCar();
                /*通知*/
                getHomeNotice();
                /*轮播图*/
                mPresenter.home_get_banner_list("1");
                // Resetting to 1 makes getCarList replace the list and close the refresh header;
                // without it the reply would be appended and closed as a load-more.
                pageNo =1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the last known page is loaded, no request is sent. Example: with pageTotal
                // 3, pages 1, 2 and 3 load, and the next pull shows no more data. pageNo is raised
                // before the request, and getCarList lowers it again if that request fails.
                if (pageNo>=pageTotal){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    pageNo++;
                    initList();
                }
            }
        });
        // Initial loads run once here; page 1 of the car list loads once the city reply has come.
        // Pull-to-refresh repeats most of these except the keyword hint and the city.
        mPresenter.home_get_banner_list("1");
        mPresenter.home_get_institution_list();
        getRecommendCar();
        getKeywordList();
        // getHomeCity calls setRefresh on both success and error, which is what starts page 1 of
        // the car list.
        getHomeCity();
        getHomeNotice();
    }


    @OnClick({R.id.ll_city,R.id.iv_message,R.id.iv_collect,R.id.ll_search,R.id.ll_brand,R.id.ll_price,R.id.ll_kilometers,R.id.ll_screen,R.id.ll_merchants1,R.id.ll_merchants2,R.id.ll_merchants3,R.id.rly_more_merchants,R.id.tv_more_notice,R.id.iv_scan})
    public void onViewClicked(View view) {
        // One handler for every bound clickable view, picked by view id.
        switch (view.getId()){
            case R.id.ll_city:
                goSelectCityActivity();
                break;
            case R.id.iv_message:
                ActivityStartUtils.startMessageCenter(mContext);//消息中心
                break;
            case R.id.iv_collect:
                ActivityStartUtils.startFollowSubscribe(mContext);//关注订阅
                break;
            case R.id.ll_search:
                ActivityStartUtils.startSearch(mContext);//搜索
                break;
            case R.id.ll_brand:
                // The fast double click guard stops repeated taps from sending several brand
                // requests. Cached brand data with entries opens the window at once; missing or
                // empty data is fetched first, and getBrandList opens the window on success.
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (carBrandEntity!=null){
                        if (carBrandEntity.getDatalist().size()>0){
                            showCarBrandDialog();
                        }else {
                            getBrandList();
                        }
                    }else {
                        getBrandList();
                    }
                }
                break;
            case R.id.ll_price:
                // The price and kilometers windows need no request, since their ranges are built
                // in code.
                showScreenPriceDialog();
                break;
            case R.id.ll_kilometers:
                showScreenKilometersDialog();
                break;
            case R.id.ll_screen:
                // A non-empty car_type_list is taken to mean the filter lists have already been
                // loaded. getCarTypeList clears the three lists before filling them.
                if (car_type_list.size()>0){
                    showCarMoreDialog();
                }else {
                    getCarTypeList();
                }
                break;
            case R.id.rly_more_merchants:
                // Opens the full merchant list through the base fragment's startActivity(Class)
                // helper.
                startActivity(PreferredMerchantsActivity.class);//更多优选商家
                break;
            case R.id.ll_merchants1:
                // An empty id means the slot was never filled, so no detail page is opened.
                if (!TextUtils.isEmpty(merchants_id1)){
                    ActivityStartUtils.startMerchantsDetails(mContext,merchants_id1);//商家详情
                }
                break;
            case R.id.ll_merchants2:
                if (!TextUtils.isEmpty(merchants_id2)){
                    ActivityStartUtils.startMerchantsDetails(mContext,merchants_id2);//商家详情
                }
                break;
            case R.id.ll_merchants3:
                if (!TextUtils.isEmpty(merchants_id3)){
                    ActivityStartUtils.startMerchantsDetails(mContext,merchants_id3);//商家详情
                }
                break;
            case R.id.tv_more_notice:
                if (!DoubleUtils.isFastDoubleClick()) {
                    startActivity(HomeNoticeActivity.class);//最新通知
                }
                break;
            case R.id.iv_scan:
                if (!DoubleUtils.isFastDoubleClick()) {//防止快速点击
                    // When App.is_camera() returns false, a dialog explains the camera request
                    // first. Agreeing stores "1" through setIs_Camera_Permission and then runs the
                    // same scan as the direct path.
                    if (App.is_camera()) {
                        scan();
                    }else {
                        PermissionDialog dialog = new PermissionDialog(mContext,"打开扫码功能,需要您同意APP获取存储相机权限");
                        dialog.setClickListener(new PermissionDialog.ClickListener() {
                            @Override
                            public void onClick() {
                                PreferencesManager.getInstance().setIs_Camera_Permission("1");
                                scan();
                            }
                        });
                        dialog.show();
                    }
                }
                break;
        }
    }

    private void scan() {
        // requestEachCombined emits one Permission covering all requested permissions, here only
        // CAMERA. If granted, the scanner activity opens; otherwise a toast explains that the
        // feature cannot be used.
        new RxPermissions(this).requestEachCombined(Manifest.permission.CAMERA)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted){
                            Intent intent = new Intent(mContext, CaptureActivity.class);
                            startActivity(intent);
                        }else {
                            ToastUtil.showShortToast("您未同意App打开相机权限，无法使用该功能");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stops the list adapter's timers only when the adapter exists and holds items. onDestroy
     * calls it after the banners are destroyed.
     */
    public void stopTime(){
        if (mAdapter!=null){
            if (mAdapter.getData().size()>0){
                mAdapter.stopTime();
            }
        }
    }

    @Override
    public void onStart() {
        // The carousels run only while the fragment is started. The null checks cover calls made
        // before the views are bound.
        super.onStart();
        //开始轮播
        if (mBanner != null) {
            mBanner.start();
        }
        if (banner_notice != null) {
            banner_notice.start();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        if (mBanner != null) {
            mBanner.stop();
        }
        if (banner_notice != null) {
            banner_notice.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Both banners are destroyed before the list timers stop, so no carousel keeps running
        // after the fragment is gone.
        super.onDestroy();
        //防止轮播的内存泄露
        if (mBanner != null) {
            mBanner.destroy();
        }
        if (banner_notice != null) {
            banner_notice.destroy();
        }
        stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The window gets the cached brand data. Its callback sends both ids empty when the filter is
     * cleared, which resets the tab to default color and down arrow; any id highlights the tab
     * with the up arrow. The ids are stored before setRefresh, because getCarList reads them when
     * it builds the request.
     */
    private void showCarBrandDialog() {
        ScreenCarBrandWindow window = new ScreenCarBrandWindow(mContext, getActivity(), carBrandEntity);
        window.setClickListener(new ScreenCarBrandWindow.ClickListener() {
            @Override
            public void onClick(String brand_id1, String series_id1) {
                if (TextUtils.isEmpty(brand_id1) && TextUtils.isEmpty(series_id1)){
                    tv_brand.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                    tv_brand.setCompoundDrawablesWithIntrinsicBounds(null,null,downDrawable,null);
                }else {
                    tv_brand.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                    tv_brand.setCompoundDrawablesWithIntrinsicBounds(null,null,upDrawable,null);
                }
                brand_id = brand_id1;
                series_id = series_id1;
                setRefresh();
            }
        });
    }

    private void getBrandList() {
        // Only the data part of the reply is parsed. A non-null result is cached in carBrandEntity
        // and opens the window; null shows a failure toast; an error does nothing.
        PostUrlUtils.getCarBrandList(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess(String json) {
                CarBrandEntity entity = new Gson().fromJson(getData(json), CarBrandEntity.class);
                if (entity!=null){
                    carBrandEntity = entity;
                    showCarBrandDialog();
                }else {
                    ToastUtil.showShortToast("获取数据失败");
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    private void showScreenPriceDialog() {
        // The ranges are added only while the list is empty, so repeated taps do not duplicate
        // them. The current min_price and max_price go into the window along with the ranges.
        if (price_list.size()<=0){
            price_list.add(new ScreenPriceEntity(0,60));
            price_list.add(new ScreenPriceEntity(0,5));
            price_list.add(new ScreenPriceEntity(5,10));
            price_list.add(new ScreenPriceEntity(10,20));
            price_list.add(new ScreenPriceEntity(20,30));
            price_list.add(new ScreenPriceEntity(30,40));
            price_list.add(new ScreenPriceEntity(40,50));
            price_list.add(new ScreenPriceEntity(50,60));
        }
        ScreenPriceWindow window = new ScreenPriceWindow(mContext,getActivity(),price_list,min_price,max_price);
        window.setClickListener(new ScreenPriceWindow.ClickListener() {
            @Override
            public void onClick(String min_price1, String max_price1) {
                /*是否选择了筛选条件*/
                if (TextUtils.isEmpty(min_price1) && TextUtils.isEmpty(max_price1)){
                    tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null,null,downDrawable,null);
                }else {
                    tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null,null,upDrawable,null);
                }
                // The new bounds must be stored before setRefresh, since getCarList reads the
                // fields at call time.
                min_price = min_price1;
                max_price = max_price1;
                setRefresh();
            }
        });
    }

    private void showScreenKilometersDialog() {
        // Same lazy build as the price ranges: eight (min, max) pairs, the first (0, 30) covering
        // the span of the rest.
        if (kilometers_list.size()<=0){
            kilometers_list.add(new ScreenPriceEntity(0,30));
            kilometers_list.add(new ScreenPriceEntity(0,1));
            kilometers_list.add(new ScreenPriceEntity(0,3));
            kilometers_list.add(new ScreenPriceEntity(0,5));
            kilometers_list.add(new ScreenPriceEntity(5,10));
            kilometers_list.add(new ScreenPriceEntity(10,15));
            kilometers_list.add(new ScreenPriceEntity(15,20));
            kilometers_list.add(new ScreenPriceEntity(20,30));
        }
        ScreenKilometersWindow window = new ScreenKilometersWindow(mContext,getActivity(),kilometers_list,min_kilometers,max_kilometers);
        window.setClickListener(new ScreenKilometersWindow.ClickListener() {
            @Override
            public void onClick(String min_kilometers1, String max_kilometers1) {
                /*是否选择了筛选条件*/
                if (TextUtils.isEmpty(min_kilometers1) && TextUtils.isEmpty(max_kilometers1)){
                    tv_kilometers.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                    tv_kilometers.setCompoundDrawablesWithIntrinsicBounds(null,null,downDrawable,null);
                }else {
                    tv_kilometers.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                    tv_kilometers.setCompoundDrawablesWithIntrinsicBounds(null,null,upDrawable,null);
                }
                // Stored before setRefresh for the same reason as the price bounds.
                min_kilometers = min_kilometers1;
                max_kilometers = max_kilometers1;
                setRefresh();
            }
        });
    }

    /**
     * Fetches the car type, level and fuel choices, then opens the more-filters window; a null
     * reply opens nothing.
     */
    private void getCarTypeList() {
        PostUrlUtils.getScreenList(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess(String json) {
                ScreenListEntity entity = new Gson().fromJson(getData(json), ScreenListEntity.class);
                if (entity!=null){
                    // The three lists are cleared before filling, so a second successful reply
                    // replaces the choices instead of adding duplicates.
                    car_type_list.clear();
                    car_lever_list.clear();
                    fuuel_type_list.clear();
                    if (entity.getCar_type_list()!=null){
                        if (entity.getCar_type_list().size()>0){
                            for (int i=0;i<entity.getCar_type_list().size();i++){
                                // Each server item becomes a CategoryEntity with its id, its name
                                // and an empty third value; null or empty server lists leave the
                                // matching list empty.
                                car_type_list.add(new CategoryEntity(entity.getCar_type_list().get(i).getId(),entity.getCar_type_list().get(i).getName(),""));
                            }
                        }
                    }
                    if (entity.getCar_level_list()!=null){
                        if (entity.getCar_level_list().size()>0){
                            for (int i=0;i<entity.getCar_level_list().size();i++){
                                car_lever_list.add(new CategoryEntity(entity.getCar_level_list().get(i).getId(),entity.getCar_level_list().get(i).getName(),""));
                            }
                        }
                    }
                    if (entity.getFuuel_type_list()!=null){
                        if (entity.getFuuel_type_list().size()>0){
                            for (int i=0;i<entity.getFuuel_type_list().size();i++){
                                fuuel_type_list.add(new CategoryEntity(entity.getFuuel_type_list().get(i).getId(),entity.getFuuel_type_list().get(i).getName(),""));
                            }
                        }
                    }
                    showCarMoreDialog();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    private void showCarMoreDialog() {
        // Age ranges are built once on first use, like the price and kilometers lists.
        if (age_list.size()<=0){
            //车龄
            age_list.add(new ScreenPriceEntity(0,1));
            age_list.add(new ScreenPriceEntity(1,3));
            age_list.add(new ScreenPriceEntity(3,5));
            age_list.add(new ScreenPriceEntity(5,7));
            age_list.add(new ScreenPriceEntity(7,9));
            age_list.add(new ScreenPriceEntity(9,0));
        }

        // Unlike the price and kilometers windows, this window gets only the choice lists, not the
        // current selections.
        ScreenCarMoreWindow window = new ScreenCarMoreWindow(mContext,getActivity(),car_type_list,car_lever_list,fuuel_type_list,age_list);
        window.setClickListener(new ScreenCarMoreWindow.ClickListener() {
            @Override
            public void onClick(String car_type_name1, String fuel_type1, String car_level1, String min_age1, String max_age1) {
                // All five values are replaced together, so a cleared field in the window also
                // clears it in the next request.
                car_type_name = car_type_name1;
                fuel_type = fuel_type1;
                car_level = car_level1;
                min_age = min_age1;
                max_age = max_age1;

                // The tab counts as active when any of the five values is non-empty; only when all
                // are empty does it go back to the default color.
                if (TextUtils.isEmpty(car_type_name1) && TextUtils.isEmpty(fuel_type1) && TextUtils.isEmpty(car_level1) && TextUtils.isEmpty(min_age1)&& TextUtils.isEmpty(max_age1)){
                    tv_screen.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                    tv_screen.setCompoundDrawablesWithIntrinsicBounds(null,null,downDrawable,null);
                }else {
                    tv_screen.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                    tv_screen.setCompoundDrawablesWithIntrinsicBounds(null,null,upDrawable,null);
                }
                setRefresh();
            }
        });
    }

    /**
     * The city screen is launched through the result launcher so its reply reaches the callback
     * below.
     */
    public void goSelectCityActivity(){
        Intent intent = new Intent(mContext, SelectCityActivity.class);
        selectCityResultLauncher.launch(intent);
    }

    /**
     * Registered in a field initializer so it exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> selectCityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getData()!=null){
                        // Only a result with data and result code 1026 updates the city label and
                        // reloads the list for it. A cancel or any other code leaves both unchanged.
                        if (result.getResultCode() == 1026){
                            String city_name = result.getData().getStringExtra("city_name");
                            tv_city.setText(city_name);
                            setRefresh();
                        }
                    }
                }
            });

    /**
     * Splits the buttons into pages of five. Up to five items make one page. Six to ten make two:
     * for eight items, page 0 gets items 0–4 and page 1 gets items 5–7. More than ten leave both
     * lists empty, giving one empty page. Each button keeps its link type, title and picture, with
     * 0 as the last value.
     */
    private void setButton(List<HomeButtonEntity.ItemListBean> item_list) {
        List<ServiceEntity.ListBean> list = new ArrayList<>();
        List<ServiceEntity.ListBean> list2 = new ArrayList<>();
        List<ServiceEntity> list1 = new ArrayList<>();
        if (item_list.size() > 0) {
            if (item_list.size() <= 5) {
                for (int i = 0; i < item_list.size(); i++) {
                    list.add(new ServiceEntity.ListBean(item_list.get(i).getLink_type(),item_list.get(i).getTitle(),item_list.get(i).getPic_url(),0));
                }
            } else if (item_list.size() > 5 && item_list.size() <= 10) {
                for (int i = 0; i < 5; i++) {
                    list.add(new ServiceEntity.ListBean(item_list.get(i).getLink_type(),item_list.get(i).getTitle(),item_list.get(i).getPic_url(),0));
                }
                for (int i = 5; i < item_list.size(); i++) {
                    list2.add(new ServiceEntity.ListBean(item_list.get(i).getLink_type(),item_list.get(i).getTitle(),item_list.get(i).getPic_url(),0));
                }
            }
        }
        // No second page means one page; otherwise exactly two pages in order.
        if (list2.size() <= 0) {
            list1.add(new ServiceEntity());
            list1.get(0).setList(list);
        } else {
            for (int i = 0; i < 2; i++) {
                list1.add(new ServiceEntity());
                if (i == 0) {
                    list1.get(i).setList(list);
                } else if (i == 1) {
                    list1.get(i).setList(list2);
                }
            }
        }
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_home_button.setLayoutManager(layoutManager);

        // The snap helper stops the strip on whole pages, so the first visible position matches
        // the page shown.
        PagerSnapHelper mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(rv_home_button);//页选项

        homeButtonAdapter = new HomeButtonAdapter(null);
        rv_home_button.setAdapter(homeButtonAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_home_botton_index.setLayoutManager(layoutManager1);
        indexAdapter = new ServiceIndexAdapter(null);
        rv_home_botton_index.setAdapter(indexAdapter);

        // Marks the page at selectPosition, which is 0 when the strip is first built, before both
        // adapters get the list.
        list1.get(selectPosition).setSelect(true);
        indexAdapter.setList(list1);//指示器

        homeButtonAdapter.setList(list1);//列表
        rv_home_button.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. Once scrolling settles, all dots are
                // cleared and only the last first-visible page is marked, so dots are not redrawn
                // on every scroll step.
                if (newState==0){
                    for (int i = 0; i<indexAdapter.getData().size(); i++) {
                        indexAdapter.getData().get(i).setSelect(false);
                    }
                    indexAdapter.getData().get(selectPosition).setSelect(true);
                    indexAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll step; the idle handler above uses the last value.
                selectPosition = layoutManager.findFirstVisibleItemPosition();
            }
        });
    }

    /**
     * Builds a new indicator adapter and banner adapter for each banner reply.
     * home_get_banner_list marks entry 0 as selected before this runs, so the first dot is lit
     * from the start.
     */
    private void setBanner(List<HomeButtonEntity.DatalistBean> datalist) {
        /*底部指示器*/
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_banner_index.setLayoutManager(layoutManager);
        BannerHomeIndexAdapter indexAdapter = new BannerHomeIndexAdapter(null);
        rv_banner_index.setAdapter(indexAdapter);

        indexAdapter.setList(datalist);

        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page events from a hidden banner are ignored, so the dots don't change while no
                // banner is shown.
                if (mBanner.getVisibility() == View.GONE)return;
                //先取消所有选中
                for (int i = 0; i<indexAdapter.getData().size(); i++) {
                    indexAdapter.getData().get(i).setSelect(false);
                }
                // position is the banner page index and matches the index in datalist, which backs
                // both the banner and the indicator.
                indexAdapter.getData().get(position).setSelect(true);
                indexAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ImageHomeAdapter adapter = new ImageHomeAdapter(datalist,mContext);

        // addBannerLifecycleObserver ties the carousel to this fragment's lifecycle, and pages
        // turn every 3000 ms. A click passes the entry's link type, event id and link URL to
        // startBanner, unless the fast double click guard drops it.
        mBanner.setAdapter(adapter)
                .addBannerLifecycleObserver(this)
                .setLoopTime(3000)
                .setOnBannerListener((data, position) -> {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        ActivityStartUtils.startBanner(mContext, datalist.get(position).getLink_type(), datalist.get(position).getEvent_id(), datalist.get(position).getLink_url());
                    }
                });
    }

    /*获取定位城市*/
    private void getHomeCity() {
        // On success the city is saved in App and shown from there. getCarList sends
        // App.getLocationCity(), so the city must be stored before setRefresh. Both success and
        // error call setRefresh, so the list loads even without a city.
        PostUrlUtils.getHomeCity(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess(String json) {
                CategoryEntity entity = new Gson().fromJson(getData(json), CategoryEntity.class);
                if (entity!=null){
                    App.setLocationCity(entity.getCity_name());
                    tv_city.setText(App.getLocationCity());
                }
                setRefresh();
            }

            @Override
            public void onError() {
                setRefresh();
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Loads recommended cars for the current user. Only result code "0" is handled; other codes
     * leave the current groups unchanged.
     */
    private void getRecommendCar() {
        List<NameValuePair> list=new ArrayList<>();
        list.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        //获取精品车
        Api.getApiService().home_get_recommend_car(Api.getUrl(Api.WsMethod.home_get_recommend_car,list),App.getAppUserId()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(getActivity(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String result) {
                        if (TextUtils.equals(getCode(result), "0")){
                            HomeRecommendEntity homeRecommendEntity = new Gson().fromJson(getData(result), HomeRecommendEntity.class);
                            if (homeRecommendEntity!=null){
                                List<CategoryEntity> list1 = new ArrayList<>();
                                // Three fixed groups with ids "1", "2" and "3", each holding one
                                // of the recommended lists from the reply; a null reply clears the
                                // row.
                                list1.add(new CategoryEntity("1","一口价","",homeRecommendEntity.getLow_price_list()));
                                list1.add(new CategoryEntity("2","新能源","",homeRecommendEntity.getNew_energy_list()));
                                list1.add(new CategoryEntity("3","准新车","",homeRecommendEntity.getNew_car_list()));
                                carAdapter.setList(list1);
                            }else {
                                carAdapter.setList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                },false,true,"正在加载..."));
    }

    /**
     * Loads the search keywords and shows one as the search hint. This runs only from
     * initListeners, so pull-to-refresh keeps the hint.
     */
    private void getKeywordList(){
        List<NameValuePair> list=new ArrayList<>();
        list.add(new BasicNameValuePair("app_user_id",App.getAppUserId()));
        Api.getApiService().home_get_keyword_list(Api.getUrl(Api.WsMethod.home_get_keyword_list,list),App.getAppUserId()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(getActivity(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String result) {
                        if (TextUtils.equals(getCode(result), "0")){
                            Type typeof_list_contactEntity = new TypeToken<ArrayList<CategoryEntity>>() { }.getType();
                            List<CategoryEntity> list = new Gson().fromJson(getJson(result, "datalist"), typeof_list_contactEntity);
                            if (list!=null){
                                if (list.size()>0){
                                    //设置随机搜索字符
                                    Random random = new Random();
                                    // nextInt(size) returns 0 to size - 1, so each load may show a
                                    // different keyword. A null or empty list leaves the hint
                                    // unchanged.
                                    int index = random.nextInt(list.size());
                                    tv_search_hint.setText(list.get(index).getKeyword_name());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                },false,true,"正在加载..."));
    }

    /*获取消息公告列表*/
    private void getHomeNotice() {
        // Fills the notice ticker; a non-empty reply shows ll_notice and builds the ticker, while
        // an empty list, a null list or an error hides the section.
        PostUrlUtils.getHomeNoticeList(mContext, "1", new PostUrlCallBack() {
            @Override
            public void onSuccess(String json) {
                BaseListEntity<HomeNoticeEntity> objectBaseEntity = getObject(json, new TypeToken<BaseListEntity<HomeNoticeEntity>>(){}.getType());
                List<HomeNoticeEntity> datalist = objectBaseEntity.getData().getDatalist();
                if (datalist!=null){
                    if (datalist.size()>0){
                        ll_notice.setVisibility(View.VISIBLE);
                        setBanner_notice(datalist);
                    }else {
                        ll_notice.setVisibility(View.GONE);
                    }
                }else {
                    ll_notice.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
                ll_notice.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    private void setBanner_notice(List<HomeNoticeEntity> list){
        //最多显示10条
        BannerHomeNoticeAdapter adapter = new BannerHomeNoticeAdapter(list.size()>10 ? list.subList(0,10) : list,mContext);
        banner_notice.setAdapter(adapter)
                .addBannerLifecycleObserver(this)
                .setOrientation(Banner.VERTICAL)//垂直轮播
                .setLoopTime(3000)//设置轮播时间
                .setOnBannerListener((data, position) -> {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        //判断跳转内部还是外部
                        if (TextUtils.equals(list.get(position).getLink_type(), "1")) {
                            if (MainActivity.mainActivity != null) {
                                MainActivity.mainActivity.selectPage(1);
                            }
                        } else if (TextUtils.equals(list.get(position).getLink_type(), "2")) {
                            MyWebViewActivity.startAction(mContext, list.get(position).getLink_url());
                        }
                    }
                });
    }

    @Override
    public void home_get_banner_list(HomeButtonEntity entity) {
        if (entity!=null){
            List<HomeButtonEntity.DatalistBean> banner_list = entity.getDatalist();
            if (banner_list.size()>0){
                mBanner.setVisibility(View.VISIBLE);
                banner_list.get(0).setSelect(true);
                setBanner(banner_list);
            }else {
                mBanner.setVisibility(View.GONE);
            }

            // Buttons are built on the first reply that has items; later replies return here and
            // leave the existing strip unchanged.
            if (is_load_button)return;
            //获取按钮列表
            if (entity.getItem_list()!=null) {
                if (entity.getItem_list().size()>0){
                    is_load_button = true;
                    setButton(entity.getItem_list());
                }
            }
        }else {
            mBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void home_get_institution_list(BaseListEntity entity) {
        if (entity!=null){
            List<HomeInstitutionEntity> datalist = (List<HomeInstitutionEntity>) entity.getData().getDatalist();
            if (datalist.size()>0){
                tv_institution_name1.setText(datalist.get(0).getInstitution_name());
                tv_car_num1.setText(datalist.get(0).getCar_num()+"辆车");
                // Glide loads the picture and falls back to the default list image if loading
                // fails.
                GlideApp.with(mContext).load(datalist.get(0).getPic_url()).error(R.mipmap.icon_default_list).into(iv_pic_url1);
                merchants_id1 = datalist.get(0).getInstitution_id();
                if (datalist.size()>1){
                    tv_institution_name2.setText(datalist.get(1).getInstitution_name());
                    tv_car_num2.setText(datalist.get(1).getCar_num()+"辆车");
                    GlideApp.with(mContext).load(datalist.get(1).getPic_url()).error(R.mipmap.icon_default_list).into(iv_pic_url2);
                    merchants_id2 = datalist.get(1).getInstitution_id();
                }
                if (datalist.size()>2){
                    tv_institution_name3.setText(datalist.get(2).getInstitution_name());
                    tv_car_num3.setText(datalist.get(2).getCar_num()+"辆车");
                    GlideApp.with(mContext).load(datalist.get(2).getPic_url()).error(R.mipmap.icon_default_list).into(iv_pic_url3);
                    merchants_id3 = datalist.get(2).getInstitution_id();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab1_home;
    }

    /**
     * Common entry for reloads after a filter change, a city change or the city lookup; it always
     * restarts at page 1.
     */
    public void setRefresh(){
        pageNo=1;
        initList();
    }

    /**
     * Single place where a list request is sent for the current pageNo.
     */
    private void initList() {
        getCarList();
    }

    private void getCarList(){
        // Sends all filter fields, the city saved in App and the page number as a string; the
        // other arguments are fixed empty strings.
        PostUrlUtils.getAuctionCarList(mContext, "", "", brand_id, series_id, min_price, max_price, min_kilometers, max_kilometers, min_age, max_age, App.getLocationCity(),"", car_type_name, fuel_type, car_level, "", "", pageNo+"", new PostUrlCallBack() {
            @Override
            public void onSuccess(String json) {
                BaseListEntity<AuctionCarEntity> objectBaseEntity = getObject(json, new TypeToken<BaseListEntity<AuctionCarEntity>>(){}.getType());
                List<AuctionCarEntity> list = objectBaseEntity.getData().getDatalist();
                if (list!=null){
                    if (list.size()>0){
                        // pageTotal is updated only from non-empty pages, so an empty reply keeps
                        // the earlier count.
                        pageTotal = objectBaseEntity.getData().getPage().getTp();
                        if (pageNo==1){
                            // A first page scrolls back to the top and replaces the data, closing
                            // the refresh header; a later page is appended and closes the
                            // load-more footer.
                            mRecyclerView.smoothScrollToPosition(0);
                            mAdapter.setList(list);
                            refreshLayout.finishRefresh();
                        }else {
                            mAdapter.addData(list);
                            refreshLayout.finishLoadMore();
                        }
                    }else {
                        // An empty first page clears the whole list and shows the no-data view.
                        // An empty later page ends the load-more with no further pages.
                        if (pageNo==1){
                            mAdapter.setList(null);
                            mAdapter.setEmptyView(mNoDataView);
                            refreshLayout.finishRefresh();
                        }else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }else {
                    // A null list clears the data, shows the no-data view and closes the refresh
                    // header.
                    mAdapter.setList(null);
                    mAdapter.setEmptyView(mNoDataView);
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError() {
                // A failed first page clears the list and ends the refresh; a failed later page
                // ends the load-more, so the spinner never stays open.
                if (pageNo==1){
                    mAdapter.setList(null);
                    mAdapter.setEmptyView(mNoDataView);
                    refreshLayout.finishRefresh();
                }else {
                    // Undoes the increment done in onLoadMore, so the next pull asks for the same
                    // page again. Example: if page 3 fails, pageNo goes back to 2 and the next
                    // load-more requests 3.
                    pageNo--;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    @Override
    public void getError(int FunName) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public HomeContract.View createView() {
        return this;
    }
}
