/*
 * Drives a phone-number login screen that switches between SMS-code and password modes and passes
 * the credentials to the presenter. The is_code flag decides which input row changeBg shows and
 * which presenter call doLogin makes. onClick checks the agreement checkbox, the phone length and
 * the code or password before calling doLogin. Sending a code goes through PostUrlUtils, and on
 * success it starts a 60-second countdown that disables the send button. The presenter answers
 * through login_login or login_login_password, and both end in loginSuccess, which stores the
 * user, opens push for its id and closes the screen.
 */
package com.dratevo.car.main.user;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dratevo.car.App;
import com.dratevo.car.MainActivity;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.main.user.findPass.FindPassActivity;
import com.dratevo.car.main.user.register.RegisterActivity;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.web.MyWebViewActivity;

import io.reactivex.ObservableTransformer;

public class LoginCodeActivity extends BaseActivity<LoginContract.View, LoginContract.Presenter> implements LoginContract.View, View.OnClickListener {
    /**
     * Static handle that getLayoutId sets and onDestroy clears, so it points at the live instance
     * and is null once the screen is destroyed.
     */
    public static LoginCodeActivity loginCodeActivity = null;

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.ll_pass)
    LinearLayout ll_pass;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.tv_user_agree)
    TextView tv_user_agree;
    @BindView(R.id.iv_select)
    ImageView iv_select;

    /**
     * The last values read from the inputs in onClick; doLogin and sendCode read these fields, not
     * the views.
     */
    private String phone = "";
    private String code = "";
    private String pass = "";
    /**
     * True means SMS-code login and false means password login; the toolbar confirm button flips
     * it, and changeBg, onClick and doLogin read it.
     */
    private boolean is_code = true;
    /**
     * Agreement checkbox state; sending a code and submitting are both refused until it is true.
     */
    private boolean isSelect = false;
    /**
     * The current resend countdown, kept so that a new send or onDestroy can cancel it.
     */
    private CountDownTimer countDownCounter;

    @Override
    public int getLayoutId() {
        // Sets the static handle as a side effect of supplying the layout.
        loginCodeActivity = this;
        return R.layout.activity_user_login_code;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching the views of a destroyed
        // activity.
        if (countDownCounter != null) {
            countDownCounter.cancel();
        }
        loginCodeActivity = null;
    }

    @Override
    public LoginContract.Presenter createPresenter() {
        return new LoginPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // This right-hand toolbar text is the mode switch handled under R.id.mTvConfirm in
        // onClick.
        mTvConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        // Applies the starting SMS-code mode, since is_code begins as true.
        changeBg();

        // The href values are not real URLs but keys that TextViewURLSpan.onClick matches to
        // choose which page to open.
        String userAgree = "我已阅读并同意<a style=\"text-decoration:none;\" href='user_agreement'>《平台服务协议》 </a>" +
                "和<a style=\"color:blue;text-decoration:none;\" href='privacy_policy'>  《平台隐私政策》</a>";

        tv_user_agree.setText(Html.fromHtml(userAgree));
        // LinkMovementMethod lets the clickable spans receive taps; without it the agreement links
        // would not respond.
        tv_user_agree.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tv_user_agree.getText();
        int ends = text.length();
        Spannable spann = (Spannable) tv_user_agree.getText();
        // Html.fromHtml produces URLSpans, and each one is replaced by a TextViewURLSpan over the
        // same character range that keeps the href as its key.
        URLSpan[] urlSpans = spann.getSpans(0, ends, URLSpan.class);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.clearSpans();//should clear old spans
        for (URLSpan urlSpan : urlSpans) {
            TextViewURLSpan myURLSpan = new TextViewURLSpan(urlSpan.getURL());
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its
            // edges.
            ssb.setSpan(myURLSpan, spann.getSpanStart(urlSpan), spann.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_user_agree.setText(ssb);
        tv_user_agree.setHighlightColor(Color.TRANSPARENT);  // 设置点击后的颜色为透明，否则会一直出现高亮

    }

    @Override
    public void initData() {

    }

    @Override
    public LoginContract.View createView() {
        return this;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View view) {
        // Hides the keyboard on every click, including clicks on ids that no case below handles.
        hideSoftKeyBoard();
        switch (view.getId()) {
            case R.id.mTvConfirm:
                // The debounce stops a fast double tap from flipping the mode twice and landing
                // back on the same mode.
                if (!DoubleUtils.isFastDoubleClick()) {
                    is_code = !is_code;
                    changeBg();
                }
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_find_pass:
                startActivity(FindPassActivity.class);
                break;
            case R.id.tv_send_code:
                if (!isSelect) {
                    ToastUtil.showShortToast("请先阅读并勾选《平台服务协议》和《平台隐私政策》");
                    return;
                }
                phone = et_phone.getText().toString().trim();
                // Only lengths under 11 are rejected, so longer input is not refused here.
                if (phone.length() < 11) {
                    ToastUtil.showShortToast("请输入正确的手机号");
                    return;
                }
                sendCode();
                break;
            case R.id.tv_submit:
                if (!isSelect) {
                    ToastUtil.showShortToast("请先阅读并勾选《平台服务协议》和《平台隐私政策》");
                    return;
                }
                phone = et_phone.getText().toString().trim();
                if (phone.length() < 11) {
                    ToastUtil.showShortToast("请输入正确的手机号");
                    return;
                }

                // Only the field for the current mode is read and checked; in code mode any
                // non-empty code passes and the password field is ignored.
                if (is_code) {
                    code = et_code.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.showShortToast("请输入验证码");
                        return;
                    }
                } else {
                    pass = et_pass.getText().toString().trim();
                    // A six-character password passes and a five-character one is rejected.
                    if (pass.length() < 6) {
                        ToastUtil.showShortToast("密码不能小于6位");
                        return;
                    }
                }
                doLogin();
                break;

            case R.id.iv_select:
                // Toggles the agreement flag and swaps the checkbox icon to match.
                isSelect = !isSelect;
                iv_select.setImageResource(isSelect ? R.mipmap.icon_select : R.mipmap.icon_un_select);
                break;
        }
    }

    /**
     * Sends the phone with either the code or the password, depending on is_code; onClick must
     * have filled these fields first.
     */
    private void doLogin(){
        if (is_code) {
            mPresenter.login_login(phone, code);
        } else {
            mPresenter.login_login_password(phone, pass);
        }
    }

    /**
     * The toolbar text names the other mode and the title names the current one, so in code mode
     * the button offers password login.
     */
    private void changeBg() {
        if (is_code) {
            ll_code.setVisibility(View.VISIBLE);
            ll_pass.setVisibility(View.GONE);
            mTvConfirm.setText("密码登录");
            mTvTitle.setText("验证码登录");
        } else {
            ll_code.setVisibility(View.GONE);
            ll_pass.setVisibility(View.VISIBLE);
            mTvConfirm.setText("验证码登录");
            mTvTitle.setText("密码登录");
        }
    }

    /*发送验证码到手机*/
    private void sendCode() {
        // Only the no-argument onSuccess changes the button; onSuccess(String) and onError leave
        // it as it was.
        PostUrlUtils.sendCode(mContext, "1", phone, new PostUrlCallBack() {
            @Override
            public void onSuccess() {
                ToastUtil.showShortToast("已发送验证码");

                tv_send_code.setTextColor(ContextCompat.getColor(mContext, R.color.c_97));
                tv_send_code.setBackgroundResource(R.drawable.button_cf6_bg20);
                // Cancelling an earlier timer keeps two countdowns from writing the label at once.
                if (countDownCounter != null) {
                    countDownCounter.cancel();
                }
                // Runs 60,000 ms in 1,000 ms ticks; integer division means 59,400 ms left shows as
                // 59.
                countDownCounter = new CountDownTimer(60 * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        tv_send_code.setText(millisUntilFinished / 1000 + " 秒");
                        // Disabling the button again on each tick keeps it unclickable for the
                        // whole countdown; onFinish enables it and switches to other colors.
                        tv_send_code.setClickable(false);
                    }

                    public void onFinish() {
                        tv_send_code.setText("再次发送");
                        tv_send_code.setClickable(true);
                        tv_send_code.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                        tv_send_code.setBackgroundResource(R.drawable.button_text_line_bg23);
                    }
                };
                countDownCounter.start();
            }

            @Override
            public void onSuccess(String msg) {
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void getError(int erroe) {

    }

    @Override
    public void login_login(UserEntity user) {
        loginSuccess(user);
    }

    @Override
    public void login_login_password(UserEntity user) {
        loginSuccess(user);
    }

    /**
     * A null user is ignored and the screen stays open; otherwise the user is saved, push is
     * opened for its user_id, the main screen is switched to page 0 if it exists, and this screen
     * closes.
     */
    private void loginSuccess(UserEntity user) {
        if (user != null) {
            ToastUtil.showShortToast("登录成功");
            App.saveAsPerson(user);
            App.openPush(user.getUser_id());
            if (MainActivity.mainActivity != null) {
                MainActivity.mainActivity.selectPage(0);
            }
            finish();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Supplies the lifecycle transformer that the presenter passes to the model, so requests
        // are tied to this activity's lifecycle.
        return bindToLifecycle();
    }


    /**
     * Replaces the HTML link spans; it draws them in the text_bg color with no underline and maps
     * its href key to a page opened in MyWebViewActivity.
     */
    private class TextViewURLSpan extends ClickableSpan {

        private String clickString;

        public TextViewURLSpan(String clickString) {
            this.clickString = clickString;
        }

        /**
         * TextPaint 画笔
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(mContext, R.color.text_bg));
            ds.setUnderlineText(false);
        }

        /**
         * Matches the href key from the HTML; the two known keys open different info pages under
         * Api.HOST_H5, and any other key does nothing.
         */
        @Override
        public void onClick(View widget) {
            // 点击事件
            if (clickString.equals("user_agreement")) {
                MyWebViewActivity.startAction(mContext, Api.HOST_H5 + "/infomation.html?id=5");
            } else if (clickString.equals("privacy_policy")) {
                MyWebViewActivity.startAction(mContext, Api.HOST_H5 + "/infomation.html?id=2");
            }

        }
    }

}
