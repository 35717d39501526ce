/*
 * Account-and-security screen that opens the change-phone and change-password screens and handles
 * account deletion. Deletion goes confirmation dialog, then delUser sends the request for the
 * current user id. A "0" response code leads to success, which closes the settings screen and this
 * one, resets the main screen to its first page, clears the user and opens login. Any other code
 * shows the response's message as a toast.
 */
package com.dratevo.car.main.tab5.setting.account;

import android.text.TextUtils;
import android.view.View;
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
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.main.tab1.dialog.HintNoContentDialog;
import com.dratevo.car.main.tab5.setting.SettingActivity;
import com.dratevo.car.main.tab5.setting.changPass.ChangPassActivity;
import com.dratevo.car.main.tab5.setting.changePhone.ChangePhoneActivity;
import com.dratevo.car.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AccountActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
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
        mTvTitle.setText("账号与安全");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_setting_account;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_change_phone:
                //更换手机号
                startActivity(ChangePhoneActivity.class);
                break;
            case R.id.ll_chang_pass:
                //修改登录密码
                startActivity(ChangPassActivity.class);
                break;
            case R.id.ll_delete:
                //注销账号
                HintNoContentDialog hintNoContentDialog = new HintNoContentDialog(mContext, "注销账号后将无法登录！", "确认注销", "取消");
                hintNoContentDialog.setClickListener(new HintNoContentDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        delUser();
                    }
                });
                hintNoContentDialog.show();
                break;
            default:
                break;
        }
    }


    private void delUser() {
        // The user id goes into the query pairs used to build the URL and is also passed as a
        // separate argument to the service call.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The request runs on the IO scheduler, and results are observed on the main thread so
        // onNext can show toasts and start or finish activities.
        Api.getApiService().user_delete_user(Api.getUrl(Api.WsMethod.user_delete_user, nameValuePairs), App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // Success depends only on the response code being "0". Any other code
                        // shows the message taken from the same response.
                        if (TextUtils.equals(AccountActivity.this.getCode(response), "0")) {
                            success();
                        } else {
                            ToastUtil.showShortToast(AccountActivity.this.getMessage(response));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    private void success() {
        ToastUtil.showShortToast("账号注销成功");

        // The settings screen that opened this one is finished through its static reference, so it
        // doesn't stay open after the account is gone. It is null-checked because it may already
        // be destroyed.
        if (SettingActivity.settingActivity != null) {
            SettingActivity.settingActivity.finish();
        }
        if (MainActivity.mainActivity != null) {
            MainActivity.mainActivity.selectPage(0);
        }

        // User data is cleared before the login screen is started, and this screen finishes last.
        App.cleanAsPerson();
        App.goLogin();

        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used here, so both factories return null.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }


}
