/*
 * Changes the user's phone number in three network steps. The send-code click requests a
 * verification code for the typed number and starts a 60-second countdown on the send button. The
 * submit click has the entered code checked, and only a successful check calls updatePhone to send
 * the new number to the phone-change endpoint. The phone and code fields carry the values read in
 * onClick into those later callbacks, and the CountDownTimer is cancelled before it is replaced
 * and again in onDestroy.
 */
package com.dratevo.car.main.tab5.setting.changePhone;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 修改手机号
 */
public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Send-code button; while the countdown runs it shows the seconds left and cannot be clicked.
     */
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    /**
     * Values read at the last click; checkCode and updatePhone use whatever these hold when their
     * callbacks fire.
     */
    private String phone = "";
    private String code = "";
    /**
     * Null until the first successful send, and set back to null in onDestroy.
     */
    private CountDownTimer timer;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("修改手机号");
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
        return R.layout.activity_tab5_setting_change_phone;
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
                // Only the length is checked, after trimming: "12345" is rejected, while any
                // string of 11 or more characters passes, digits or not.
                if (phone.length() < 11) {
                    ToastUtil.showShortToast("请输入正确的手机号");
                    return;
                }
                sendCode();
                break;

            case R.id.tv_submit:
                // Submit reads the number again rather than reusing the value from the last send,
                // so it checks the number currently typed.
                phone = et_phone.getText().toString().trim();
                if (phone.length() < 11) {
                    ToastUtil.showShortToast("请输入正确的手机号");
                    return;
                }

                code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast("请输入验证码");
                    return;
                }

                // The new number is saved only after the code check succeeds; see checkCode.
                checkCode();
                break;
        }
    }

    private void sendCode() {
        // Only the no-argument onSuccess reacts here; when onError is called, the button stays as
        // it was and can be tapped again.
        PostUrlUtils.sendCode(mContext, "2", phone, new PostUrlCallBack() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onSuccess() {
                ToastUtil.showShortToast("已发送验证码");
                // Greys the button out at once, before the first tick arrives.
                tv_send_code.setTextColor(ContextCompat.getColor(mContext, R.color.c_97));
                tv_send_code.setBackgroundResource(R.drawable.button_cf6_bg20);
                // Cancelling any earlier timer keeps two countdowns from writing to the same
                // button after a repeat send.
                if (timer != null) {
                    timer.cancel();
                }
                // 60000 ms in total with 1000 ms ticks; the seconds shown use integer division, so
                // 59400 ms left displays as 59.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_send_code.setText(millisUntilFinished / 1000 + " 秒");
                        tv_send_code.setClickable(false);
                    }

                    @Override
                    public void onFinish() {
                        // Restores the button's text, colours and clickability so that a new code
                        // can be requested.
                        tv_send_code.setText("再次发送");
                        tv_send_code.setClickable(true);
                        tv_send_code.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                        tv_send_code.setBackgroundResource(R.drawable.button_text_line_bg23);
                    }
                };
                timer.start();
            }

            @Override
            public void onError() {

            }
        });
    }

    private void checkCode() {
        // A passed check moves straight to updatePhone; a failed one only toasts and keeps the
        // entered values for another try.
        PostUrlUtils.checkCode(mContext, phone, code, new PostUrlCallBack() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onSuccess() {
                updatePhone();
            }

            @Override
            public void onError() {
                ToastUtil.showShortToast("验证码错误");
            }
        });
    }

    private void updatePhone() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The code goes only into the URL params; the service call itself receives just the phone
        // and the user id.
        String url = Api.getUrl(Api.WsMethod.user_change_phone, params);
        // The request runs on io and its result arrives on the main thread, where onNext shows
        // toasts and may finish the activity.
        Api
            .getApiService()
            .user_change_phone(url, phone, App.getAppUserId())
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new ProgressObserver(
                    mContext,
                    new ObserverResponseListener<String>() {
                        @Override
                        public void onNext(String response) {
                            // Code "0" means the number was changed and closes the screen;
                            // otherwise the server's message is shown.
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
                    false,
                    true,
                    "正在加载..."
                )
            );
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer touch the button after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
