/*
 * Shows the detail page for one auctioned car and lets a logged-in user follow, share, set a
 * calendar reminder and bid on it. initData reads the car id and session flag from the intent, the
 * presenter loads the data, and auction_get_car_data fills the views and caches the bid state in
 * fields. When fewer than 3600 seconds remain, a java.util.Timer counts down the shared
 * detailsEntity every second; in the last minute of a bidding phase a Handler loop also polls the
 * timer endpoint every second. A bid goes through three steps: a price popup, then the presenter's
 * confirm call, then a confirmation popup whose button places the bid; the results come back
 * through the view callbacks below.
 */
package com.dratevo.car.main.tab2.carSource.details;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.AuctionBidPriceEntity;
import com.dratevo.car.entity.CarSourceDetailsEntity;
import com.dratevo.car.entity.CarSourceDetailsTimerEntity;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.entity.CouponAllEntity;
import com.dratevo.car.entity.NumEntity;
import com.dratevo.car.main.tab1.dialog.CalendarHintDialog;
import com.dratevo.car.main.tab1.dialog.HintDialog;
import com.dratevo.car.main.tab1.dialog.KnowDialog;
import com.dratevo.car.main.tab2.adapter.BannerCarDetailsAdapter;
import com.dratevo.car.main.tab2.adapter.CarSourceDetailsInfoAdapter;
import com.dratevo.car.main.tab2.adapter.CarSourceDetailsShouxuPicAdapter;
import com.dratevo.car.main.tab2.adapter.CarSourceDetailsTabAdapter;
import com.dratevo.car.main.tab2.adapter.CarSourceDetailsTopInfoAdapter;
import com.dratevo.car.main.tab2.carSource.details.pic.CarSourcePicActivity;
import com.dratevo.car.main.tab5.bond.recharge.RechargeActivity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.CalendarReminderUtils;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ScreenUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.utils.wxUnit.WeChatShareUtils;
import com.dratevo.car.web.MyWebViewActivity;
import com.dratevo.car.widght.popupWindow.AnPaiPopupWindow;
import com.dratevo.car.widght.popupWindow.CarDetailsCouponPopupWindow;
import com.dratevo.car.widght.popupWindow.CarDetailsHintPopupWindow;
import com.dratevo.car.widght.popupWindow.MingPaiPopupWindow;
import com.dratevo.car.widght.popupWindow.PriceConfirmPopupWindow;
import com.dratevo.car.widght.popupWindow.PriceConfirmTwoPopupWindow;
import com.dratevo.car.widght.popupWindow.SelectMapPopupWindow;
import com.dratevo.car.widght.popupWindow.SharePopupWindow;
import com.dratevo.car.widght.popupWindow.WebViewPopupWindow;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 车源详情
 */

public class CarSourceDetailsActivity extends BaseActivity<CarSourceDetailsContract.View,CarSourceDetailsContract.Presenter> implements CarSourceDetailsContract.View, View.OnClickListener {

    /**
     * Log tag for the messages that trace when the per-second polling loop starts and stops.
     */
    private static String TAG = "刷新线程";
    @BindView(R.id.mLayTitle)
    LinearLayout mLayTitle;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rv_tab)
    RecyclerView rv_tab;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.tv_new_car_price)
    TextView tv_new_car_price;//新车指导价
    @BindView(R.id.tv_auction_car_no)
    TextView tv_auction_car_no;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_is_self)
    TextView tv_is_self;
    @BindView(R.id.iv_follow1)
    ImageView iv_follow1;
    @BindView(R.id.iv_follow2)
    ImageView iv_follow2;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.tv_view_num)
    TextView tv_view_num;
    @BindView(R.id.tv_banner_num)
    TextView tv_banner_num;
    @BindView(R.id.ll_title_un_scroll)
    LinearLayout ll_title_un_scroll;
    @BindView(R.id.ll_title_scroll)
    LinearLayout ll_title_scroll;
    @BindView(R.id.iv_car_details_status)
    ImageView iv_car_details_status;
    @BindView(R.id.tv_auction_time_status_text)
    TextView tv_auction_time_status_text;
    @BindView(R.id.iv_status_bg)
    ImageView iv_status_bg;
    @BindView(R.id.tv_show_time)
    TextView tv_show_time;
    @BindView(R.id.tv_show_price_top)
    TextView tv_show_price_top;
    @BindView(R.id.tv_unit_top)
    TextView tv_unit_top;
    @BindView(R.id.tv_price_tips_top)
    TextView tv_price_tips_top;//参考价
    @BindView(R.id.tv_show_price)
    TextView tv_show_price;
    @BindView(R.id.tv_price_label)
    TextView tv_price_label;
    @BindView(R.id.tv_unit)
    TextView tv_unit;//万
    @BindView(R.id.tv_price_tips)
    TextView tv_price_tips;//参考价
    @BindView(R.id.tv_bid_price_text)
    TextView tv_bid_price_text;
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    @BindView(R.id.tv_auction_amount)
    TextView tv_auction_amount;
    @BindView(R.id.tv_total_amount_text)
    TextView tv_total_amount_text;

    @BindView(R.id.tv_one_information_title)
    TextView tv_one_information_title;
    @BindView(R.id.tv_one_information_contents)
    TextView tv_one_information_contents;

    @BindView(R.id.tv_two_information_title)
    TextView tv_two_information_title;
    @BindView(R.id.tv_two_information_contents)
    TextView tv_two_information_contents;

    @BindView(R.id.rv_top_info)
    RecyclerView rv_top_info;

    @BindView(R.id.rv_car_info)
    RecyclerView rv_car_info;//基础信息
    @BindView(R.id.tv_view_car_addres)
    TextView tv_view_car_addres;
    @BindView(R.id.tv_shouxu)
    TextView tv_shouxu;
    @BindView(R.id.rly_shou_pic)
    RelativeLayout rly_shou_pic;
    @BindView(R.id.tv_shouxu_img_num)
    TextView tv_shouxu_img_num;
    @BindView(R.id.tv_shouxu_img_name)
    TextView tv_shouxu_img_name;
    @BindView(R.id.rv_shouxu_pic)
    RecyclerView rv_shouxu_pic;

    @BindView(R.id.rv_car_shoxu)
    RecyclerView rv_car_shoxu;//手续信息

    @BindView(R.id.ll_car_config)
    LinearLayout ll_car_config;//车辆配置

    @BindView(R.id.ll_certification)
    LinearLayout ll_certification;//入驻要求
    @BindView(R.id.tv_certification_requirements)
    TextView tv_certification_requirements;//入驻要求

    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_shouxu)
    LinearLayout ll_shouxu;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_sub_text)
    TextView tv_sub_text;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    //检况
    @BindView(R.id.ll_chekuang)
    LinearLayout ll_chekuang;//检况
    @BindView(R.id.ll_grade)
    LinearLayout ll_grade;//评分
    @BindView(R.id.tv_wg_grade)
    TextView tv_wg_grade;//外观评分
    @BindView(R.id.tv_gj_grade)
    TextView tv_gj_grade;//功能评分
    @BindView(R.id.tv_zh_car_level_describe)
    TextView tv_zh_car_level_describe;//车况等级

    @BindView(R.id.tv_car_skeleton_url)
    TextView tv_car_skeleton_url;//车况骨架图
    @BindView(R.id.tv_ns_grade)
    TextView tv_ns_grade;//内饰评分

    private boolean scrollviewFlag = false;
    /**
     * Section index that the scroll position last mapped to: 0 condition, 1 basic info, 2
     * procedures. It is compared before setTabSelect so the tab adapter is only refreshed when the
     * visible section changes.
     */
    private int tabIndex = 0;
    /**
     * 1-based number of the banner page last selected; onPageSelected stores position + 1.
     */
    private int lastPosition = 1;

    private CarSourceDetailsInfoAdapter infoAdapter;

    private CarSourceDetailsInfoAdapter shoxuAdapter;
    private CarSourceDetailsShouxuPicAdapter shouxuPicAdapter;
    private CarSourceDetailsTabAdapter tabAdapter;
    private CarSourceDetailsTopInfoAdapter topInfoAdapter;

    private CarSourceDetailsEntity detailsEntity;
    private String one_information_url="";
    private String two_information_url="";
    private String vin="";
    /**
     * 0-based index of the procedure picture in view. The scroll listener and the arrow buttons
     * both change it, and the "n/total" label shows it plus one.
     */
    private int shouxuPosition=0;

    private String car_config_url="";//车辆配置url
    /**
     * Blind bids still allowed. The submit button refuses the blind-bid popup when this is 0 or
     * less; it is refreshed on each load and after each successful bid.
     */
    private int ap_bid_price_num=0;////暗拍剩余次数
    private float bid_price = 0;////最小出价
    private String min_price = "";////竞拍价格
    private String is_realname_auth="";
    private String is_bond="";
    /**
     * Base price handed to MingPaiPopupWindow. It is overwritten by the page load, the timer poll,
     * the bid confirmation and a successful bid, so the open-bid popup starts from the latest
     * known value.
     */
    private int now_price=0;//凭此价格出价

    /**
     * Coupons cached after the first fetch. The coupon button only calls the server while this
     * list is empty.
     */
    private List<CouponAllEntity> coupon_list=new ArrayList<>();
    private String auction_car_id="";
    /**
     * "1" when the page was opened with is_session "1"; initData defaults it to "0". When the
     * countdown ends in that mode, getDataTimer may move the page on to the next car.
     */
    private String is_session="";

    private String share_image="";//分享图标
    private String share_title="";//分享标题
    private String share_content="";//分享内容
    private String share_url="";//分享url

    /**
     * Created only when a countdown of at most one hour is started; cancelled on every reload and
     * in onDestroy.
     */
    private Timer timer;
    /**
     * Phase codes handled here: 1 and 3 not started, 2 blind bidding, 4 open bidding, anything
     * above 4 finished (bottom bar hidden).
     */
    private int auciton_time_status;
    /**
     * Type 7 sends the submit button straight to the fixed-price confirmation. Type 3 during phase
     * 2 makes the countdown say an open phase follows.
     */
    private int auction_type;
    /*每秒轮询刷新*/
    private Handler mHandler;
    /**
     * Polls the timer endpoint, then reschedules itself 1000 ms later on mHandler. It keeps going
     * until removeCallbacks is called in startTime, auction_get_car_data or onDestroy.
     */
    Runnable mRunnable = new Runnable() {
        public void run() {
            getDataTimer();
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Share thumbnail. It is decoded from a bundled logo only when the server gave no share_image,
     * and it is passed to the share call together with share_image.
     */
    Bitmap bitmap;

    @Override
    public CarSourceDetailsContract.Presenter createPresenter() {
        return new CarSourceDetailsPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mLayTitle)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f)
                .init();
        // The title starts fully transparent with the tab strip hidden and the unscrolled header
        // shown, which is the state the scroll listener keeps at scrollY 0.
        mLayTitle.getBackground().setAlpha(0);
        rv_tab.setAlpha(0);
        ll_title_un_scroll.setVisibility(View.VISIBLE);
        ll_title_scroll.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_car_source_details;
    }

    @Override
    public CarSourceDetailsContract.View createView() {
        return this;
    }

    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(linearLayoutManager);
        tabAdapter = new CarSourceDetailsTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);
        // Three fixed tabs. Their indices match the scroll targets in initListeners (0 top, 1
        // ll_info, 2 ll_shouxu), and the first starts selected.
        List<CategoryEntity> categoryEntities = new ArrayList<>();
        categoryEntities.add(new CategoryEntity("", "车况信息", ""));
        categoryEntities.add(new CategoryEntity("", "基础信息", ""));
        categoryEntities.add(new CategoryEntity("", "手续信息", ""));
        categoryEntities.get(0).setSelect(true);
        tabAdapter.setList(categoryEntities);

        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Keeps the banner at a 375:281 ratio at full screen width; for a 1080 px screen, 1080 *
        // 281 / 375 = 809 px after integer division.
        layoutParams.height = layoutParams.width * 281 / 375;
        mBanner.setLayoutParams(layoutParams);

        /*车辆详情*/
        rv_top_info.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        // Five-column staggered grid for the summary items above the basic information.
        topInfoAdapter = new CarSourceDetailsTopInfoAdapter(null);
        rv_top_info.setAdapter(topInfoAdapter);

        /*车辆基础信息*/
        rv_car_info.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        infoAdapter = new CarSourceDetailsInfoAdapter(null);
        rv_car_info.setAdapter(infoAdapter);

        /*车辆手续信息*/
        rv_car_shoxu.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        shoxuAdapter = new CarSourceDetailsInfoAdapter(null);
        rv_car_shoxu.setAdapter(shoxuAdapter);


        LinearLayoutManager shouxuSellerLinearLayoutManager = new LinearLayoutManager(mContext);
        shouxuSellerLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_shouxu_pic.setLayoutManager(shouxuSellerLinearLayoutManager);
        // Snaps the horizontal list one picture per page, so the first completely visible item is
        // the one the label describes.
        new PagerSnapHelper().attachToRecyclerView(rv_shouxu_pic);
        shouxuPicAdapter = new CarSourceDetailsShouxuPicAdapter(null);
        rv_shouxu_pic.setAdapter(shouxuPicAdapter);
        // Tapping a procedure picture opens the gallery with start count 1, the same as the
        // procedure title link.
        shouxuPicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CarSourceDetailsEntity.CertificatePictureListBean> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.iv_pic://图片
                        if (!DoubleUtils.isFastDoubleClick()) {
                            startPicMore(1);
                        }
                        break;
                }
            }
        });

        rv_shouxu_pic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The name and counter are updated only once scrolling settles, using the
                    // position recorded by onScrolled. With 4 pictures settled on index 2, the
                    // label reads "3/4".
                    setShouxuText(shouxuPicAdapter.getData().get(shouxuPosition).getImg_name());
                    setShouxuNum(shouxuPosition + 1,detailsEntity.getCertificate_picture_list().size());
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the first fully visible picture during every scroll step, so the idle
                // handler and the arrow buttons start from where the user left it.
                shouxuPosition =  shouxuSellerLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
            }
        });
    }

    @Override
    public void initListeners() {

        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_layout://分类
                        switch (position) {
                            case 0:
                                scrollView.smoothScrollTo(0, 0);
                                break;
                            case 1:
                                // The 250 px offset matches the thresholds in the scroll listener.
                                // Landing exactly on ll_info.getTop() - 250 falls in the range
                                // that selects tab 1, so the tab and the scroll position agree.
                                scrollView.smoothScrollTo(0, ll_info.getTop() - 250);
                                break;
                            case 2:
                                scrollView.smoothScrollTo(0, ll_shouxu.getTop() - 250);
                                break;
                        }
                        setTabSelect(position);
                        // Tab selection is applied here directly instead of waiting for the scroll
                        // listener to work out the section.
                        scrollviewFlag = false;
                        break;
                }
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollviewFlag = true;
                // Maps scrollY to a section. With ll_info top 1500 and ll_shouxu top 2600, scrollY
                // 1300 falls in [1250, 2350) and selects tab 1.
                if (scrollY < ll_info.getTop() - 250) {
                    if (tabIndex != 0) {
                        tabIndex = 0;
                        // When the section changes but its tab is already selected, the return
                        // leaves this event before the title fade below runs; the next scroll
                        // event does that, because tabIndex now matches.
                        if (tabAdapter.getData().get(tabIndex).isSelect()) {
                            return;
                        }
                        setTabSelect(tabIndex);
                    }
                } else if (scrollY >= ll_info.getTop() - 250 && scrollY < ll_shouxu.getTop() - 250) {
                    if (tabIndex != 1) {
                        tabIndex = 1;
                        if (tabAdapter.getData().get(tabIndex).isSelect()) {
                            return;
                        }
                        setTabSelect(tabIndex);
                    }
                } else if (scrollY >= ll_shouxu.getTop() - 250) {
                    if (tabIndex != 2) {
                        tabIndex = 2;
                        if (tabAdapter.getData().get(tabIndex).isSelect()) {
                            return;
                        }
                        setTabSelect(tabIndex);
                    }
                }
                // Caps the value at 255, the top of the 0 to 255 range that Drawable.setAlpha
                // takes, so the title background is fully opaque from 255 px down.
                if (scrollY >= 0x00ff) {
                    scrollY = 0x00ff;
                }
                mLayTitle.getBackground().setAlpha(scrollY);
                // Up to 120 px the unscrolled header is shown and the tab strip is hidden; past
                // that the scrolled header and the tabs are shown. The visibility checks avoid
                // toggling the views on every scroll event.
                if (scrollY <= 120) {
                    rv_tab.setAlpha(0);
                    if (ll_title_un_scroll.getVisibility() == View.GONE) {
                        ll_title_scroll.setVisibility(View.GONE);
                        ll_title_un_scroll.setVisibility(View.VISIBLE);
                    }
                } else {
                    rv_tab.setAlpha(scrollY);
                    if (ll_title_scroll.getVisibility() == View.GONE) {
                        ll_title_scroll.setVisibility(View.VISIBLE);
                        ll_title_un_scroll.setVisibility(View.GONE);
                    }
                }
                scrollviewFlag = false;
            }
        });
    }

    /**
     * Clears every flag before setting one, so exactly one tab is highlighted, then scrolls the
     * strip so that tab is in view.
     */
    private void setTabSelect(int position) {
        for (int i = 0; i < tabAdapter.getData().size(); i++) {
            tabAdapter.getData().get(i).setSelect(false);
        }
        tabAdapter.getData().get(position).setSelect(true);
        tabAdapter.notifyDataSetChanged();
        rv_tab.smoothScrollToPosition(position);
    }

    @Override
    public void initData() {
        // The car id comes from the "id" extra; a missing or empty "is_session" is treated as "0".
        auction_car_id = getIntent().getStringExtra("id");
        is_session = getIntent().getStringExtra("is_session");
        if (TextUtils.isEmpty(is_session)){
            is_session = "0";
        }
        getInfo();
    }

    private void getInfo(){
        // The response arrives in auction_get_car_data; every refresh on this page goes through
        // here.
        mPresenter.auction_get_car_data(auction_car_id,is_session);
    }

    @Override
    public void auction_get_car_data(CarSourceDetailsEntity carSourceDetailsEntity) {
        // A non-null entity becomes the shared detailsEntity that the countdown, the gallery, the
        // calendar and the coupon calls read later.
        if (carSourceDetailsEntity != null) {
            detailsEntity = carSourceDetailsEntity;
            tv_is_self.setVisibility(TextUtils.equals(carSourceDetailsEntity.getIs_self(),"1")?View.VISIBLE:View.GONE);
            tv_car_name.setText(carSourceDetailsEntity.getCar_name());
            tv_auction_car_no.setText(carSourceDetailsEntity.getAuction_car_no());
            topInfoAdapter.setList(carSourceDetailsEntity.getTop_information_list());

            /*参考价*/
            if (!TextUtils.isEmpty(carSourceDetailsEntity.getShow_price())){
                // A price such as "12.5万" is shown as "12.5" with the separate unit views visible.
                // An empty price leaves the unit visibility as it was and blanks both price texts.
                if (carSourceDetailsEntity.getShow_price().contains("万")){
                    tv_unit_top.setVisibility(View.VISIBLE);
                    tv_unit.setVisibility(View.VISIBLE);
                } else{
                    tv_unit_top.setVisibility(View.GONE);
                    tv_unit.setVisibility(View.GONE);
                }
            }
            tv_show_price_top.setText(TextUtils.isEmpty(carSourceDetailsEntity.getShow_price())?"":carSourceDetailsEntity.getShow_price().replace("万",""));
            tv_show_price.setText(TextUtils.isEmpty(carSourceDetailsEntity.getShow_price())?"":carSourceDetailsEntity.getShow_price().replace("万",""));
            tv_price_tips.setText(carSourceDetailsEntity.getPrice_tips());
            tv_price_tips_top.setText(carSourceDetailsEntity.getPrice_tips());

            tv_bid_price_text.setText(carSourceDetailsEntity.getBid_price_text());
            tv_commission.setText(carSourceDetailsEntity.getCommission());
            // A parsed amount of 0 or less is shown as "--" instead of the number.
            int auction_amount = Integer.parseInt(carSourceDetailsEntity.getAuction_amount());
            tv_auction_amount.setText(auction_amount>0?carSourceDetailsEntity.getAuction_amount():"--");
            tv_total_amount_text.setText(carSourceDetailsEntity.getTotal_amount_text());
            tv_view_num.setText(carSourceDetailsEntity.getView_num()+"次围观");
            tv_new_car_price.setText("厂商指导价："+carSourceDetailsEntity.getNew_car_price());

            one_information_url = carSourceDetailsEntity.getOne_information_url();
            two_information_url = carSourceDetailsEntity.getTwo_information_url();
            tv_one_information_title.setText(carSourceDetailsEntity.getOne_information_title());
            tv_one_information_contents.setText(carSourceDetailsEntity.getOne_information_contents());
            tv_two_information_title.setText(carSourceDetailsEntity.getTwo_information_title());
            tv_two_information_contents.setText(carSourceDetailsEntity.getTwo_information_contents());

            /*检况*/
            if (TextUtils.isEmpty(carSourceDetailsEntity.getWg_grade()) && TextUtils.isEmpty(carSourceDetailsEntity.getZh_car_level_describe())){
                ll_chekuang.setVisibility(View.GONE);
            } else{
                // Inside the section, the three grade texts are shown together only when the
                // exterior grade is present; the skeleton link and the level description are each
                // hidden when their own value is empty.
                ll_chekuang.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(carSourceDetailsEntity.getWg_grade())){
                    ll_grade.setVisibility(View.GONE);
                }else{
                    ll_grade.setVisibility(View.VISIBLE);
                    tv_wg_grade.setText(carSourceDetailsEntity.getWg_grade());
                    tv_gj_grade.setText(carSourceDetailsEntity.getGj_grade());
                    tv_ns_grade.setText(carSourceDetailsEntity.getNs_grade());
                }
                tv_car_skeleton_url.setVisibility(TextUtils.isEmpty(carSourceDetailsEntity.getCar_skeleton_url())?View.GONE:View.VISIBLE);
                tv_zh_car_level_describe.setVisibility(TextUtils.isEmpty(carSourceDetailsEntity.getZh_car_level_describe())?View.GONE:View.VISIBLE);
                tv_zh_car_level_describe.setText(carSourceDetailsEntity.getZh_car_level_describe());
            }

            vin = carSourceDetailsEntity.getVin();
            ll_certification.setVisibility(TextUtils.isEmpty(carSourceDetailsEntity.getCertification_requirements())?View.GONE:View.VISIBLE);
            tv_certification_requirements.setText(carSourceDetailsEntity.getCertification_requirements());

            infoAdapter.setList(carSourceDetailsEntity.getBasic_information_list());
            shoxuAdapter.setList(carSourceDetailsEntity.getProcedure_information_list());
            car_config_url = carSourceDetailsEntity.getCar_config_url();
            ll_car_config.setVisibility(TextUtils.isEmpty(car_config_url)?View.GONE:View.VISIBLE);

            tv_view_car_addres.setText(carSourceDetailsEntity.getView_car_addres());//看车地址

            // Procedure pictures fill the pager and the label starts at "1/total" with the first
            // picture's name; with no pictures the title link and the pager are hidden.
            if (carSourceDetailsEntity.getCertificate_picture_list()!=null && carSourceDetailsEntity.getCertificate_picture_list().size()>0){
                tv_shouxu.setVisibility(View.VISIBLE);
                rly_shou_pic.setVisibility(View.VISIBLE);
                //手续图片列表
                shouxuPicAdapter.setList(carSourceDetailsEntity.getCertificate_picture_list());
                setShouxuText(carSourceDetailsEntity.getCertificate_picture_list().get(0).getImg_name());
                setShouxuNum(1,carSourceDetailsEntity.getCertificate_picture_list().size());
            }else{
                tv_shouxu.setVisibility(View.GONE);
                rly_shou_pic.setVisibility(View.GONE);
            }

            // Both follow icons are set from the same is_follow flag; they differ only in the
            // unfollowed image.
            iv_follow1.setImageResource(TextUtils.equals(carSourceDetailsEntity.getIs_follow(),"1")?R.mipmap.icon_car_source_list_collect:R.mipmap.icon_car_details_title_un_collect);
            iv_follow2.setImageResource(TextUtils.equals(carSourceDetailsEntity.getIs_follow(),"1")?R.mipmap.icon_car_source_list_collect:R.mipmap.icon_car_details_title_un_collect_black);
            tv_follow_num.setText(carSourceDetailsEntity.getFollow_num());
            // "1" shows the below-reserve label, "2" the above-reserve label, and any other value
            // hides it. The same mapping is repeated after a bid and on every poll.
            switch (carSourceDetailsEntity.getPrice_label()){
                case "1"://低于保留价
                    tv_price_label.setVisibility(View.VISIBLE);
                    tv_price_label.setText("低于保留价");
                    tv_price_label.setBackgroundResource(R.drawable.button_recharge_bg20);
                    break;
                case "2"://超过保留价
                    tv_price_label.setVisibility(View.VISIBLE);
                    tv_price_label.setText("超过保留价");
                    tv_price_label.setBackgroundResource(R.drawable.button_car_details_label_anpai);
                    break;
                default:
                    tv_price_label.setVisibility(View.GONE);
                    break;
            }

            // Only the picture URLs are copied into CategoryEntity items for the banner adapter.
            // When the list is empty the banner is left as it was.
            if (carSourceDetailsEntity.getCar_picture_list()!=null && carSourceDetailsEntity.getCar_picture_list().size()>0){
                List<CategoryEntity> banners=new ArrayList<>();
                for (int i=0;i<carSourceDetailsEntity.getCar_picture_list().size();i++){
                    banners.add(new CategoryEntity(carSourceDetailsEntity.getCar_picture_list().get(i).getPic_url(),"","",""));
                }
                setBanner(banners);
            }

            auciton_time_status = carSourceDetailsEntity.getAuciton_time_status();
            auction_type = carSourceDetailsEntity.getAuction_type();
            // Each phase has its own background and status icon. Phases above 4 share the finished
            // background, and 0 or negative codes change neither image.
            switch (auciton_time_status){
                case 1://未到开拍时间
                case 3://未到开拍时间
                    iv_status_bg.setImageResource(R.mipmap.icon_car_details_bg3);
                    iv_car_details_status.setImageResource(R.mipmap.iv_car_details_status3);
                    break;
                case 2://暗拍中
                        iv_status_bg.setImageResource(R.mipmap.icon_car_details_bg1);
                        iv_car_details_status.setImageResource(R.mipmap.iv_car_details_status1);
                    break;
                case 4://明拍中
                    iv_status_bg.setImageResource(R.mipmap.icon_car_details_bg2);
                    iv_car_details_status.setImageResource(R.mipmap.iv_car_details_status2);
                    break;
                default:
                    if (auciton_time_status>4) {
                        iv_status_bg.setImageResource(R.mipmap.icon_car_details_bg4);
                        iv_car_details_status.setImageResource(R.mipmap.iv_car_details_status1);
                    }
                    break;
            }
            tv_auction_time_status_text.setText(carSourceDetailsEntity.getAuction_time_status_text());

            // Any running countdown and polling loop are stopped before the new data decides
            // whether to start them again. mHandler is set to null so startTime can start polling
            // afresh.
            if (timer!=null){
                timer.cancel();
            }
            if (mHandler!=null){
                mHandler.removeCallbacks(mRunnable);
                mHandler = null;
            }
            // A live countdown runs only while the auction is not finished and 0 < count_down <=
            // 3600. For example, 5400 seconds shows the server's show_time text and no timer is
            // created.
            if (auciton_time_status<=4) {
                long totalTime = carSourceDetailsEntity.getCount_down();
                if ((totalTime>0) && (totalTime <= 3600)) {
                    timer = new Timer();
                    startTime(totalTime,auciton_time_status,auction_type);
                } else {
                    tv_show_time.setText(carSourceDetailsEntity.getShow_time());
                }
            } else{
                tv_show_time.setText(carSourceDetailsEntity.getShow_time());
            }
            is_realname_auth = carSourceDetailsEntity.getIs_realname_auth();
            is_bond = carSourceDetailsEntity.getIs_bond();
            // The bottom bar is hidden once the auction is finished. Otherwise the button reads
            // "参与竞标" only when both real-name and bond are "1"; the hint text stays visible while
            // the bond is not paid.
            if (auciton_time_status>4){
                ll_bottom.setVisibility(View.GONE);
            }else{
                ll_bottom.setVisibility(View.VISIBLE);
                if (TextUtils.equals(is_realname_auth,"1") && TextUtils.equals(is_bond,"1")){
                    tv_sub_text.setVisibility(View.GONE);
                    tv_submit.setText("参与竞标");
                } else{
                    tv_sub_text.setVisibility(TextUtils.equals(is_bond,"1")?View.GONE:View.VISIBLE);
                }
            }
            /*暗拍次数*/
            ap_bid_price_num = carSourceDetailsEntity.getAp_bid_price_num();
            // These cached values drive the submit flow: the remaining blind-bid count, the
            // minimum bid, the fixed-price amount sent for type 7, and the open-bid base price.
            bid_price =carSourceDetailsEntity.getBid_price();//最小出价
            min_price =carSourceDetailsEntity.getMin_price();// 竞拍价格
            now_price =carSourceDetailsEntity.getNow_price();// 凭此价格出价

            share_image = carSourceDetailsEntity.getShare_image();// 分享图标
            share_content = carSourceDetailsEntity.getShare_content();// 分享内容
            share_title = carSourceDetailsEntity.getShare_title();// 分享标题
            share_url = carSourceDetailsEntity.getShare_url();// 分享url
        } else{/*拍牌信息失败*/
            // The dialog cannot be dismissed; its button closes the page, because nothing on it
            // works without data.
            KnowDialog knowDialog = new KnowDialog(mContext, "获取数据失败，请稍后再试");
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

    @Override
    public void auction_get_car_data_timer(CarSourceDetailsTimerEntity carSourceDetailsEntity) {

    }

    @Override
    public void auction_get_bid_price_confrim(AuctionBidPriceEntity data,String code, String flag, String price) {
        // On success the fresh now_price is stored and the confirmation popup is chosen by flag:
        // "7" gets the fixed-price popup, any other flag the general one.
        if (data != null) {

            now_price = data.getNow_price();
            if (TextUtils.equals(flag, "7")) {/*一口价*/
                showYikoujiaDialog(data, price, flag);
            } else{
                showPriceConfirmDialog(data, price, flag);
            }
        } else{
            // With no data, the code text decides the path. "异常出价" offers a retry through
            // showPriceFailDialog; any other text is shown as-is in a plain dialog.
            if (TextUtils.equals(code,"异常出价")){
                showPriceFailDialog(data,code,flag,price);
            } else{
                KnowDialog knowDialog = new KnowDialog(mContext,code);
                knowDialog.setClickListener(new KnowDialog.ClickListener() {
                    @Override
                    public void onClick() {

                    }
                });
                knowDialog.show();
            }
        }
    }

    @Override
    public void auction_bid_price(AuctionBidPriceEntity data,String msg, String price) {
        // A successful bid shows a toast. For a non-fixed-price bid it then updates the cached
        // counts and prices, and the same fee, price and label views that the page load fills.
        if (data != null) {
            ToastUtil.showShortToast("出价成功");
            // The third argument is compared with "7", the flag value the fixed-price path sends;
            // in that case the whole page is reloaded.
            if (TextUtils.equals(price, "7")) {/*一口价*/
                getInfo();
            } else{
                ap_bid_price_num = data.getAp_bid_price_num();
                bid_price = data.getBid_price();
                now_price = data.getNow_price();
                
                tv_bid_price_text.setText(data.getBid_price_text());
                tv_commission.setText(data.getCommission());
                int auction_amount = Integer.parseInt(data.getAuction_amount());
                tv_auction_amount.setText(auction_amount>0?data.getAuction_amount():"--");
                tv_total_amount_text.setText(data.getTotal_amount_text());
                if (!TextUtils.isEmpty(data.getShow_price())){
                    if (data.getShow_price().contains("万")){
                        tv_unit_top.setVisibility(View.VISIBLE);
                        tv_unit.setVisibility(View.VISIBLE);
                    } else{
                        tv_unit_top.setVisibility(View.GONE);
                        tv_unit.setVisibility(View.GONE);
                    }
                }

                Log.e("Show_price = ", "" + data.getShow_price());
                tv_show_price_top.setText(TextUtils.isEmpty(data.getShow_price()) ? "" : data.getShow_price().replace("万", ""));
                tv_show_price.setText(TextUtils.isEmpty(data.getShow_price()) ? "" : data.getShow_price().replace("万", ""));
                switch (data.getPrice_label()) {
                    case "1"://低于保留价
                        tv_price_label.setVisibility(View.VISIBLE);
                        tv_price_label.setText("低于保留价");
                        tv_price_label.setBackgroundResource(R.drawable.button_recharge_bg20);
                        break;

                    case "2"://超过保留价
                        tv_price_label.setVisibility(View.VISIBLE);
                        tv_price_label.setText("超过保留价");
                        tv_price_label.setBackgroundResource(R.drawable.button_car_details_label_anpai);
                        break;
                    default:
                        tv_price_label.setVisibility(View.GONE);
                        break;
                }
            }
        }else { /*出价失败*/
            // A failed fixed-price bid with the message "竞拍已结束" reloads the page so it shows the
            // finished state; any other failure just shows the message.
            if (TextUtils.equals(price, "7") && TextUtils.equals(msg,"竞拍已结束")) {/*一口价*/
                getInfo();
            } else{
                KnowDialog knowDialog = new KnowDialog(mContext,msg);
                knowDialog.setClickListener(new KnowDialog.ClickListener() {
                    @Override
                    public void onClick() {

                    }
                });
                knowDialog.show();
            }
        }
    }


    @Override
    public void getError(int code) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter this activity's lifecycle binding for its requests.
        return bindToLifecycle();
    }


    /**
     * The banner plays its carousel only while the activity is visible; onStop pauses it.
     */
    public void onStart() {
        super.onStart();
        if (mBanner != null) {
            mBanner.start();
        }
    }

    public void onStop() {
        super.onStop();
        if (mBanner != null) {
            mBanner.stop();
        }
    }

    /**
     * The Handler loop reposts itself and the Timer has its own thread, so both are stopped here;
     * otherwise they would keep firing after the page is gone.
     */
    public void onDestroy() {
        super.onDestroy();
        if (mBanner != null) {
            mBanner.destroy();
        }
        if(mHandler!=null){
            Log.e(TAG,"关闭线程33");
            mHandler.removeCallbacks(mRunnable);
        }
        if (timer!=null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_follow2:
            case R.id.ll_collect://关注
                // Following needs a logged-in user; otherwise the login flow is opened instead.
                if (App.is_login()) {
                    setFollow();
                }else{
                    App.goLogin();
                }
                break;
            case R.id.iv_more:
            case R.id.ll_more://分享
                // When the server gave no share image, the bundled logo is decoded as the
                // thumbnail before the share popup opens.
                if (TextUtils.isEmpty(share_image)){
                    bitmap=BitmapFactory.decodeResource(this.getResources(),R.mipmap.icon_share_logo);
                }
                showShareDialog();
                break;
            case R.id.iv_phone:
            case R.id.ll_phone://添加日历提醒
                // The reminder needs login, real-name "1", bond "1" and loaded start and end
                // times. A missing real-name or bond opens the hint popup; missing times do
                // nothing.
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (App.is_login()) {
                        if (TextUtils.equals(is_realname_auth,"1")) {
                            if (TextUtils.equals(is_bond,"1")) {
                                if (detailsEntity != null) {
                                    if (!TextUtils.isEmpty(detailsEntity.getStart_time()) && !TextUtils.isEmpty(detailsEntity.getEnd_time())) {
                                        checkPermission();
                                    }
                                }
                            } else {
                                showUnRealDialog();
                            }
                        } else {
                            showUnRealDialog();
                        }
                    } else {
                        App.goLogin();
                    }
                }
                break;
            case R.id.ll_submit://参与竞标
                if (App.is_login()) {
                    if (TextUtils.equals(is_realname_auth,"1")) {
                        if (TextUtils.equals(is_bond,"1")) {
                            // The timer poll is asynchronous, so the branch below still uses the
                            // phase and counts cached from the last response.
                            getDataTimer();
                            // Phases 1 and 3 only show a not-started toast; 2 opens the blind-bid
                            // popup if bids remain; 4 opens the open-bid popup, or for type 7 goes
                            // straight to confirmation.
                            if (auciton_time_status == 1){
                                ToastUtil.showShortToast("拍卖暂未开始");
                            } else if (auciton_time_status == 2){
                                /*出价*/
                                if (ap_bid_price_num<=0){
                                    ToastUtil.showShortToast("暗拍次数已用完，无法再次出价");
                                    return;
                                }
                                showAnPaiDialog();
                            } else if (auciton_time_status == 3){
                                ToastUtil.showShortToast("拍卖暂未开始");
                            } else if (auciton_time_status == 4) {
                                if (auction_type == 7) {//一口价
                                    // Fixed price: min_price is sent as the price, with "0" as the
                                    // third argument and flag "7".
                                    mPresenter.auction_get_bid_price_confrim(auction_car_id, min_price, "0", "7");
                                }else {
                                    showMingPaiDialog();
                                }
                            }
                        } else {//未缴纳保证金
                            showUnRealDialog();
                        }
                    }else{//未实名认证
                        showUnRealDialog();
                    }
                } else {
                    App.goLogin();
                }
                break;
            case R.id.ll_one_information:
                if (!DoubleUtils.isFastDoubleClick()) {
                    showWebViewDialog(one_information_url);
                }
                break;
            case R.id.ll_two_information:
                if (!DoubleUtils.isFastDoubleClick()) {
                    showWebViewDialog(two_information_url);
                }
                break;

            case R.id.ll_auction_amount://拍卖服务费
                // The service-fee and commission rows show the URLs from detailsEntity in a web
                // popup.
                showWebViewDialog(detailsEntity.getAmount_url());
                break;
            case R.id.ll_commission://佣金
                showWebViewDialog(detailsEntity.getCommission_url());
                break;
            case R.id.ll_chuxian://车辆出险查询
                if (!DoubleUtils.isFastDoubleClick()) {
                    // The three query rows start the same service screen with the car's VIN, each
                    // with its own type code.
                    ActivityStartUtils.startService(mContext, "2", vin);
                }
                break;
            case R.id.ll_weibao://车辆维保查询
                if (!DoubleUtils.isFastDoubleClick()) {
                    ActivityStartUtils.startService(mContext, "1", vin);
                }
                break;
            case R.id.ll_shigu:
                if (!DoubleUtils.isFastDoubleClick()) {
                    ActivityStartUtils.startService(mContext, "3", vin);
                }
                break;
            case R.id.tv_car_skeleton_url://车况骨架画
                MyWebViewActivity.startAction(mContext,detailsEntity.getCar_skeleton_url());
                break;
            case R.id.ll_car_config://车辆配置
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (!TextUtils.isEmpty(car_config_url)) {
                        MyWebViewActivity.startAction(mContext,car_config_url);
                    }
                }
                break;
            case R.id.tv_pic://查看全部照片
                startPicMore(0);
                break;
           // Start count 1 opens the gallery on the procedure pictures; 0 is used for the full
           // photo set.
           case R.id.tv_shouxu://手续信息指定图片
                startPicMore(1);
                break;
            case R.id.iv_shoxu_left:
                // The left arrow stops at the first picture; the new position is applied right
                // away and the scroll listener corrects it once the pager settles.
                if (shouxuPosition == 0){
                    return;
                }
                shouxuPosition--;
                rv_shouxu_pic.smoothScrollToPosition(shouxuPosition);
                break;
            case R.id.iv_shoxu_right:
                // The right arrow stops at the last picture. With 3 pictures at index 2, 2 + 1 >=
                // 3, so nothing happens.
                if ((shouxuPosition+1) >= detailsEntity.getCertificate_picture_list().size()){
                    return;
                }
                shouxuPosition++;
                rv_shouxu_pic.smoothScrollToPosition(shouxuPosition);
                break;
            case R.id.tv_coupon://优惠券
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (App.is_login()) {
                        // An empty cache triggers a fetch, and the fetch opens the popup itself;
                        // later taps reuse the cached list.
                        if (coupon_list.size() <= 0){
                            getCouponList();
                        }else{
                            showCouponDialog();
                        }
                    }else{
                        App.goLogin();
                    }
                }
                break;
            case R.id.tv_go_map:
                // The map choice uses the address text already on screen, so an empty address
                // shows a toast instead.
                if (!TextUtils.isEmpty(tv_view_car_addres.getText().toString())) {
                    showMapDialog(tv_view_car_addres.getText().toString());
                } else{
                    ToastUtil.showShortToast("获取地址失败");
                }
                break;
        }
    }

    private void checkPermission() {
        // Both calendar permissions must already be granted to add the event right away. Even then
        // the event is added only on API 24 and above; otherwise an explanation dialog leads to
        // the request.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addCalendar();
            }
        } else {
            CalendarHintDialog hintDialog = new CalendarHintDialog(mContext);
            hintDialog.setCancelable(false);
            hintDialog.setCanceledOnTouchOutside(false);
            hintDialog.setClickListener(new CalendarHintDialog.ClickListener() {
                @Override
                public void onClick() {
                    addPermission();
                }
            });
            hintDialog.show();
        }
    }

    private void addPermission() {
        String[] perms = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        // requestEachCombined emits one combined result, which is granted only when both
        // permissions are granted.
        new RxPermissions(this)
                .requestEachCombined(perms)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                        // On refusal the toast is followed by the app's system settings page so
                        // the user can enable the permissions by hand.
                        if (permission.granted) {
                            addCalendar();
                        } else {
                            ToastUtil.showShortToast("您拒绝了日历权限，设置失败,请手动打开权限");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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

    private void addCalendar() {
        // The event is named after the car and spans the auction's start and end times, parsed
        // from detailsEntity's strings.
        CalendarReminderUtils.addCalendarEvent(mContext,
                detailsEntity.getCar_name(),
                "请及时关注竞拍进度，避免错过竞拍，连连拍祝您竞拍愉快",
                CalendarReminderUtils.getTime(detailsEntity.getStart_time()),
                CalendarReminderUtils.getTime(detailsEntity.getEnd_time()), 0);
    }

    /**
     * 查看地图
     */
    private void showMapDialog(String address) {
        // The two map apps offered, passed to the popup with the address.
        List<String> maps=new ArrayList<>();
        maps.add("百度地图");
        maps.add("高德地图");
        SelectMapPopupWindow mapPopupWindow = new SelectMapPopupWindow(mContext, this, maps, address);
    }

    private void showUnRealDialog() {
        // The popup returns "1" to open real-name verification or "2" to open bond recharge; both
        // close this page after starting the next one.
        CarDetailsHintPopupWindow carDetailsHintPopupWindow = new CarDetailsHintPopupWindow(mContext, this,is_realname_auth,is_bond);
        carDetailsHintPopupWindow.setClickListener(new CarDetailsHintPopupWindow.ClickListener() {
            @Override
            public void onClick(String type) {
                if (TextUtils.equals("1",type)){
                    ActivityStartUtils.startPerson(mContext);
                    finish();
                }else if (TextUtils.equals("2",type)){
                    startActivity(RechargeActivity.class);
                    finish();
                }
            }
        });
    }

    private void startPicMore(int startCount){
        Intent intent = new Intent(mContext, CarSourcePicActivity.class);
        Bundle bundle=new Bundle();
        // The start count is written into the shared detailsEntity before it is serialized, so the
        // gallery reads where to begin from the same object.
        detailsEntity.setStart_count(startCount);

        bundle.putSerializable("data",detailsEntity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 关注
     */
    private void setFollow() {
        // The same three values go both into the signed URL pairs and as call arguments.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("follow_type", "1"));
        pairs.add(new BasicNameValuePair("event_id", auction_car_id));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().user_create_follow_data(Api.getUrl(Api.WsMethod.user_create_follow_data, pairs),
                "1",auction_car_id, App.getAppUserId()
        ).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                String code = getCode(response);
                // Code "0" means success. The returned follow flag and count replace what is
                // shown; any other code shows the server message.
                if (TextUtils.equals(code, "0")) {
                    Gson gson = new Gson();
                    String data = getData(response);
                    NumEntity entity = gson.fromJson(data, NumEntity.class);
                    if (entity != null) {
                        iv_follow1.setImageResource(TextUtils.equals(entity.getIs_follow(),"1")?R.mipmap.icon_car_source_list_collect:R.mipmap.icon_car_details_title_un_collect);
                        iv_follow2.setImageResource(TextUtils.equals(entity.getIs_follow(),"1")?R.mipmap.icon_car_source_list_collect:R.mipmap.icon_car_details_title_un_collect_black);
                        tv_follow_num.setText(entity.getNum());
                    }
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable errorMsg) {

            }
        }, false, true, "正在加载..."));
    }

    private void setBanner(List<CategoryEntity> list) {
        // The counter starts at "1/total" before any page change fires.
        setBannerNum(1, list.size());
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page changes are ignored while the banner is hidden.
                if (mBanner.getVisibility() == View.GONE) {
                    return;
                }
                // The banner reports 0-based pages against the real item count, so page 2 of 5
                // pictures shows "3/5".
                lastPosition = position + 1;
                setBannerNum(lastPosition, mBanner.getRealCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        BannerCarDetailsAdapter bannerCarDetailsAdapter = new BannerCarDetailsAdapter(list, mContext);
        // Slides change every 3000 ms and the banner follows this activity's lifecycle; tapping a
        // slide opens the full photo gallery.
        mBanner
                .setAdapter(bannerCarDetailsAdapter)
                .addBannerLifecycleObserver(this)
                .setLoopTime(3000)
                .setOnBannerListener((data, position) -> {
                    //点击事件
                    if (!DoubleUtils.isFastDoubleClick()) {
                        startPicMore(0);
                    }
                });
    }

    private void setBannerNum(int num, int total) {
        // Formats a 1-based position as "num/total", for example "2/7".
        tv_banner_num.setText(num + "/" + total);
    }

    private void setShouxuText(String text) {
        tv_shouxu_img_name.setText(text);
    }

    private void setShouxuNum(int num, int total) {
        tv_shouxu_img_num.setText(num + "/" + total);
    }


    private void startTime(long totalTime, int auciton_time_status,int auction_type) {
        // The first tick runs at once and then every 1000 ms on the Timer's thread; runOnUiThread
        // moves each tick to the main thread, where detailsEntity and the views are also changed
        // by getDataTimer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every tick takes a second off the shared count_down. A poll can
                        // overwrite the value, so the display follows the server's count.
                        long time = detailsEntity.getCount_down() - 1;//倒计时  秒
                        detailsEntity.setCount_down(time);
                        if(time > 0) {
                            // Splits the seconds into parts: 125 gives dd 0, hh 0, mm 2, ss 5,
                            // shown as "00:02:05". The hour part is a fixed "00:", which fits the
                            // 3600-second limit for starting the countdown.
                            long dd = time / 1 / 60 / 60 / 24;//倒计时  天
                            long hh = time / 1 / 60 / 60 - (dd * 24);//倒计时  时
                            long mm = time / 1 / 60 - (dd * 24 * 60) - (hh * 60);//倒计时  分
                            long ss = time / 1 - (dd * 24 * 60 * 60) - (hh * 60 * 60) - (mm * 60);//倒计时  秒
                            String mms = "";
                            // Minutes and seconds under 10 get a leading zero so each stays two
                            // digits.
                            if(mm <= 9) {
                                mms="0"+ mm;
                            } else{
                                mms = "" + mm;
                            }
                            String sss = "";
                            if(ss <= 9) {
                                sss= "0"+ ss;
                            } else{
                                sss = "" + ss;
                            }
                            // Uses the phase and type captured when the timer was scheduled, not
                            // the current fields; a new timer is created on each reload.
                            switch (auciton_time_status){
                                case 1://未到开拍时间
                                case 3://未到开拍时间
                                        tv_show_time.setText(String.format("%s%s%s", "00:", mms +":", sss)+" 后开拍");
                                    break;
                                case 2://暗拍中
                                    if (auction_type == 3){
                                        tv_show_time.setText(String.format("%s%s%s", "00:", mms +":", sss)+" 后明拍");
                                    } else{
                                        tv_show_time.setText(String.format("%s%s%s", "00:", mms +":", sss)+" 后结束");
                                    }
                                    break;
                                case 4://明拍中
                                    tv_show_time.setText(String.format("%s%s%s", "00:", mms +":", sss)+" 后结束");
                                    break;
                            };
                            // Below 60 seconds, bidding phases 2 and 4 start the per-second poll
                            // once; the null check stops a second loop from starting while one
                            // runs.
                            if (time < 60) {
                                // 最后一分钟内每秒轮询最新价格
                                switch (auciton_time_status){
                                    case 2:
                                    case 4:
                                    if (mHandler == null) {
                                        Log.e(TAG,"启动线程");
                                        handlerRun();
                                    }
                                        break;
                                    default:
                                        // Outside bidding phases the posted callbacks are removed
                                        // but mHandler stays set, so the null check above does not
                                        // start polling again.
                                        if (mHandler!=null){
                                            Log.e(TAG,"关闭线程11");
                                            mHandler.removeCallbacks(mRunnable);
                                        }
                                        break;
                                }
                            }
                        }else {
                            // At zero or below, polling stops. The Timer itself is not cancelled
                            // here; it is cancelled when the reload reaches auction_get_car_data.
                            if (mHandler!=null){
                                Log.e(TAG,"关闭线程22");
                                mHandler.removeCallbacks(mRunnable);
                                mHandler = null;
                            }
                            // In session mode, an open phase that ends asks the timer endpoint
                            // first, which can switch to the next car. In other cases the page
                            // simply reloads.
                            if (TextUtils.equals(is_session,"1")){
                                if (auciton_time_status==4) {
                                    getDataTimer();
                                }else {
                                    getInfo();
                                }
                            }else {
                                getInfo();
                            }
                        }
                    }
                });
            }
        },0,1000);
    }

    public void handlerRun() {
        // The Handler is created on the main thread because it is called from the timer's UI
        // runnable. Running mRunnable directly polls at once and schedules the next poll.
        mHandler = new Handler();
        mRunnable.run();
    }

    /**
     * Fetches only the time-sensitive fields for the current auction_car_id and merges them into
     * the page without a full reload.
     */
    private void getDataTimer(){
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("auction_car_id", auction_car_id));
        pairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().auction_get_car_data_timer(Api.getUrl(Api.WsMethod.auction_get_car_data_timer, pairs),
                auction_car_id,
                App.getAppUserId()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                String code = getCode(response);
                if (TextUtils.equals(code, "0")) {
                    Gson gson = new Gson();
                    String data = getData(response);
                    CarSourceDetailsTimerEntity entity = gson.fromJson(data, CarSourceDetailsTimerEntity.class);
                    if (entity != null) {
                        // The server's count replaces the local one, so the Timer's next tick
                        // counts on from the corrected value.
                        detailsEntity.setCount_down(entity.getCount_down());
                        if (!TextUtils.isEmpty(entity.getShow_price())){
                            if (entity.getShow_price().contains("万")){
                                tv_unit_top.setVisibility(View.VISIBLE);
                                tv_unit.setVisibility(View.VISIBLE);
                            } else{
                                tv_unit_top.setVisibility(View.GONE);
                                tv_unit.setVisibility(View.GONE);
                            }
                        }

                        Log.e("Show_price = ", "" + entity.getShow_price());
                        now_price = entity.getNow_price();
                        tv_show_price_top.setText(TextUtils.isEmpty(entity.getShow_price()) ? "" : entity.getShow_price().replace("万", ""));
                        tv_show_price.setText(TextUtils.isEmpty(entity.getShow_price()) ? "" : entity.getShow_price().replace("万", ""));
                        switch (entity.getPrice_label()) {
                            case "1"://低于保留价
                                tv_price_label.setVisibility(View.VISIBLE);
                                tv_price_label.setText("低于保留价");
                                tv_price_label.setBackgroundResource(R.drawable.button_recharge_bg20);
                                break;

                            case "2"://超过保留价
                                tv_price_label.setVisibility(View.VISIBLE);
                                tv_price_label.setText("超过保留价");
                                tv_price_label.setBackgroundResource(R.drawable.button_car_details_label_anpai);
                                break;
                            default:
                                tv_price_label.setVisibility(View.GONE);
                                break;
                        }

                        // In session mode, a zero count moves to next_car_id when it is positive,
                        // by replacing auction_car_id before reloading; otherwise the same car is
                        // reloaded.
                        if (entity.getCount_down() == 0 && TextUtils.equals(is_session,"1")){
                            if (entity.getNext_car_id()>0){
                                auction_car_id = entity.getNext_car_id()+"";
                                getInfo();
                            } else {
                                getInfo();
                            }
                        }
                    }
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable errorMsg) {
            }
        }, false, true, "正在加载..."));
    }

    /**
     * 暗拍弹窗
     */
    private void showAnPaiDialog() {
        // The popup gets the remaining blind-bid count; the chosen price is confirmed with flag
        // "1".
        AnPaiPopupWindow anPaiPopupWindow = new AnPaiPopupWindow(mContext, this,ap_bid_price_num);
        anPaiPopupWindow.setClickListener(new AnPaiPopupWindow.ClickListener() {
            @Override
            public void onClick(String price) {
                mPresenter.auction_get_bid_price_confrim(auction_car_id,price,"0","1");
            }
        });
    }
    private void showMingPaiDialog() {
        // The open-bid popup starts from now_price; the chosen price is confirmed with flag "2".
        MingPaiPopupWindow mingPaiPopupWindow = new MingPaiPopupWindow(mContext, this, now_price);
        mingPaiPopupWindow.setClickListener(new MingPaiPopupWindow.ClickListener() {
            @Override
            public void onClick(String price) {
                mPresenter.auction_get_bid_price_confrim(auction_car_id,price,"0","2");
            }
        });
    }

    private void showPriceConfirmDialog(AuctionBidPriceEntity entity,String price, String flag) {
        // The boolean tells the popup whether this is a blind bid (flag "1"). Its button places
        // the bid with the price and flag that were confirmed.
        PriceConfirmPopupWindow popupWindow = new PriceConfirmPopupWindow(mContext, this,entity,TextUtils.equals(flag, "1"));
        popupWindow.setClickListener(new PriceConfirmPopupWindow.ClickListener() {
            @Override
            public void onClick() {
                mPresenter.auction_bid_price(auction_car_id, price,flag);
            }
        });
    }

    private void showYikoujiaDialog(AuctionBidPriceEntity entity, String price, String flag) {
        // The fixed-price popup's button places the bid with flag "7", whose result the "7" branch
        // in auction_bid_price handles.
        PriceConfirmTwoPopupWindow popupWindow = new PriceConfirmTwoPopupWindow(mContext, this,entity);
        popupWindow.setClickListener(new PriceConfirmTwoPopupWindow.ClickListener() {
            @Override
            public void onClick() {
                mPresenter.auction_bid_price(auction_car_id, price,flag);
            }
        });
    }

    /**
     * The "继续出价" button asks again with is_abnormal "1" and the same price and flag, so the bid
     * still goes through the usual confirmation step.
     */
    private void showPriceFailDialog(AuctionBidPriceEntity data, String code,String flag, String price) {
        HintDialog hintDialog = new HintDialog(mContext, "异常价格提醒", code, "继续出价", "放弃出价");
        hintDialog.setCanceledOnTouchOutside(false);
        hintDialog.setCancelable(false);
        hintDialog.setClickListener(new HintDialog.ClickListener() {
            @Override
            public void onClick() {
                mPresenter.auction_get_bid_price_confrim(auction_car_id, price, "1", flag);
            }
        });
        hintDialog.show();
    }

    /**
     * 获取优惠卷列表
     */
    private void getCouponList(){
        // Coupons are requested for this car's institution and auction session.
        PostUrlUtils.getCouponAllList(mContext,
                detailsEntity.getInstitution_id(),//机构id
                detailsEntity.getAuction_session_id(),//拍卖场次
                "1",
                new PostUrlCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        BaseListEntity<CouponAllEntity> dataListEntity =getObject(response, new TypeToken<BaseListEntity<CouponAllEntity>>() {}.getType());
                        // The fetched list is cached before the popup opens, so the next tap skips
                        // the request.
                        coupon_list = dataListEntity.getData().getDatalist();
                        showCouponDialog();
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
    }

    private void showCouponDialog() {
        CarDetailsCouponPopupWindow popupWindow = new CarDetailsCouponPopupWindow(mContext, this,coupon_list);
    }

    private void showShareDialog(){
        // The share popup reports the chosen target as an int flag, which is passed on unchanged
        // to the share call.
        SharePopupWindow sharePopupWindow = new SharePopupWindow(mContext, this);
        sharePopupWindow.setClickListener(new SharePopupWindow.ClickListener() {
            @Override
            public void onClick(int flag) {
                to_share(flag);
            }
        });
    }
    private void showWebViewDialog(String url){
        // The popup loads the given URL, which comes from the cached information URLs or from
        // detailsEntity.
        WebViewPopupWindow sharePopupWindow = new WebViewPopupWindow(mContext, this,url);
    }
    /**
     * 车辆分享
     */
    private void to_share(int flag) {
        // The share call runs on a new background thread. It uses the share fields cached by the
        // last page load and the bitmap set when the share button was tapped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (WeChatShareUtils.getInstance().isSupportWX()) {
                    WeChatShareUtils.getInstance().shareUrl(
                            share_url,
                            share_title,
                            bitmap,
                            share_content,
                            share_image,
                            flag);
                } else {
                    ToastUtil.showShortToast("手机上微信版本不支持分享功能");
                }
            }
        }).start();
    }
}
