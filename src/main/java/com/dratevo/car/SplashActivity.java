/*
 * Runs the launch screen: after a short delay it either asks for consent through one or two
 * dialogs or, once consent is stored, requests one banner and shows it with a four-second skip
 * countdown before opening MainActivity. A delayed Handler message starts the flow. Each dialog's
 * agree button and the handler's stored-consent branch lead to getAdvertising, and every banner
 * outcome ends in suggestLaunch. link_type, event_id and link_url carry the first banner's target
 * to MainActivity as extras. Only a tap on the banner image keeps them, and every other path
 * launches with them empty. timer exists only after countTime runs, and onDestroy cancels it.
 */
package com.dratevo.car;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.HomeButtonEntity;
import com.dratevo.car.main.tab1.dialog.PermissionOneDialog;
import com.dratevo.car.main.tab1.dialog.PermissionTwoDialog;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.PreferencesManager;
import com.dratevo.car.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SplashActivity extends BaseActivity {

    public static final String TAG = "SplashActivity";
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mIvCover)
    ImageView mIvCover;
    @BindView(R.id.mTvTime)
    TextView mTvTime;

    /**
     * Created only in countTime, so it stays null until a banner has been shown; onDestroy checks
     * for that.
     */
    private CountDownTimer timer;
    /**
     * Filled from the first banner entry in onNext; it reaches MainActivity non-empty only when
     * the user taps the banner image.
     */
    private String link_type = "";
    private String event_id = "";
    private String link_url = "";


    /**
     * 延迟后检查权限并加载广告
     */
    private static final int LOADING_DELAYED = 300;
    /**
     * The what-code of the single delayed message posted from initViews; handleMessage ignores any
     * other code.
     */
    private static final int MSG_LOADING_TIMEOUT = 0;

    /**
     * Built while the activity is constructed, so handleMessage runs on that thread's looper and
     * can show dialogs and start the request directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOADING_TIMEOUT:
                    // The stored flag becomes the string 1 only after an agree button in one of
                    // the dialogs; any other stored value shows the first dialog.
                    if (TextUtils.equals(PreferencesManager.getInstance().getIs_Permission(), "1")) {
                        getAdvertising();
                    } else {
                        showPermissionDialog();
                    }
                    break;
            }

        }
    };
    /**
     * Set once the first dialog is shown, so a repeated timeout message cannot stack a second
     * copy.
     */
    boolean showDialog = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses ImmersionBar to lay the toolbar out under the status bar and keep the status-bar
        // text light rather than dark.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view contract; this screen calls Api directly.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Defers the consent check by LOADING_DELAYED, 300 ms, to handleMessage instead of running
        // it during setup.
        mHandler.sendEmptyMessageDelayed(MSG_LOADING_TIMEOUT, LOADING_DELAYED);

    }

    @Override
    public void initListeners() {
        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops the countdown's onFinish from launching a second time.
                timer.cancel();
                // Skipping drops the banner target, so MainActivity gets empty extras.
                link_type = "";
                event_id = "";
                link_url = "";
                suggestLaunch();
            }
        });

        mIvCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the skip label, a tap on the banner keeps link_type, event_id and
                // link_url, so MainActivity receives the banner's target.
                timer.cancel();
                suggestLaunch();
            }
        });
    }

    /**
     * 获取广告
     */
    private void getAdvertising() {
        // These pairs go into getUrl only to compute the sign value; the same type and user id
        // also reach the service method as separate arguments.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("banner_type", "2"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // Runs the request on the io scheduler and delivers the result on the main thread, where
        // the views are changed.
        Api.getApiService()
                .home_get_banner_list(Api.getUrl(Api.WsMethod.home_get_banner_list, params), "2", App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        // An advert is shown only for code 0 with a non-empty datalist. Any other
                        // code, an empty or null list, or an error hides the cover and launches at
                        // once.
                        if (TextUtils.equals(getCode(s), "0")) {
                            HomeButtonEntity buttonEntity = new Gson().fromJson(getData(s), HomeButtonEntity.class);
                            if (buttonEntity.getDatalist() != null && buttonEntity.getDatalist().size() > 0) {
                                mIvCover.setVisibility(View.VISIBLE);
                                // Only the first entry is used; later entries are ignored.
                                link_type = buttonEntity.getDatalist().get(0).getLink_type();
                                event_id = buttonEntity.getDatalist().get(0).getEvent_id();
                                link_url = buttonEntity.getDatalist().get(0).getLink_url();
                                // If the picture fails to load, icon_start is shown instead. A 1
                                // dp corner radius, converted to pixels by ScreenUtils, rounds the
                                // centre-cropped image.
                                GlideApp.with(SplashActivity.this)
                                        .load(buttonEntity.getDatalist().get(0).getPic_url())
                                        .error(R.mipmap.icon_start)
                                        .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(1.0f)))
                                        .into(mIvCover);
                                countTime();
                            } else {
                                mIvCover.setVisibility(View.GONE);
                                suggestLaunch();
                            }
                        } else {
                            mIvCover.setVisibility(View.GONE);
                            suggestLaunch();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIvCover.setVisibility(View.GONE);
                        suggestLaunch();
                    }
                }, false, true, "正在加载..."));
    }

    //倒计时
    private void countTime() {
        mTvTime.setVisibility(View.VISIBLE);
        // 4000 ms in total with 1000 ms ticks. onTick gets the remaining time, and l / 1000
        // truncates, so 3999 ms shows 3.
        timer = new CountDownTimer(4 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                mTvTime.setText("跳过(" + l / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // When the countdown runs out, no tap happened, so the banner target is cleared
                // before launching.
                link_type = "";
                event_id = "";
                link_url = "";
                suggestLaunch();
            }
        }.start();

    }

    /**
     * 启动
     */
    private void suggestLaunch() {
        // A call that DoubleUtils.isFastDoubleClick reports as too soon after the previous one
        // does nothing, which keeps the skip, cover and timer paths from each starting
        // MainActivity.
        if (!DoubleUtils.isFastDoubleClick()) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class)
                    .putExtra("link_type", link_type)
                    .putExtra("event_id", event_id)
                    .putExtra("link_url", link_url));
            // Finishing removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            finish();
        }
    }

    /**
     * 权限申请dialog
     */
    private void showPermissionDialog() {
        if (showDialog) {
            return;
        }
        PermissionOneDialog permissionOneDialog = new PermissionOneDialog(SplashActivity.this);
        permissionOneDialog.setCancelable(false);
        permissionOneDialog.setCanceledOnTouchOutside(false);

        permissionOneDialog.setClickListener(new PermissionOneDialog.ClickListener() {
            @Override
            public void onClick(String isAgree) {
                // Agreeing stores 1 so later launches go straight to getAdvertising from
                // handleMessage; refusing opens the second dialog instead of closing.
                if (isAgree.equals("1")) {
                    PreferencesManager.getInstance().setIs_Permission("1");
                    getAdvertising();
                } else {
                    showRefuseDialog();
                }
            }
        });
        permissionOneDialog.show();
        showDialog = true;
    }

    /**
     * 拒绝后权限申请dialog
     */
    private void showRefuseDialog() {
        // Shown after a refusal. Back and outside taps cannot dismiss it, so one of its buttons
        // must be chosen.
        PermissionTwoDialog permissionTwoDialog = new PermissionTwoDialog(SplashActivity.this);
        permissionTwoDialog.setCancelable(false);
        permissionTwoDialog.setCanceledOnTouchOutside(false);

        permissionTwoDialog.setClickListener(new PermissionTwoDialog.ClickListener() {
            @Override
            public void onClick(String isAgree) {
                if (isAgree.equals("1")) {
                    PreferencesManager.getInstance().setIs_Permission("1");
                    getAdvertising();
                } else {
                    // A second refusal closes the splash without starting MainActivity.
                    finish();
                }
            }
        });

        permissionTwoDialog.show();
    }

    @Override
    public void onDestroy() {
        // timer is null when no banner was shown. Cancelling stops a pending onFinish from
        // starting MainActivity after this activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
