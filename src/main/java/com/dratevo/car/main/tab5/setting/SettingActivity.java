/*
 * Settings screen that shows the cache size and two on/off switches stored as "1"/"0" strings, and
 * sends taps on its rows to web pages, the account screen, cache clearing and a logout dialog.
 * onClick picks the action by view id. Each switch case flips the stored preference and then
 * redraws the icon from the value it reads back, the same way initViews draws the icons on start.
 * A static reference to the live instance is held from getLayoutId until onDestroy, so other
 * screens such as AccountActivity can close this one.
 */
package com.dratevo.car.main.tab5.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dratevo.car.App;
import com.dratevo.car.MainActivity;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.main.tab1.dialog.HintNoContentDialog;
import com.dratevo.car.main.tab5.setting.account.AccountActivity;
import com.dratevo.car.utils.DataCleanManager;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.PreferencesManager;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.web.MyWebViewActivity;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    /**
     * Points at the current instance only while it exists, so callers must null-check it before
     * use.
     */
    public static SettingActivity settingActivity;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.iv_push)
    ImageView iv_push;


    @Override
    public int getLayoutId() {
        settingActivity = this;
        return R.layout.activity_tab5_setting;
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the static field never keeps a destroyed activity
        // reachable.
        settingActivity = null;
        super.onDestroy();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is used as the title bar with dark status-bar icons, and its back arrow just
        // finishes this screen.
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("设置");
    }

    @Override
    public void initViews() {
        // A switch shows as on only when the stored value is exactly "1". Null, "0" or any other
        // text shows as off.
        iv_like.setImageResource(TextUtils.equals(PreferencesManager.getInstance().getSettingLike(), "1") ? R.mipmap.icon_open : R.mipmap.icon_off);
        iv_push.setImageResource(TextUtils.equals(PreferencesManager.getInstance().getSettingPush(), "1") ? R.mipmap.icon_open : R.mipmap.icon_off);

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        try {
            // Any exception while measuring the cache is caught, and the label then keeps whatever
            // text the layout gave it.
            tv_cache.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_rule:
                //活动规则
                MyWebViewActivity.startAction(mContext, Api.HOST_H5 + "/rules.html");
                break;
            case R.id.ll_account:
                //账号与安全
                startActivity(AccountActivity.class);
                break;
            case R.id.iv_like:
                //接收点赞提醒
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Toggle rule: "1" becomes "0", and anything else, including an unset value,
                    // becomes "1". For example, stored "0", then a tap, gives "1", which is read
                    // back and draws the open icon.
                    if (TextUtils.equals(PreferencesManager.getInstance().getSettingLike(), "1")) {
                        PreferencesManager.getInstance().setSettingLike("0");
                    } else {
                        PreferencesManager.getInstance().setSettingLike("1");
                    }
                    iv_like.setImageResource(TextUtils.equals(PreferencesManager.getInstance().getSettingLike(), "1") ? R.mipmap.icon_open : R.mipmap.icon_off);
                }
                break;
            case R.id.iv_push:
                //接收推送
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Same toggle rule as the like switch, applied to the push setting.
                    if (TextUtils.equals(PreferencesManager.getInstance().getSettingPush(), "1")) {
                        PreferencesManager.getInstance().setSettingPush("0");
                    } else {
                        PreferencesManager.getInstance().setSettingPush("1");
                    }
                    iv_push.setImageResource(TextUtils.equals(PreferencesManager.getInstance().getSettingPush(), "1") ? R.mipmap.icon_open : R.mipmap.icon_off);
                }
                break;
            case R.id.ll_cache:
                //缓存清理
                DataCleanManager.clearAllCache(mContext);
                // The label is set to "0KB" directly instead of measuring the cache again after
                // clearing.
                tv_cache.setText("0KB");
                ToastUtil.showShortToast("缓存清理成功");
                break;
            case R.id.ll_about:
                //关于我们
                MyWebViewActivity.startAction(mContext, Api.HOST_H5 + "/infomation.html?id=4");
                break;
            case R.id.ll_privacy:
                //隐私政策
                MyWebViewActivity.startAction(mContext, Api.HOST_H5 + "/infomation.html?id=2");

                break;
            case R.id.tv_exit:
                //退出登录
                exit();
                break;
            default:
                break;
        }
    }

    /**
     * Only the confirm button gets a listener here. On confirm, the main screen goes back to its
     * first page if it still exists, the user data is cleared, the login screen is started, and
     * this screen finishes last.
     */
    private void exit() {
        HintNoContentDialog hintNoContentDialog = new HintNoContentDialog(mContext, "确认退出登录？", "确认", "取消");
        hintNoContentDialog.setClickListener(new HintNoContentDialog.ClickListener() {
            @Override
            public void onClick() {
                if (MainActivity.mainActivity != null) {
                    MainActivity.mainActivity.selectPage(0);
                }
                App.cleanAsPerson();
                App.goLogin();
                finish();
            }
        });
        hintNoContentDialog.show();
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter or view contract, so both factories return null.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

}
