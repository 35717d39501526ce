/*
 * Lets the signed-in user change their password. The submit click reads the old, new and repeated
 * password fields, rejects empty or mismatched input with a toast, then changePass sends all three
 * values plus the app user id to the password-change endpoint. The three String fields carry the
 * checked input from onClick to changePass, so changePass relies on onClick having filled them
 * first. A reply whose code is "0" closes the screen; any other code shows the server's message
 * and leaves the form open.
 */
package com.dratevo.car.main.tab5.setting.changPass;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 修改密码
 */
public class ChangPassActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound by ChangPassActivity_ViewBinding; the toolbar serves as the immersion bar's title bar
     * and carries the back arrow.
     */
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.et_old_pass)
    EditText et_old_pass;
    @BindView(R.id.et_new_pass)
    EditText et_new_pass;
    @BindView(R.id.et_re_pass)
    EditText et_re_pass;

    /**
     * Last values read from the form; they start empty and are overwritten on each submit attempt
     * that gets that far.
     */
    private String old_password = "";
    private String new_password = "";
    private String re_password = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        // The back arrow just finishes the activity, dropping anything typed.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("修改密码");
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
        return R.layout.activity_tab5_chang_pass;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_submit) {
            // Taps that DoubleUtils.isFastDoubleClick flags are dropped, so a rapid second tap
            // does not start a second request.
            if (!DoubleUtils.isFastDoubleClick()) {
                // Checks run in the order old, new, repeat, match, and the first failure toasts
                // and returns, so only one message shows. Values are not trimmed, so a lone space
                // counts as input.
                old_password = et_old_pass.getText().toString();
                if (TextUtils.isEmpty(old_password)) {
                    ToastUtil.showShortToast("请输入旧密码");
                    return;
                }

                new_password = et_new_pass.getText().toString();
                if (TextUtils.isEmpty(new_password)) {
                    ToastUtil.showShortToast("请输入新密码");
                    return;
                }

                re_password = et_re_pass.getText().toString();
                if (TextUtils.isEmpty(re_password)) {
                    ToastUtil.showShortToast("请再次输入新密码");
                    return;
                }

                // Exact string comparison: new "abc" with repeat "abd" stops here with the
                // mismatch toast.
                if (!TextUtils.equals(new_password, re_password)) {
                    ToastUtil.showShortToast("两次密码输入不一致");
                    return;
                }

                changePass();
            }
        }
    }

    private void changePass() {
        // This list is used only by Api.getUrl to build the request URL; the same values are also
        // passed one by one to the service call below.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("old_password", old_password));
        params.add(new BasicNameValuePair("new_password", new_password));
        params.add(new BasicNameValuePair("re_password", re_password));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));

        String url = Api.getUrl(Api.WsMethod.user_change_password, params);
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // which onNext needs because it shows toasts and finishes the activity.
        Api
            .getApiService()
            .user_change_password(url, old_password, new_password, re_password, App.getAppUserId())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new ProgressObserver(
                    mContext,
                    new ObserverResponseListener<String>() {
                        @Override
                        public void onNext(String response) {
                            // The code is compared as a string: "0" means the change went through,
                            // and the activity closes; any other code keeps the form and shows
                            // getMessage's text.
                            if (TextUtils.equals(getCode(response), "0")) {
                                ToastUtil.showShortToast("修改成功");
                                finish();
                            } else {
                                ToastUtil.showShortToast(getMessage(response));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    },
                    true,
                    true,
                    "正在加载..."
                )
            );
    }
}
