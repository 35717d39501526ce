/*
 * Password-recovery screen. It checks the phone number, verification code and new password the
 * user typed, then passes them to the presenter, which reports success back through
 * login_forgot_password(). A separate tap on the send-code button asks the server for a code with
 * type "1". When that succeeds, the button is locked behind a 60-second countdown held in cdt. Any
 * running timer is cancelled before a new one starts, and again in onDestroy, so no tick reaches
 * the views after the screen is gone.
 */
package com.dratevo.car.main.user.findPass;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;

import io.reactivex.ObservableTransformer;

public class FindPassActivity extends BaseActivity<FindPassContract.View, FindPassContract.Presenter> implements FindPassContract.View, View.OnClickListener {


    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;


    /**
     * Last trimmed values read from the inputs. phone is shared state: onClick fills it and
     * sendCode reads it when building the request.
     */
    private String phone = "", code = "", pass = "";

    /**
     * Countdown for the send-code button; it is null until the first code is sent successfully.
     */
    private CountDownTimer cdt;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_find_pass;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Places the toolbar below the status bar and asks for dark status-bar icons before the
        // back arrow and title are set.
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
        mTvTitle.setText("找回密码");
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                phone = et_phone.getText().toString().trim();
                // Only the length is checked, so any trimmed input of 11 or more characters
                // passes. For example, "1380013800" has 10 characters and is rejected.
                if (phone.length() < 11) {
                    ToastUtil.showShortToast("请输入正确的手机号");
                    return;
                }
                sendCode();
                break;
            case R.id.tv_submit:

                phone = et_phone.getText().toString().trim();
                if (phone.length() < 11) {
                    ToastUtil.showShortToast("请输入正确的手机号");
                    return;
                }
                // The code only has to be non-empty after trimming; its format is not checked
                // here.
                code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast("请输入验证码");
                    return;
                }
                pass = et_pass.getText().toString().trim();
                // The limit applies after trimming, so "  12345  " counts as 5 characters and is
                // rejected.
                if (pass.length() < 6) {
                    ToastUtil.showShortToast("密码不能小于6位");
                    return;
                }
                // The reply arrives asynchronously; success comes back through
                // login_forgot_password() below.
                mPresenter.login_forgot_password(phone, code, pass);
                break;
        }
    }


    private void sendCode() {
        // Type "1" marks a recovery code; the registration screen sends "2" for the same call.
        PostUrlUtils.sendCode(mContext, "1", phone, new PostUrlCallBack() {
            @Override
            public void onSuccess() {
                ToastUtil.showShortToast("已发送验证码");
                // Greys the button out for as long as the countdown runs.
                tv_send_code.setTextColor(ContextCompat.getColor(mContext, R.color.c_97));
                tv_send_code.setBackgroundResource(R.drawable.button_cf6_bg20);
                // Cancelling the earlier timer stops two timers from writing the label at the same
                // time.
                if (cdt != null) {
                    cdt.cancel();
                }
                // Runs 60 000 ms with one tick per second. The label shows whole seconds through
                // integer division, e.g. 59 400 ms left shows "59 秒".
                cdt = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_send_code.setText((millisUntilFinished / 1000) + " 秒");
                        // Keeps the button unclickable from the ticks onward, until onFinish turns
                        // clicks back on.
                        tv_send_code.setClickable(false);
                    }

                    @Override
                    public void onFinish() {
                        // Puts back the normal colours and clickability so a new code can be
                        // requested.
                        tv_send_code.setText("再次发送");
                        tv_send_code.setClickable(true);
                        tv_send_code.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                        tv_send_code.setBackgroundResource(R.drawable.button_text_line_bg23);
                    }
                };
                cdt.start();

            }

            // Only the no-argument success callback is acted on; the response body and errors
            // change nothing on this screen.
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onError() {

            }
        });
    }


    @Override
    public FindPassContract.Presenter createPresenter() {
        // The activity context is kept by the presenter and passed on to the model's request.
        return new FindPassPresenter(mContext);
    }

    @Override
    public FindPassContract.View createView() {
        return this;
    }

    @Override
    public void getError(int errorCode) {

    }


    @Override
    public void login_forgot_password() {
        // Called only after the server answers with code "0". The screen closes once the toast is
        // shown.
        ToastUtil.showShortToast("找回密码成功，请重新登录");
        finish();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Gives the presenter this activity's lifecycle transformer, which the request is composed
        // with.
        return bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the views are released, so onTick and onFinish cannot run
        // against a destroyed screen.
        if (cdt != null) {
            cdt.cancel();
            cdt = null;
        }
        super.onDestroy();
    }


}
