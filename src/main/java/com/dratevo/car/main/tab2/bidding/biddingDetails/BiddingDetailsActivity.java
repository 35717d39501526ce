/*
 * Shows one auction session's header details and its car list, and lets the user filter, share the
 * session or add it to the calendar. initViews reads the session id from the launching intent,
 * hosts a CarListFragment as the only ViewPager page, and starts a short timer that triggers the
 * fragment's first load. initData fetches the session info, which fills the header and the share
 * fields and is later used for the calendar reminder. Each filter bar opens a popup built from
 * fixed ranges or from lists fetched on first use; a selection recolours that bar's label and is
 * passed on to the fragment. onDestroy stops the fragment's timer and the load timer.
 */
package com.dratevo.car.main.tab2.bidding.biddingDetails;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.AuctionInfoEntity;
import com.dratevo.car.entity.CarBrandEntity;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.entity.ScreenListEntity;
import com.dratevo.car.entity.ScreenPriceEntity;
import com.dratevo.car.main.tab1.dialog.CalendarHintDialog;
import com.dratevo.car.main.tab4.CarListFragment;
import com.dratevo.car.utils.CalendarReminderUtils;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.utils.wxUnit.WeChatShareUtils;
import com.dratevo.car.widght.popupWindow.ScreenCarBrandWindow;
import com.dratevo.car.widght.popupWindow.ScreenCarMoreWindow;
import com.dratevo.car.widght.popupWindow.ScreenKilometersWindow;
import com.dratevo.car.widght.popupWindow.ScreenPriceWindow;
import com.dratevo.car.widght.popupWindow.SharePopupWindow;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BiddingDetailsActivity extends BaseActivity {

    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_session_name)
    TextView tv_session_name;
    @BindView(R.id.tv_show_car_num)
    TextView tv_show_car_num;
    @BindView(R.id.tv_show_time)
    TextView tv_show_time;

    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_kilometers)
    TextView tv_kilometers;
    @BindView(R.id.tv_screen)
    TextView tv_screen;


    /**
     * Holds the pages for the ViewPager adapter; initViews adds only listFragment, so the pager
     * has exactly one page.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Every filter selection and the go-to-top action are forwarded to this fragment; callers
     * check it for null before use.
     */
    private CarListFragment listFragment;
    /**
     * Delays the fragment's first loadData call; kept so onDestroy can cancel it if the activity
     * closes first.
     */
    private CountDownTimer loadTimer;

    /**
     * Replaced in initViews by the intent's "id" extra and sent both to the fragment and to the
     * session-info request.
     */
    private String auction_session_id = "";
    /**
     * Filter ranges are built lazily the first time their popup opens and reused afterwards, so
     * each list is filled only once.
     */
    private List<ScreenPriceEntity> price_list = new ArrayList<>();
    private List<ScreenPriceEntity>  kilometers_list= new ArrayList<>();
    private List<ScreenPriceEntity>  age_list= new ArrayList<>();
    /**
     * The three category lists are refilled from the screen-list response; an empty car_type_list
     * makes the next filter click fetch again.
     */
    private List<CategoryEntity> car_type_list = new ArrayList<>();
    private List<CategoryEntity>  car_lever_list= new ArrayList<>();
    private List<CategoryEntity>  fuuel_type_list= new ArrayList<>();
    /**
     * Current price and kilometre selections, passed back into the popups so they open showing
     * what was chosen; an empty string means no bound.
     */
    private String min_price = "";
    private String max_price = "";
    private String min_kilometers = "";
    private String max_kilometers = "";
    /**
     * Arrow icons for the filter labels: down for an inactive filter, the red variant for an
     * active one.
     */
    private Drawable downDrawable;
    private Drawable upDrawable;
    /**
     * Cached brand list; a click reuses it only when its data list is non-empty, otherwise the
     * list is fetched again.
     */
    private CarBrandEntity carBrandEntity;
    /**
     * Set by getAuctionData; addCalendar does nothing until it exists and has both start and end
     * times.
     */
    private AuctionInfoEntity auctionInfoEntity;
    /**
     * Share fields come from the session-info response and are read by to_share on a background
     * thread.
     */
    private String share_image = "";
    private String share_title = "";
    private String share_content = "";
    private String share_url = "";
    /**
     * Fallback share image, decoded from a bundled resource on the share click only when
     * share_image is empty.
     */
    Bitmap bitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_bidding_details;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, .2f)
                .init();
    }

    /**
     * Sets up the list page and the pager, and schedules the first data load for the fragment.
     */
    @Override
    public void initViews() {
        downDrawable = getResources().getDrawable(R.mipmap.icon_screen_down,
                null);
        upDrawable = getResources()
                .getDrawable(R.mipmap.icon_screen_down_red, null);
        // getStringExtra returns null when the extra is missing, so the empty-string default is
        // only kept if getIntent has no "id" key.
        auction_session_id = getIntent().getStringExtra("id");
        if (listFragment == null) {
            // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
            // this looks up the page-0 fragment that the FragmentManager restores after
            // recreation. Reusing it avoids attaching a second copy.
            listFragment = (CarListFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        }
        if (listFragment == null) {
            listFragment = new CarListFragment();
        }
        fragmentList.add(listFragment);

        // The session id is set before the fragment loads, because its loadData runs later from
        // the timer.
        listFragment.setAuction_session_id(auction_session_id);

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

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

        // With one page the limit is 1, so the list fragment is never torn down by paging.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }


        });

        // Runs for 200 ms with a 1000 ms tick interval, so onFinish fires once after about 200 ms
        // and onTick has nothing to do. Deferring loadData this way gives the fragment time to be
        // attached by the pager.
        loadTimer = new CountDownTimer(200, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

                if (listFragment != null) {
                    listFragment.loadData();

                }
            }
        }.start();

    }

    /**
     * Switches the header between expanded and collapsed states as the app bar scrolls.
     */
    @Override
    public void initListeners() {

        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // The collapsed or expanded state is kept in these listener fields, so the visibility
            // changes run only when the state actually flips.
            private int mmRvScrollY = 0;
            private String type = "";

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is zero when fully expanded and negative while collapsing, so abs
                // gives the scrolled distance in pixels.
                mmRvScrollY = Math.abs(i);

                // Example: an offset of -300 gives 300, which is at least 255, so the title and
                // top bar show and the hint hides. Later callbacks at 300 or more return early
                // until the distance drops below 255, which restores the expanded views and sets
                // type to "2".
                if (mmRvScrollY >= 255) {
                    if (type.equals("1")) {
                        return;
                    }
                    mTvTitle.setVisibility(View.VISIBLE);
                    tv_hint.setVisibility(View.GONE);
                    ll_top.setVisibility(View.VISIBLE);
                    type = "1";
                } else {
                    if (type.equals("2")) {
                        return;
                    }
                    mTvTitle.setVisibility(View.GONE);
                    tv_hint.setVisibility(View.VISIBLE);
                    ll_top.setVisibility(View.GONE);
                    type = "2";
                }
            }
        });

    }

    /**
     * No presenter or view is created; this activity calls the API and its helpers directly.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initData() {

        getAuctionData();

    }

    /**
     * Click dispatcher for the header and filter bar; some branches skip fast repeated taps
     * through DoubleUtils.isFastDoubleClick.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.ll_brand, R.id.ll_price,
            R.id.iv_add_hint, R.id.ll_kilometers, R.id.ll_screen,
            R.id.iv_go_top, R.id.tv_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                finish();
                break;
            case R.id.tv_hint:
            case R.id.iv_add_hint:

                if (!DoubleUtils.isFastDoubleClick()) {

                    // Both the hint text and the add-hint icon lead to the calendar reminder flow.
                    checkPermission();
                }
                break;

            case R.id.iv_go_top:

                if (!DoubleUtils.isFastDoubleClick()) {
                    // The app bar is expanded and the list is scrolled to its top, so the whole
                    // header becomes visible again.
                    app_bar_layout.setExpanded(true);
                    if (listFragment != null) {
                        listFragment.setGoTop();
                    }
                }
                break;
            case R.id.iv_share:

                // The fallback bitmap is only decoded here, before the share popup is built, so
                // to_share sees it when no share image URL was received.
                if (TextUtils.isEmpty(share_image)) {
                    bitmap = BitmapFactory.decodeResource(
                            getResources(), R.mipmap.icon_share_logo);
                }
                showShareDialog();

                break;
            case R.id.ll_brand:

                if (!DoubleUtils.isFastDoubleClick()) {
                    // Uses the cached brands when present and non-empty; both a missing and an
                    // empty cache fetch the list, and the fetch callback opens the popup.
                    if (carBrandEntity != null) {
                        if (carBrandEntity.getDatalist().size() > 0) {
                            showCarBrandDialog();
                        } else {
                            getBrandList();
                        }
                    }else{
                        getBrandList();
                    }

                }

                break;
            case R.id.ll_price:

                showScreenPriceDialog();

                break;
            case R.id.ll_kilometers:
                showScreenKilometersDialog();

                break;
            case R.id.ll_screen:

                // The screen popup needs the category lists, so an empty car_type_list triggers a
                // fetch whose success opens the popup; otherwise the cached lists are used.
                if (car_type_list.size() <= 0) {
                    getCarTypeList();
                } else {
                    showCarMoreDialog();
                }

                break;

        }
    }


    /**
     * The reminder is added only when both calendar permissions are already granted and the device
     * runs Android N (API 24) or newer. With permission granted on an older device nothing
     * happens. Without permission, a dialog the user cannot dismiss is shown, and its button
     * starts the request.
     */
    private void checkPermission() {
        //检查读取和写入日历的权限
        int hasReadCalendarPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR);
        int hasWriteCalendarPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR);
        if (hasReadCalendarPermission == PackageManager.PERMISSION_GRANTED && hasWriteCalendarPermission == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                addCalendar();

            }
        } else {

            CalendarHintDialog dialog =
                    new CalendarHintDialog(mContext);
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


    /**
     * Asks for read and write calendar permissions together and reacts to the single combined
     * result.
     */
    private void addPermission() {
        //申请读取和写入日历的权限
        String[] permissions = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        //rxpermission权限申请库申请权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits one Permission whose granted flag is true only when every
        // requested permission was granted. Any denial shows a toast and opens this app's system
        // settings page so the user can enable it by hand.
        rxPermissions.requestEachCombined(permissions)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            addCalendar();
                        } else {
                            ToastUtil.showShortToast("您拒绝了日历权限，设置失败,请手动打开权限");
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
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

        // Both times must be non-empty because CalendarReminderUtils.getTime converts them into
        // the event's start and end. The session name becomes the event title.
        if (auctionInfoEntity!=null&&!TextUtils.isEmpty(auctionInfoEntity.getStart_time())&&!TextUtils.isEmpty(auctionInfoEntity.getEnd_time())) {
            CalendarReminderUtils.addCalendarEvent(this, auctionInfoEntity.getSession_name(), "请及时关注竞拍进度，避免错过竞拍，连连拍祝您竞拍愉快",
                    CalendarReminderUtils.getTime(auctionInfoEntity.getStart_time()), CalendarReminderUtils.getTime(auctionInfoEntity.getEnd_time()), 0);

        }
    }

    /**
     * Builds the brand popup from the cached brand list and forwards the chosen brand to the
     * fragment.
     */
    private void showCarBrandDialog() {
        ScreenCarBrandWindow typeWindow = new ScreenCarBrandWindow(mContext, this, carBrandEntity);
        typeWindow.setClickListener(new ScreenCarBrandWindow.ClickListener() {
            @Override
            public void onClick(String id, String brand) {

                // A selection with both id and brand highlights the label with the red arrow.
                // Anything else, such as a cleared selection, restores the default colour and down
                // arrow, yet the values are still forwarded so the fragment can drop the filter.
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(brand)) {
                    tv_brand.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                    tv_brand.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                } else {
                    tv_brand.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                    tv_brand.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
                }
                if (listFragment != null) {


                    listFragment.setScreenBrand(id, brand);
                }
            }
        });
    }


    /**
     * Fetches brands, caches them in the field and opens the popup. A null parse result shows a
     * failure toast, and network errors are ignored.
     */
    private void getBrandList() {
        PostUrlUtils.getCarBrandList(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                // The response body goes through getData before parsing, so only its data part is
                // mapped onto CarBrandEntity.
                CarBrandEntity carBrandEntity = gson.fromJson(getData(json), CarBrandEntity.class);
                if (carBrandEntity != null) {
                    BiddingDetailsActivity.this.carBrandEntity = carBrandEntity;
                    showCarBrandDialog();

                } else {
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


    /**
     * The price popup gets the cached ranges plus the current min and max, so reopening it shows
     * the last choice.
     */
    private void showScreenPriceDialog() {
        if (price_list.size() <= 0) {
            // The entries are built in this order, and the popup receives them in the same order.
            price_list.add(new ScreenPriceEntity(0, 60));
            price_list.add(new ScreenPriceEntity(0, 5));
            price_list.add(new ScreenPriceEntity(5, 10));
            price_list.add(new ScreenPriceEntity(10, 20));
            price_list.add(new ScreenPriceEntity(20, 30));
            price_list.add(new ScreenPriceEntity(30, 40));
            price_list.add(new ScreenPriceEntity(40, 50));
            price_list.add(new ScreenPriceEntity(50, 60));

        }
        ScreenPriceWindow priceWindow = new ScreenPriceWindow(mContext, this, price_list, min_price, max_price);
        priceWindow.setClickListener(new ScreenPriceWindow.ClickListener() {
            @Override
            public void onClick(String min, String max) {
                // Only when both bounds are empty is the filter treated as cleared; a single bound
                // counts as active and highlights the label.
                if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                    tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
                } else {
                    tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                }
                // The selection is stored before forwarding, so the next popup opens with it.
                min_price = min;
                max_price = max;
                if (listFragment != null) {
                    listFragment.setScreenPrice(min, max);
                }

            }
        });


    }

    /**
     * Mirrors showScreenPriceDialog for kilometres, with its own ranges and stored bounds.
     */
    private void showScreenKilometersDialog() {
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
        ScreenKilometersWindow priceWindow = new ScreenKilometersWindow(mContext, this, kilometers_list, min_kilometers, max_kilometers);
        priceWindow.setClickListener(new ScreenKilometersWindow.ClickListener() {
            @Override
            public void onClick(String min, String max) {
                // As with price, only two empty bounds reset the label; one non-empty bound marks
                // the filter active.
                if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                    tv_kilometers.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                    tv_kilometers.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
                } else {
                    tv_kilometers.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                    tv_kilometers.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                }

                min_kilometers = min;
                max_kilometers = max;

                if (listFragment != null) {
                    listFragment.setScreenKilometers(min, max);
                }
            }
        });
    }


    /**
     * Fetches the car type, level and fuel type lists for the screen popup, then opens it. A null
     * parse result or a network error leaves the lists untouched and opens nothing.
     */
    private void getCarTypeList() {
        PostUrlUtils.getScreenList(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                ScreenListEntity screenListEntity = gson.fromJson(getData(json), ScreenListEntity.class);
                if (screenListEntity != null) {
                    // The fields are cleared, then each list from the response is copied into
                    // them. Entries are copied with an empty third field.
                    car_type_list.clear();
                    car_lever_list.clear();
                    fuuel_type_list.clear();
                    // Each list is copied only when the response has it non-null and non-empty, so
                    // a missing list leaves its field empty after the clear.
                    if (screenListEntity.getCar_type_list() != null && screenListEntity.getCar_type_list().size() > 0) {
                        for (int i = 0; i < screenListEntity.getCar_type_list().size(); i++) {
                            car_type_list.add(new CategoryEntity(screenListEntity.getCar_type_list().get(i).getId(), screenListEntity.getCar_type_list().get(i).getName(), ""));

                        }
                    }

                    if (screenListEntity.getCar_level_list() != null && screenListEntity.getCar_level_list().size() > 0) {
                        for (int i = 0; i < screenListEntity.getCar_level_list().size(); i++) {
                            car_lever_list.add(new CategoryEntity(screenListEntity.getCar_level_list().get(i).getId(), screenListEntity.getCar_level_list().get(i).getName(), ""));

                        }
                    }

                    if (screenListEntity.getFuuel_type_list() != null && screenListEntity.getFuuel_type_list().size() > 0) {
                        for (int i = 0; i < screenListEntity.getFuuel_type_list().size(); i++) {
                            fuuel_type_list.add(new CategoryEntity(screenListEntity.getFuuel_type_list().get(i).getId(), screenListEntity.getFuuel_type_list().get(i).getName(), ""));

                        }
                    }

                    // The popup opens even if some lists came back empty; only an empty
                    // car_type_list makes the next click fetch again.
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

    /**
     * Builds the age ranges once, then opens the popup that combines age with the three category
     * lists.
     */
    private void showCarMoreDialog() {

        if (age_list.size() <= 0) {
            age_list.add(new ScreenPriceEntity(0, 1));
            age_list.add(new ScreenPriceEntity(1, 3));
            age_list.add(new ScreenPriceEntity(3, 5));
            age_list.add(new ScreenPriceEntity(5, 7));
            age_list.add(new ScreenPriceEntity(7, 9));
            age_list.add(new ScreenPriceEntity(9, 0));

        }
        // The popup gets these list objects, so a later refill by getCarTypeList changes the same
        // lists the next popup is built from.
        ScreenCarMoreWindow carMoreWindow = new ScreenCarMoreWindow(mContext, this, car_type_list, car_lever_list, fuuel_type_list, age_list);
        carMoreWindow.setClickListener(new ScreenCarMoreWindow.ClickListener() {
            @Override
            public void onClick(String car_type, String car_level, String fuel_type, String age_type, String cc) {

                // Both the label update and the forwarding are skipped when the fragment is null,
                // so the label state always matches what the fragment was sent.
                if (listFragment != null) {
                    // The filter counts as cleared only when all five values, including cc, are
                    // empty; any one value highlights the label.
                    if (TextUtils.isEmpty(car_type) && TextUtils.isEmpty(car_level) && TextUtils.isEmpty(fuel_type) &&
                            TextUtils.isEmpty(age_type) && TextUtils.isEmpty(cc)) {
                        tv_screen.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                        tv_screen.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
                    } else {
                        tv_screen.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                        tv_screen.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                    }
                    listFragment.setScreenCarMore(car_type, car_level, fuel_type, age_type, cc);
                }

            }
        });


    }

    /**
     * Requests the session info and fills the header and share fields. The id and user id go both
     * into the parameter list used by Api.getUrl and directly into the call.
     */
    private void getAuctionData() {


        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("auction_session_id", auction_session_id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));

        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the view updates in onNext run on the UI thread.
        Api.getApiService().auction_get_auction_data(Api.getUrl(Api.WsMethod.auction_get_auction_data, params),
                auction_session_id, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String json) {
                        // A code of "0" means success. Any other code shows the server's message
                        // and leaves the header and share fields unchanged.
                        if (TextUtils.equals(getCode(json), "0")) {
                            Gson gson = new Gson();
                            AuctionInfoEntity auctionInfoEntity = gson.fromJson(getData(json), AuctionInfoEntity.class);
                            if (auctionInfoEntity != null) {
                                // Stored so addCalendar can later read the session name and times.
                                BiddingDetailsActivity.this.auctionInfoEntity = auctionInfoEntity;
                                mTvTitle.setText(auctionInfoEntity.getSession_name());
                                // On a load failure the default list icon is shown in place of the
                                // cover.
                                GlideApp.with(mContext)
                                        .load(auctionInfoEntity.getSession_pic_url())
                                        .error(R.mipmap.icon_default_list)
                                        .into(iv_cover);
                                tv_session_name.setText(auctionInfoEntity.getSession_name());
                                tv_show_car_num.setText(auctionInfoEntity.getShow_car_num());
                                tv_show_time.setText(auctionInfoEntity.getShow_time());
                                // These four fields feed to_share; until this response arrives
                                // they stay empty strings.
                                share_image = auctionInfoEntity.getShare_image();
                                share_content = auctionInfoEntity.getShare_content();
                                share_title = auctionInfoEntity.getShare_title();
                                share_url = auctionInfoEntity.getShare_url();

                            } else {
                                ToastUtil.showShortToast("获取数据失败");
                            }

                        } else {
                            ToastUtil.showShortToast(getMessage(json));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Builds the share popup; the type chosen there is passed straight to to_share.
     */
    private void showShareDialog() {
        SharePopupWindow sharePopupWindow =
                new SharePopupWindow(mContext, this);
        sharePopupWindow.setClickListener(new SharePopupWindow.ClickListener() {
            @Override
            public void onClick(int type) {
                to_share(type);
            }
        });
    }

    /**
     * Sharing runs on a new background thread, reading the share fields and fallback bitmap set
     * earlier. When the share helper reports no support, a toast is shown instead.
     */
    private void to_share(int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (WeChatShareUtils.getInstance().isSupportWX()) {
                    WeChatShareUtils.getInstance().shareUrl(share_url, share_title,
                            bitmap, share_content, share_image, type);
                } else {
                    ToastUtil.showShortToast("手机上微信版本不支持分享功能");
                }

            }
        }).start();
    }


    /**
     * The fragment's timer is stopped and the pending first load cancelled before super.onDestroy,
     * so loadData cannot run after the activity is gone.
     */
    @Override
    protected void onDestroy() {

        if (listFragment != null) {
            listFragment.stopTime();
        }
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        super.onDestroy();

    }
}
