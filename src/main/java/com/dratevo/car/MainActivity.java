/*
 * Runs the app's five-tab main screen, where a one-row RecyclerView tab bar drives a
 * NoTouchViewPager of five fragments, and selecting any page after the first asks that fragment to
 * load its data. For logged-in users it waits one second after setup, may prompt for member
 * authentication, and then asks the server for the latest version. A newer version opens an update
 * dialog, which hands the link to UpdateService once storage permission is granted. While resumed
 * and logged in, it listens on a local broadcast for push messages and turns their JSON extras
 * into a navigation call. The static mainActivity field holds the live instance from getLayoutId
 * until onDestroy.
 */
package com.dratevo.car;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.entity.VersionEntity;
import com.dratevo.car.main.tab1.HomeFragment;
import com.dratevo.car.main.tab1.adapter.MainTabAdapter;
import com.dratevo.car.main.tab1.dialog.HintDialog;
import com.dratevo.car.main.tab1.dialog.UpdateDialog;
import com.dratevo.car.main.tab2.MainBiddingFragment;
import com.dratevo.car.main.tab3.ServiceFragment;
import com.dratevo.car.main.tab4.DirectSalesFragment;
import com.dratevo.car.main.tab5.MineNewFragment;
import com.dratevo.car.service.UpdateService;
import com.dratevo.car.service.jPushEntity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.DataCleanManager;
import com.dratevo.car.utils.LogUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.widght.NoTouchViewPager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    /**
     * Static handle to the current instance, set in getLayoutId and cleared at the end of
     * onDestroy, so it is null once the screen is gone.
     */
    public static MainActivity mainActivity;
    /**
     * Action that MessageReceiver filters on; the KEY_ constants below name the string extras of
     * that broadcast.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.dratevo.car.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    private static String TAG = "MainActivity";

    @BindView(R.id.rv_tab)
    RecyclerView rv_tab;
    private MainTabAdapter tabAdapter;
    /**
     * Tab bar model, whose index i must match index i of mFragmentList, because a tab click passes
     * its adapter position straight to the pager.
     */
    private List<CategoryEntity> tab_list = new ArrayList<CategoryEntity>();

    private List<Fragment> mFragmentList = new ArrayList<>();
    private HomeFragment homeFragment;
    private ServiceFragment serviceFragment;
    private MainBiddingFragment mainBiddingFragment;
    private DirectSalesFragment directSalesFragment;
    private MineNewFragment mineFragment;
    private MessageReceiver mMessageReceiver;

    @BindView(R.id.mNoTouchViewPager)
    NoTouchViewPager mNoTouchViewPager;
    /**
     * Index of the page last reported by onPageSelected.
     */
    private int lastIndex = 0;

    @Override
    public int getLayoutId() {
        // Publishes this instance as soon as the layout id is requested, before any view setup
        // runs.
        mainActivity = this;
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the push receiver before super.onDestroy; nulling it keeps
        // registerMessageReceiver and a repeated destroy from unregistering it twice.
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroy();
        // Cleared only after super.onDestroy, so the static handle stays usable during the base
        // class teardown.
        mainActivity = null;
    }

    @Override
    public BasePresenter createPresenter() {
        // The screen has no presenter or view contract, so both factories return null.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initViews() {
        UMConfigure.init(this, "UMENG_APP_KEY_PLACEHOLDER"
                , "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        // Each entry carries an id, a label and a pair of icons; the order of these five adds
        // fixes the page index used by the pager and by the click handler.
        tab_list.add(new CategoryEntity("1", getString(R.string.tab1), R.mipmap.icon_nav1_select, R.mipmap.icon_nav1));
        tab_list.add(new CategoryEntity("2", getString(R.string.tab2), R.mipmap.icon_nav2_select, R.mipmap.icon_nav2));
        tab_list.add(new CategoryEntity("3", getString(R.string.tab3), R.mipmap.icon_nav3_select, R.mipmap.icon_nav3));
        tab_list.add(new CategoryEntity("4", getString(R.string.tab4), R.mipmap.icon_nav4_select, R.mipmap.icon_nav4));
        tab_list.add(new CategoryEntity("5", getString(R.string.tab5), R.mipmap.icon_nav5_select, R.mipmap.icon_nav5));
        // The first tab starts highlighted to match setCurrentItem(0) at the end of initViews.
        tab_list.get(0).setSelect(true);
        // Five spans lay all five tabs out in a single row.
        rv_tab.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        ((SimpleItemAnimator) rv_tab.getItemAnimator()).setSupportsChangeAnimations(false);
        tabAdapter = new MainTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);
        tabAdapter.setList(tab_list);

        // Cleared first so a repeated initViews does not append a second set of five fragments.
        mFragmentList.clear();
        if (homeFragment == null) {
            // FragmentPagerAdapter tags its fragments "android:switcher:<pagerId>:<position>", for
            // example "android:switcher:123:0" for page 0 of a pager with id 123. After the
            // activity is recreated, the fragment manager already holds these fragments, so they
            // are reused rather than replaced by new instances.
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mNoTouchViewPager.getId() + ":0");
        }
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        if (mainBiddingFragment == null) {
            mainBiddingFragment = (MainBiddingFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mNoTouchViewPager.getId() + ":1");
        }
        if (mainBiddingFragment == null) {
            mainBiddingFragment = new MainBiddingFragment();
        }
        if (serviceFragment == null) {
            serviceFragment = (ServiceFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mNoTouchViewPager.getId() + ":2");
        }
        if (serviceFragment == null) {
            serviceFragment = new ServiceFragment();
        }
        if (directSalesFragment == null) {
            directSalesFragment = (DirectSalesFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mNoTouchViewPager.getId() + ":3");
        }
        if (directSalesFragment == null) {
            directSalesFragment = new DirectSalesFragment();
        }
        if (mineFragment == null) {
            mineFragment = (MineNewFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mNoTouchViewPager.getId() + ":4");
        }
        if (mineFragment == null) {
            mineFragment = new MineNewFragment();
        }
        // The add order must match both the tab order and the tag positions looked up above.
        mFragmentList.add(homeFragment);
        mFragmentList.add(mainBiddingFragment);
        mFragmentList.add(serviceFragment);
        mFragmentList.add(directSalesFragment);
        mFragmentList.add(mineFragment);
        mNoTouchViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment with that page's tag is
                // already in the manager.
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        // A limit equal to the page count keeps all five fragments and their views alive while
        // switching tabs.
        mNoTouchViewPager.setOffscreenPageLimit(mFragmentList.size());
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.fly_layout:
                        // Position 4 is the last tab. Without a login, a click there opens the
                        // login flow and returns before the highlight or the page changes.
                        if (position == 4) {
                            if (!App.is_login()) {
                                App.goLogin();
                                return;
                            }
                        }
                        // Single selection: every tab is cleared, then only the clicked one is
                        // marked.
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelect(false);
                        }
                        data.get(position).setSelect(true);
                        tabAdapter.notifyDataSetChanged();
                        // Passing false switches pages without the smooth-scroll animation.
                        mNoTouchViewPager.setCurrentItem(position, false);
                        break;
                    default:
                        break;
                }
            }
        });
        mNoTouchViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("onPageSelected", position + "");
                // ViewPager paging does not change a fragment's hidden state, so
                // onHiddenChanged(false) is called directly on the newly shown page.
                mFragmentList.get(position).onHiddenChanged(false);
                lastIndex = position;
                // Page 0 loads nothing here, while pages 1 to 4 reload each time they become
                // selected. For example, tapping the third tab (position 2) calls
                // serviceFragment.loadData().
                if (lastIndex == 1) {
                    mainBiddingFragment.loadData();
                } else if (lastIndex == 2) {
                    serviceFragment.loadData();
                } else if (lastIndex == 3) {
                    directSalesFragment.loadData();
                } else if (lastIndex == 4) {
                    mineFragment.loadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mNoTouchViewPager.setCurrentItem(0);
    }

    @Override
    public void initListeners() {
        // When the launching intent carries a non-empty link_type, all three link extras are
        // handed to ActivityStartUtils.startBanner right after setup.
        String link_type = getIntent().getStringExtra("link_type");
        String event_id = getIntent().getStringExtra("event_id");
        String url = getIntent().getStringExtra("link_url");

        if (!TextUtils.isEmpty(link_type)) {
            ActivityStartUtils.startBanner(mContext, link_type, event_id, url);
        }
    }

    @Override
    public void initData() {
        if (App.is_login()) {
            // A single one-second countdown: onTick does nothing, and onFinish runs once after
            // 1000 ms. It is started only for logged-in users.
            new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    UserEntity data = App.getUserData();
                    if (data != null) {
                        // Any value other than "1", including null, counts as not authenticated
                        // and shows the prompt.
                        if (!TextUtils.equals(data.getIs_realname_auth(), "1")) {
                            showUnRealDialog();
                        }
                    }
                    // The version check runs whatever the authentication result, but still only
                    // for logged-in users.
                    checkVersion();
                }
            }.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // registerMessageReceiver replaces any receiver from an earlier resume, so repeated
        // resumes keep one registration.
        if (App.is_login()) {
            registerMessageReceiver();
        }
    }

    /**
     * Lets other code switch tabs. It scrolls to the page and moves the highlight, but unlike a
     * tab click it does no login check. The position must be 0 to 4, or the list lookup throws.
     */
    public void selectPage(int position) {
        mNoTouchViewPager.setCurrentItem(position);

        for (int i = 0; i < tabAdapter.getData().size(); i++) {
            tabAdapter.getData().get(i).setSelect(false);
        }
        tabAdapter.getData().get(position).setSelect(true);
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a dialog that cannot be dismissed by back or by an outside touch; its click callback
     * opens the personal screen through ActivityStartUtils.startPerson.
     */
    private void showUnRealDialog() {
        final HintDialog mDialog = new HintDialog(mContext, "会员认证升级",
                "未完成会员认证的用户，将不能参与竞价购车，请您及时完成会员认证升级，以免错过竞价时间！", "去认证", "关闭");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setClickListener(new HintDialog.ClickListener() {
            @Override
            public void onClick() {
                ActivityStartUtils.startPerson(mContext);
            }
        });
        mDialog.show();
    }

    private void checkVersion() {
        // The installed version code is compared below with the server's ver_code.
        int versionCode = DataCleanManager.getVersionCode(mContext);
        List<NameValuePair> params_want = new ArrayList<NameValuePair>();
        params_want.add(new BasicNameValuePair("type", "1"));
        params_want.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The url is built from the same type and user id that are passed again to
        // version_get_data.
        String url = Api.getUrl(Api.WsMethod.version_get_data, params_want);

        Api.getApiService().version_get_data(url, "1", App.getAppUserId()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // Only a response code of "0" is treated as success, and only then is the
                        // data part parsed into a VersionEntity.
                        if (TextUtils.equals(getCode(response), "0")) {
                            VersionEntity entity = new Gson().fromJson(getData(response), VersionEntity.class);
                            if (entity != null) {
                                LogUtils.d(TAG, "versionCode=" + versionCode + " Ver_code=" + entity.getVer_code());
                                // Numeric comparison: for example, local 12 against server "13"
                                // gives 12 < 13 and shows the update dialog, while an equal or
                                // higher local code does nothing.
                                if (versionCode < Integer.parseInt(entity.getVer_code())) {
                                    updateApp(entity.getApp_name(), entity.getLink_url(), entity.getNotice(), entity.getIs_must());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }

    private void updateApp(final String appName, final String downUrl, String desc, String is_must) {
        // The is_must flag is passed to UpdateDialog, and the dialog cannot be cancelled by back
        // or by an outside touch. Its click starts the permission request and the update service.
        UpdateDialog mDialog = new UpdateDialog(mContext, desc, is_must);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setClickListener(new UpdateDialog.ClickListener() {
            @Override
            public void onClick(String content) {
                startService(appName, downUrl);
            }
        });
        mDialog.show();
    }

    /**
     * requestEachCombined emits one combined Permission, which is granted only if both storage
     * permissions are granted; otherwise a toast reports the refusal and no service starts.
     */
    public void startService(final String appName, final String downUrl) {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        RxPermissions permissions = new RxPermissions(this);
        permissions.requestEachCombined(perms).subscribe(new Observer<Permission>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Permission permission) {
                if (permission.granted) {
                    Intent intent = new Intent(MainActivity.this, UpdateService.class);
                    intent.putExtra("FileSrc", downUrl);
                    intent.putExtra("AppName", appName);
                    // This resolves to Context.startService(Intent), not to this method, because
                    // the parameter types differ.
                    startService(intent);
                } else {
                    ToastUtil.showShortToast("您拒绝了文件权限，无法更新");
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


    public void registerMessageReceiver() {
        // drop the receiver from an earlier resume so each message is handled once
        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY); // 1000
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Copies rtype, url and url1 from the extras JSON into a jPushEntity, skipping keys that are
     * absent or JSON null. On a parse error it shows the error in a toast and still calls
     * startPush with whatever fields were set before the failure.
     */
    private void setPushData(String extra) {
        jPushEntity pushEntity = new jPushEntity();
        try {
            JSONObject extras = new JSONObject(extra);
            Log.d("customer", extras.toString());
            if (!extras.isNull("rtype")) {
                pushEntity.setRtype(extras.getString("rtype"));
            }
            if (!extras.isNull("url")) {
                pushEntity.setUrl(extras.getString("url"));
            }
            if (!extras.isNull("url1")) {
                pushEntity.setUrl1(extras.getString("url1"));
            }
        } catch (JSONException e) {
            ToastUtil.showShortToast(e.getMessage());
        }
        String rtype = pushEntity.getRtype();
        String url = pushEntity.getUrl();
        String url1 = pushEntity.getUrl1();
        ActivityStartUtils.startPush(mContext, rtype, url, url1);
    }

    // Back key sends the app to the home screen instead of closing this activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so super.onKeyDown and its default handling never
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 广播接收消息
     */
    public class MessageReceiver extends BroadcastReceiver {

        /**
         * Acts only on MESSAGE_RECEIVED_ACTION and forwards just the extras string; any exception
         * while handling is caught here, so bad push data cannot escape onReceive.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {

                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    setPushData(extras);
                }
            } catch (Exception e) {
            }
        }
    }

}
