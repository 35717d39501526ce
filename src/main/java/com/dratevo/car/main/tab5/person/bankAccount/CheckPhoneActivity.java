/*
 * Verifies the user with an SMS code sent to the phone number held in App.getUserData(), then
 * routes on to a bank account screen. The intent extra type picks the destination: "1" leads to
 * BankAccountAddActivity, carrying an is_edit flag read from the same intent, and "2" leads to
 * BankAccountActivity. Sending a code swaps ll_layout1 for ll_layout2 and starts a 60-second
 * countdown that blocks re-sending. Submitting the typed code calls PostUrlUtils.checkCode and, on
 * success, opens the chosen screen and finishes. The countdown is cancelled whenever it is
 * replaced and in onDestroy.
 */
package com.dratevo.car.main.tab5.person.bankAccount;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.main.tab1.dialog.KnowDialog;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.StringUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;

/**
 * 身份验证
 */
public class CheckPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_phone2)
    TextView tv_phone2;
    @BindView(R.id.ll_layout1)
    LinearLayout ll_layout1;
    @BindView(R.id.ll_layout2)
    LinearLayout ll_layout2;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    private UserEntity userEntity;
    /**
     * Empty until initData finds user data; the send buttons refuse to send while it is empty.
     */
    private String phone = "";
    /**
     * The route selector from the intent. It is null when the extra is missing, which matches
     * neither "1" nor "2".
     */
    private String type = "";
    /**
     * Only one countdown exists at a time; a new send cancels the old one first.
     */
    private CountDownTimer countDownTimer;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("身份验证");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_check_phone;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        if (TextUtils.equals(type, "1")){
            // is_edit is read only for type "1", the one route that forwards it.
            is_edit = getIntent().getBooleanExtra("is_edit",false);
        }
        userEntity = App.getUserData();
        // Without user data there is no phone to verify. A dialog that back presses and outside
        // taps cannot dismiss shows the error, and its button closes the screen.
        if (userEntity != null) {
            phone = userEntity.getPhone();
            tv_phone.setText(StringUtils.changPhoneNumber(phone));
            tv_phone2.setText("+86  "+StringUtils.changPhoneNumber(phone));
        } else {
            KnowDialog dialog = new KnowDialog(mContext, "获取用户手机号失败");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setClickListener(new KnowDialog.ClickListener() {
                @Override
                public void onClick() {
                    finish();
                }
            });
            dialog.show();
        }
    }


    /**
     * Stays false unless type is "1" and the intent sets the flag.
     */
    private boolean is_edit = false;

    @Override
    public void initViews() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_send and tv_send_code share one path, so both send a code to the same stored
            // phone.
            case R.id.tv_send_code:
            case R.id.tv_send:
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (!TextUtils.isEmpty(phone)) {
                        sendCode(phone);
                    } else {
                        ToastUtil.showShortToast("获取用户手机号失败");
                    }
                }
                break;
            case R.id.tv_submit:
                if (!DoubleUtils.isFastDoubleClick()) {
                    // The code is not trimmed, so only a truly empty field is rejected here.
                    String code = et_code.getText().toString();
                    if (TextUtils.isEmpty(code)){
                        ToastUtil.showShortToast("请输入验证码");
                        return;
                    }
                    checkCode(code);
                }
                break;
        }
    }


    private void checkCode(String code) {
        PostUrlUtils.checkCode(mContext, phone, code, new PostUrlCallBack() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onSuccess() {
                // Any type other than "1" or "2" still finishes the screen after a correct code,
                // with no next screen.
                if (TextUtils.equals(type, "1")){
                    startActivity(new Intent(mContext, BankAccountAddActivity.class).putExtra("is_edit",is_edit));
                }else if (TextUtils.equals(type, "2")){
                    startActivity(BankAccountActivity.class);
                }
                finish();
            }

            @Override
            public void onError() {
                // Every failure from checkCode is shown as a wrong code.
                ToastUtil.showShortToast("验证码错误");
            }
        });
    }

    private void sendCode(String phone) {
        PostUrlUtils.sendCode(mContext, "1", phone, new PostUrlCallBack() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onSuccess() {
                ToastUtil.showShortToast("已发送验证码");
                // The first success replaces the phone prompt with the code entry layout; later
                // successes leave the layouts as they are.
                ll_layout1.setVisibility(View.GONE);
                ll_layout2.setVisibility(View.VISIBLE);
                tv_send_code.setTextColor(ContextCompat.getColor(mContext, R.color.c_C0));
                // Cancelling any running timer keeps two countdowns from writing to the same text
                // view.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Runs 60000 ms in total and ticks every 1000 ms. The label shows the whole
                // seconds left by integer division, so 42500 ms left shows 42.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {//总时间60s,间隔时间1s

                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_send_code.setText(millisUntilFinished / 1000 + "秒后重新获取");
                        // Clickability is turned off on every tick, so re-sending stays blocked
                        // for the whole countdown.
                        tv_send_code.setClickable(false);
                    }

                    @Override
                    public void onFinish() {
                        // Re-enables resend and restores the active text colour after the
                        // greyed-out countdown.
                        tv_send_code.setText("重新获取验证码");
                        tv_send_code.setClickable(true);
                        tv_send_code.setTextColor(ContextCompat.getColor(mContext, R.color.c2C5CCB));
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from touching the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }


}
