/*
 * Shows auction institutions as a horizontal, snapping card carousel with a matching index strip,
 * and a ViewPager whose single page is a CarListFragment listing cars for the selected
 * institution. loadData fetches the institution list through the presenter and a random
 * search-hint keyword, guarded by is_load so these requests run only once. The presenter's reply
 * fills both adapters with the same list and refreshes the car list for the card at
 * selectPosition. Scroll listeners keep selectPosition on the visible card and re-sync the index
 * and car list when scrolling stops. The filter bar opens popup windows whose choices go to
 * listFragment and restyle the matching label; card buttons also open institution details, call
 * service, or add a calendar reminder after a permission flow.
 */
package com.dratevo.car.main.tab4;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.CarBrandEntity;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.entity.DirectSalesEntity;
import com.dratevo.car.entity.ScreenListEntity;
import com.dratevo.car.entity.ScreenPriceEntity;
import com.dratevo.car.main.tab1.dialog.CalendarHintDialog;
import com.dratevo.car.main.tab1.dialog.PermissionDialog;
import com.dratevo.car.main.tab1.selectCity.SelectCityActivity;
import com.dratevo.car.main.tab4.adapter.DirectSalesAdapter;
import com.dratevo.car.main.tab4.adapter.DirectSalesIndexAdapter;
import com.dratevo.car.main.tab4.carBrand.CarBrandActivity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.CalendarReminderUtils;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.PreferencesManager;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.widght.popupWindow.ScreenCarBrandWindow;
import com.dratevo.car.widght.popupWindow.ScreenCarMoreWindow;
import com.dratevo.car.widght.popupWindow.ScreenKilometersWindow;
import com.dratevo.car.widght.popupWindow.ScreenPriceWindow;
import com.dratevo.car.widght.scan.android.CaptureActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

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
 * @Desc 竞拍
 */
public class DirectSalesFragment extends BaseFragment<DirectSalesContract.View, DirectSalesContract.Presenter> implements DirectSalesContract.View {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_city)
    TextView tv_city;


    /**
     * Kept as a field because the onScrolled listener reads findFirstCompletelyVisibleItemPosition
     * from it on every scroll.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Index of the carousel card treated as selected, shared by both adapters and the car list. It
     * starts at 0, so the first load selects the first institution, and it is overwritten on every
     * scroll event.
     */
    private int selectPosition = 0;

    @BindView(R.id.rv_shop)
    RecyclerView rv_shop;
    /**
     * Holds the institution cards; it receives the same list as indexAdapter, so a position means
     * the same institution in both.
     */
    private DirectSalesAdapter directSalesAdapter;

    //--------------------------------------------------------

    @BindView(R.id.rv_index)
    RecyclerView rv_index;
    /**
     * Index strip under the cards; its items' select flags are what the scroll-idle listener
     * rewrites.
     */
    private DirectSalesIndexAdapter indexAdapter;

    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_kilometers)
    TextView tv_kilometers;
    @BindView(R.id.tv_screen)
    TextView tv_screen;


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * The only page of the ViewPager; every filter choice and institution change is pushed into
     * it, and each push is skipped while it is null.
     */
    private CarListFragment listFragment;
    /**
     * Backing list for the pager adapter; getItem and getCount read it directly, so its size is
     * the page count.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();


    /**
     * Set once in loadData; filter labels show this arrow when a filter is active. Until loadData
     * runs it is null.
     */
    private Drawable upDrawable;
    /**
     * Arrow shown on a filter label once that filter is cleared; also null until loadData runs.
     */
    private Drawable downDrawable;
    /**
     * Flips to true after loadData has started its first requests, so later calls only refresh the
     * city label.
     */
    private boolean is_load = false;
    @BindView(R.id.tv_search_hint)
    TextView tv_search_hint;

    /**
     * These three fields carry the tapped card's name and auction times across the permission
     * dialog and request, because addCalendar runs later from a callback and reads them from here.
     */
    private String institution_name = "";
    private String start_time = "";
    private String end_time = "";

    //-----------------------------------------------------
    private List<ScreenPriceEntity> price_list = new ArrayList<>();
    /**
     * Null until getBrandList parses a reply; after that, brand taps reuse it as long as its
     * datalist is non-empty.
     */
    private CarBrandEntity carBrandEntity;// 品牌数据
    /**
     * Current price range, handed back to ScreenPriceWindow so it can show the last choice; empty
     * strings mean no price filter.
     */
    private String min_price = "";
    private String max_price = "";


    /**
     * Filled once with fixed presets the first time the kilometers window opens.
     */
    private List<ScreenPriceEntity> kilometers_list = new ArrayList<>();
    /**
     * Fixed age presets for the "more" window, built once on its first opening.
     */
    private List<ScreenPriceEntity> age_list = new ArrayList<>();
    /**
     * Filled from the server by getCarTypeList; an empty list is what makes the "more" button
     * fetch again.
     */
    private List<CategoryEntity> car_type_list = new ArrayList<>();
    private List<CategoryEntity> car_lever_list = new ArrayList<>();
    private List<CategoryEntity> fuuel_type_list = new ArrayList<>();

    /**
     * Current kilometers range, passed back into ScreenKilometersWindow; empty means no filter.
     */
    private String min_kilometers = "";
    private String max_kilometers = "";


    @Override
    public DirectSalesContract.Presenter createPresenter() {
        // The presenter receives mContext; its results come back through
        // auction_get_self_institution_list on this view.
        return new DirectSalesPresenter(mContext);
    }

    @Override
    public DirectSalesContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab4_direct_sales;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initImmersionBar();
        // Pads the toolbar for the status bar height, then uses dark status bar text, which falls
        // back to a 0.2 dim on devices that cannot show dark text.
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mImmersionBar.statusBarView(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .fullScreen(false)
                .init();
    }

    @Override
    public void initViews() {
        // After recreation, FragmentPagerAdapter restores its child under the tag
        // "android:switcher:<pagerId>:<position>". Looking that tag up first reuses the restored
        // page instead of adding a second CarListFragment that would never be shown.
        if (listFragment == null) listFragment = (CarListFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        if (listFragment == null) listFragment = new CarListFragment();
        // The contains check keeps a repeated initViews call from adding the same fragment twice.
        if (!fragmentList.contains(listFragment)) fragmentList.add(listFragment);

        /* ViewPageAdapter */
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        // The limit equals the page count, currently 1, so the list page is kept alive.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {//position 即当前页面的下标
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //------------------------------------------------
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); //设置 recyclerview 布局方式为横向布局
        rv_shop.setLayoutManager(layoutManager);

        // Snapping leaves one card fully in view after each fling, so the first completely visible
        // position is the card the user landed on.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv_shop);

        // Both adapters start with null data; auction_get_self_institution_list fills them once
        // the presenter answers.
        directSalesAdapter = new DirectSalesAdapter(null);
        rv_shop.setAdapter(directSalesAdapter);

        //-----------------------------------------------
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); //设置 recyclerview 布局方式为横向布局
        rv_index.setLayoutManager(mLayoutManager);

        indexAdapter = new DirectSalesIndexAdapter(null);
        rv_index.setAdapter(indexAdapter);

        // Two listeners work together: the second one records selectPosition during scrolling, and
        // this one reacts once scrolling goes idle, using the last recorded position.
        rv_shop.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动停止后同步指示器选中项并刷新对应机构的车辆列表
                    for (int i = 0; i < indexAdapter.getData().size(); i++) {
                        indexAdapter.getData().get(i).setSelect(false);
                    }
                    indexAdapter.getData().get(selectPosition).setSelect(true);

                    // A full redraw is used because the flag of every item may have changed.
                    indexAdapter.notifyDataSetChanged();

                    // Reads the institution id from the card adapter at the same position. Both
                    // adapters were given one list, so this matches the highlighted index item and
                    // reloads its cars.
                    setRefresh(directSalesAdapter.getData().get(selectPosition).getInstitution_id());

                }

            }
        });

        rv_shop.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step, so selectPosition follows the fully visible card
                // until the idle event reads it.
                selectPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            }
        });
    }

    @Override
    public void initListeners() {
        directSalesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The card list from the adapter; position is the tapped card's index in it.
                List<DirectSalesEntity> mDataList = adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_layout: // 跳转机构详情
                        // The fast-double-click check runs before each action, so a second tap in
                        // quick succession does nothing.
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        ActivityStartUtils.startMerchantsDetails(mContext, mDataList.get(position).getInstitution_id());
                        break;
                    case R.id.ll_hint: // 设置启拍提示

                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Only logged-in users reach the reminder flow; otherwise the login screen
                        // opens and the saved times stay as they were.
                        if (App.is_login()) {
                            // The times are stored before checkPermission because the calendar
                            // insert may only happen after a dialog and a permission result.
                            institution_name = mDataList.get(position).getInstitution_name();
                            start_time = mDataList.get(position).getStart_time();
                            end_time = mDataList.get(position).getEnd_time();
                            checkPermission();
                        } else {
                            App.goLogin();
                        }


                        break;
                    case R.id.ll_call:
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        ActivityStartUtils.startService(mContext);
                        break;

                }

            }
        });
    }

    /**
     * One handler covers the whole toolbar and filter bar; only the scan and brand branches are
     * guarded against fast double clicks.
     */
    @OnClick({R.id.iv_scan, R.id.iv_collect, R.id.iv_message, R.id.ll_search, R.id.ll_city, R.id.ll_brand, R.id.ll_price, R.id.ll_kilometers,
            R.id.ll_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:// 扫一扫
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // When App.is_camera is false, an explanation dialog appears first. Its confirm
                // stores "1" through PreferencesManager and then scans, so the runtime permission
                // request always follows the explanation.
                if (!App.is_camera()) {// 尚未同意相机权限时先弹出说明

                    PermissionDialog dialog = new PermissionDialog(mContext, "打开扫码功能,需要您同意APP获取存储相机权限");
                    dialog.setClickListener(new PermissionDialog.ClickListener() {
                        @Override
                        public void onClick() {
                            PreferencesManager.getInstance().setIs_Camera_Permission("1");
                            scan();

                        }
                    });
                    dialog.show();

                } else {
                    scan();
                }
                break;
            case R.id.iv_collect: // 关注订阅
                ActivityStartUtils.startFollowSubscribe(mContext);

                break;
            case R.id.iv_message: // 消息中心
                ActivityStartUtils.startMessageCenter(mContext);

                break;
            case R.id.ll_search: // 跳转全局搜索
                ActivityStartUtils.startSearch(mContext);
                break;
            case R.id.ll_city: // 跳转选择城市
                goSelectCityActivity();

                break;
            case R.id.ll_brand: // 品牌
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Uses the cached brand data when it has entries; otherwise fetches it, and the
                // fetch opens the window itself on success.
                if (carBrandEntity != null) {
                    if (carBrandEntity.getDatalist().size() > 0) {
                        showCarBrandDialog();
                    } else {
                        getBrandList();
                    }
                } else {
                    getBrandList();
                }


                break;
            case R.id.ll_price: // 价格
                showScreenPriceDialog();

                break;
            case R.id.ll_kilometers: // 公里数
                showScreenKilometersDialog();

                break;
            case R.id.ll_screen:// 更多筛选
                // A non-empty car_type_list means the categories are already loaded. If the server
                // sent no car types, each tap fetches again.
                if (car_type_list.size() > 0) {
                    showCarMoreDialog();
                } else {
                    getCarTypeList();
                }

                break;

        }
    }

    /**
     * 扫描
     */
    private void scan() {
        // requestEachCombined emits a single Permission for the requested set, so granted reflects
        // the camera permission result.
        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.CAMERA)
                .subscribe(new Observer<Permission>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                        // Opens the scanner only when granted; a refusal shows a toast and nothing
                        // else happens.
                        if (permission.granted) {
                            Intent intent = new Intent(mContext, CaptureActivity.class);
                            startActivity(intent);

                        } else {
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


    //检查日历权限
    private void checkPermission() {
        // Both read and write calendar permissions must be held. Even then, the reminder is added
        // only on API 24 (N) or later; older devices return without adding anything.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //已有日历权限，直接添加日历提醒
                addCalendar();
            }
        } else {
            // The dialog cannot be dismissed by back or an outside tap, so its button, which
            // starts the permission request, is the way to continue.
            CalendarHintDialog dialog = new CalendarHintDialog(mContext);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setClickListener(new CalendarHintDialog.ClickListener() {
                @Override
                public void onClick() {
                    addPermission();

                }
            });
            dialog.show();

        }
    }

    //添加权限
    private void addPermission() {
        // Both permissions are requested together; the combined result is granted only if every
        // one was granted.
        String[] permissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        new RxPermissions(this)
                .requestEachCombined(permissions)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            addCalendar();
                        } else {
                            // 权限被拒绝，跳转应用设置页
                            ToastUtil.showShortToast("您拒绝了日历权限，设置失败,请手动打开权限");
                            // On refusal, the app's own system settings page opens, built from a
                            // "package" URI of this app's package name, so the user can grant the
                            // permission by hand.
                            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                            startActivity(localIntent);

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


    //添加日历
    private void addCalendar() {
        // Skipped when either time is empty. Both strings go through
        // CalendarReminderUtils.getTime, and the event title is the institution name saved at tap
        // time.
        if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
            CalendarReminderUtils.addCalendarEvent(
                    mContext,
                    institution_name,
                    "请及时关注竞拍进度，避免错过竞拍，示例车行祝您竞拍愉快",
                    CalendarReminderUtils.getTime(start_time),
                    CalendarReminderUtils.getTime(end_time),
                    0);
        }
    }


    /**
     * Registered as a field initializer, since the Activity Result API requires registration
     * before the fragment reaches the started state.
     */
    ActivityResultLauncher<Intent> carBrandResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    if (result.getData() != null) {
                        if (result.getResultCode() == 1026) {
                            result.getData().getStringExtra("city_name");

                        }
                    }
                }
            });

    /**
     * Starts CarBrandActivity through the launcher registered above, so its result comes back to
     * that callback.
     */
    public void goCarBrandActivity() {
        Intent intent = new Intent(mContext, CarBrandActivity.class);
        carBrandResultLauncher.launch(intent);
    }

    /**
     * 弹出选择品牌车系
     */
    private void showCarBrandDialog() {
        // The window gets the cached brand data. Its callback treats a non-empty id and name
        // together as an active filter, and anything else as cleared.
        new ScreenCarBrandWindow(mContext, getActivity(), carBrandEntity)
                .setClickListener(new ScreenCarBrandWindow.ClickListener() {
                    @Override
                    public void onClick(String id, String name) {
                        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
                            tv_brand.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                            tv_brand.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                        } else {
                            tv_brand.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                            tv_brand.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
                        }
                        // The id and name are forwarded even when empty, which is how clearing the
                        // brand reaches the car list.
                        if (listFragment != null) listFragment.setScreenBrand(id, name);

                    }
                });
    }

    /**
     * 获取品牌车系列表
     */
    private void getBrandList() {
        PostUrlUtils.getCarBrandList(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess(String str) {
                // Parses the payload into CarBrandEntity. A non-null result is cached and opens
                // the window; a null parse shows a failure toast. The error callback is empty, so
                // a network failure shows nothing.
                CarBrandEntity entity = new Gson().fromJson(getData(str), CarBrandEntity.class);
                if (entity != null) {
                    carBrandEntity = entity;

                    // 弹出选择品牌车系
                    showCarBrandDialog();

                } else {
                    ToastUtil.showShortToast("获取数据失败");
                }

            }


            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 弹出选择价格
     */
    private void showScreenPriceDialog() {

        // The presets are built only on the first opening; later openings reuse the same eight
        // entries rather than adding duplicates.
        if (price_list.size() <= 0) {
            price_list.add(new ScreenPriceEntity(0, 60));
            price_list.add(new ScreenPriceEntity(0, 5));
            price_list.add(new ScreenPriceEntity(5, 10));
            price_list.add(new ScreenPriceEntity(10, 20));
            price_list.add(new ScreenPriceEntity(20, 30));

            price_list.add(new ScreenPriceEntity(30, 40));
            price_list.add(new ScreenPriceEntity(40, 50));
            price_list.add(new ScreenPriceEntity(50, 60));
        }

        new ScreenPriceWindow(mContext, getActivity(), price_list, min_price, max_price)
                .setClickListener(new ScreenPriceWindow.ClickListener() {
                    @Override
                    public void onClick(String min, String max) {
                        // Both bounds empty means the filter was cleared, so the label goes back
                        // to the plain color and down arrow. Any bound set turns it active.
                        if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                            tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
                        } else {
                            tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                        }
                        // Stored so the next opening of the window shows this range as chosen.
                        min_price = min;
                        max_price = max;
                        if (listFragment != null) listFragment.setScreenPrice(min, max);

                    }
                });
    }

    /**
     * 弹出选择公里数
     */
    private void showScreenKilometersDialog() {

        // Built on first opening only, so the list always has the same eight presets.
        if (kilometers_list.size() <= 0) {
            kilometers_list.add(new ScreenPriceEntity(0, 30));
            kilometers_list.add(new ScreenPriceEntity(0, 1));
            kilometers_list.add(new ScreenPriceEntity(0, 3));
            kilometers_list.add(new ScreenPriceEntity(0, 5));
            kilometers_list.add(new ScreenPriceEntity(5, 10));

            kilometers_list.add(new ScreenPriceEntity(10, 15));
            kilometers_list.add(new ScreenPriceEntity(15, 20));
            kilometers_list.add(new ScreenPriceEntity(20, 30));

        }

        new ScreenKilometersWindow(mContext, getActivity(), kilometers_list, min_kilometers, max_kilometers)
                .setClickListener(new ScreenKilometersWindow.ClickListener() {
                    @Override
                    public void onClick(String min, String max) {
                        // Same rule as price: both ends empty restores the plain label; otherwise
                        // it is highlighted.
                        if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                            tv_kilometers.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                            tv_kilometers.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
                        } else {
                            tv_kilometers.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                            tv_kilometers.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                        }
                        // Saved for the next opening of ScreenKilometersWindow, then pushed to the
                        // car list.
                        min_kilometers = min;
                        max_kilometers = max;
                        if (listFragment != null) listFragment.setScreenKilometers(min, max);

                    }
                });
    }

    /**
     * 获取车辆类型等级等
     */
    private void getCarTypeList() {
        PostUrlUtils.getScreenList(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess(String str) {

                ScreenListEntity entity = new Gson().fromJson(getData(str), ScreenListEntity.class);
                // Each field is cleared and refilled from the server's non-empty lists, then the
                // window opens; a null entity shows nothing.
                if (entity != null) {
                    car_type_list.clear();
                    car_lever_list.clear();
                    fuuel_type_list.clear();
                    if (entity.getCar_type_list() != null && entity.getCar_type_list().size() > 0) {
                        for (int i = 0; i < entity.getCar_type_list().size(); i++) {
                            // Only the id and name of each server item are copied, with an empty
                            // third argument.
                            car_type_list.add(new CategoryEntity(entity.getCar_type_list().get(i).getId(), entity.getCar_type_list().get(i).getName(), ""));
                        }
                    }
                    if (entity.getCar_level_list() != null && entity.getCar_level_list().size() > 0) {
                        for (int i = 0; i < entity.getCar_level_list().size(); i++) {
                            car_lever_list.add(new CategoryEntity(entity.getCar_level_list().get(i).getId(), entity.getCar_level_list().get(i).getName(), ""));

                        }
                    }
                    if (entity.getFuuel_type_list() != null && entity.getFuuel_type_list().size() > 0) {
                        for (int i = 0; i < entity.getFuuel_type_list().size(); i++) {
                            fuuel_type_list.add(new CategoryEntity(entity.getFuuel_type_list().get(i).getId(), entity.getFuuel_type_list().get(i).getName(), ""));

                        }
                    }

                    // Opens the window even if every list came back empty; in that case
                    // car_type_list stays empty and the next tap fetches again.
                    showCarMoreDialog();
                }

            }


            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 弹出更多选择
     */
    private void showCarMoreDialog() {

        // Six fixed age presets, built on the first opening and reused afterwards.
        if (age_list.size() <= 0) {
            age_list.add(new ScreenPriceEntity(0, 1));
            age_list.add(new ScreenPriceEntity(1, 3));
            age_list.add(new ScreenPriceEntity(3, 5));
            age_list.add(new ScreenPriceEntity(5, 7));
            age_list.add(new ScreenPriceEntity(7, 9));
            age_list.add(new ScreenPriceEntity(9, 0));


        }

        // The window shows the three server category lists alongside the age presets.
        new ScreenCarMoreWindow(mContext, getActivity(), car_type_list, car_lever_list, fuuel_type_list, age_list)
                .setClickListener(new ScreenCarMoreWindow.ClickListener() {
                    @Override
                    public void onClick(String age_min, String age_max, String car_type_id, String car_level_id, String fuel_type_id) {
                        // The label style and the filter push both sit inside the null check on
                        // listFragment, so without it nothing changes. All five values empty
                        // counts as cleared; any single value counts as an active filter.
                        if (listFragment != null) {
                            if (TextUtils.isEmpty(age_min) && TextUtils.isEmpty(age_max)
                                    && TextUtils.isEmpty(car_type_id) && TextUtils.isEmpty(car_level_id)
                                    && TextUtils.isEmpty(fuel_type_id)) {
                                tv_screen.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                                tv_screen.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
                            } else {
                                tv_screen.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                                tv_screen.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                            }
                            listFragment.setScreenCarMore(age_min, age_max, car_type_id, car_level_id, fuel_type_id);
                        }

                    }
                });

    }

    //-----------------------------------------------------

    ActivityResultLauncher<Intent> selectCityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    // Only a result with data and code 1026 updates the label; cancelling leaves
                    // the current city. loadData overwrites the label again on each call.
                    if (result.getData() != null) {
                        if (result.getResultCode() == 1026) {
                            String orderNumber = result.getData().getStringExtra("city_name");
                            tv_city.setText(orderNumber);

                        }
                    }
                }
            });

    /**
     * Uses the launcher registered at construction, so the chosen city comes back to the callback
     * above.
     */
    public void goSelectCityActivity() {
        Intent intent = new Intent(mContext, SelectCityActivity.class);
        selectCityResultLauncher.launch(intent);
    }

    /**
     * The city label is reset from App.getLocationCity on every call, with a null check in case
     * views are not bound yet. Everything after the is_load check runs once.
     */
    public void loadData() {
        if (tv_city != null) tv_city.setText(App.getLocationCity());
        if (is_load) return;
        // The arrows are loaded before the requests start, so any later filter callback finds them
        // set.
        downDrawable = getResources().getDrawable(R.mipmap.icon_screen_down, null);
        upDrawable = getResources().getDrawable(R.mipmap.icon_screen_down_red, null);

        // The presenter's reply arrives in auction_get_self_institution_list.
        mPresenter.auction_get_self_institution_list();
        getKeywordList();
        is_load = true;

    }

    /**
     * 获取关键字列表
     */
    private void getKeywordList() {
        // The user id goes into the URL parameters and is also passed as the second argument of
        // the call.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));

        Api.getApiService().home_get_keyword_list(Api.getUrl(Api.WsMethod.home_get_keyword_list, pairs), App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<>(getActivity(), new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(@NonNull String s) {
                        // Code "0" is the success check. The hint is a random keyword from the
                        // list; for example, with 5 keywords nextInt(5) returns 0 to 4. An empty
                        // or missing list leaves the hint unchanged.
                        if (TextUtils.equals(getCode(s), "0")) {
                            Type listType = new TypeToken<ArrayList<CategoryEntity>>() {
                            }.getType();
                            List<CategoryEntity> list = new Gson().fromJson(getJson(s, "datalist"), listType);
                            if (list != null && list.size() > 0) {
                                Random random = new Random();
                                int number = random.nextInt(list.size());
                                tv_search_hint.setText(list.get(number).getKeyword_name());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                }, false, true, "正在加载..."));
    }

    @Override
    public void auction_get_self_institution_list(BaseListEntity<DirectSalesEntity> mEntity) {
        // On a non-empty list, the item at selectPosition is flagged before both adapters receive
        // the same list, and then the car list loads for that institution. An empty or null reply
        // clears both adapters and does not refresh the car list.
        if (mEntity != null) {
            List<DirectSalesEntity> mDataList = mEntity.getData().getDatalist();
            if (mDataList != null && mDataList.size() > 0) {
                mDataList.get(selectPosition).setSelect(true);
                indexAdapter.setList(mDataList);

                directSalesAdapter.setList(mDataList);
                setRefresh(mDataList.get(selectPosition).getInstitution_id());
            } else { // 这里无数据无法展示布局
                indexAdapter.setList(null);
                directSalesAdapter.setList(null);
            }


        } else {
            indexAdapter.setList(null);
            directSalesAdapter.setList(null);
        }

    }


    /**
     * The id is set before setRefresh is called, so the refresh uses the new institution; the null
     * check skips both if the page is missing.
     */
    private void setRefresh(String institution_session_id) {
        if (listFragment != null) {
            listFragment.setInstitution_session_id(institution_session_id);
            listFragment.setRefresh();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Delegates to the fragment's bindToLifecycle so the presenter can tie its streams to this
        // fragment's lifecycle.
        return this.bindToLifecycle();
    }


    @Override
    public void getError(int str) {
    }


    @Override
    public void onDestroy() {
        // The list fragment's stopTime is called before the parent teardown runs.
        if (listFragment != null) {
            listFragment.stopTime();
        }
        super.onDestroy();
    }
}
