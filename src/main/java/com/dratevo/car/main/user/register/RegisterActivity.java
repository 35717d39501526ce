/*
 * Registration screen. A ticked agreement box (isSelect) is required before a code can be sent or
 * the form submitted, and the eye icon switches the password between hidden and plain text.
 * initData fetches the user's home province and city, which are submitted with phone, code and
 * password. Sending a code uses type "2" and the same 60-second countdown as password recovery. A
 * non-null user from the presenter closes the login screen if it is open, moves the main screen to
 * page 0, saves the user, enables push for the user id, and then finishes.
 */
package com.dratevo.car.main.user.register;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dratevo.car.App;
import com.dratevo.car.MainActivity;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.main.user.LoginCodeActivity;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.web.MyWebViewActivity;

import io.reactivex.ObservableTransformer;

public class RegisterActivity extends BaseActivity<RegisterContract.View, RegisterContract.Presenter> implements RegisterContract.View, View.OnClickListener {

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
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.tv_user_agree)
    TextView tv_user_agree;
    @BindView(R.id.iv_select)
    ImageView iv_select;

    /**
     * Filled in by getHomeCity. They stay as empty strings if that request has not returned or
     * could not be parsed, and are submitted as they are.
     */
    private String province_name = "", city_name = "";

    private String phone = "", code = "", pass = "";
    /**
     * show_pass means the password is shown in plain text; isSelect means the agreement box is
     * ticked. Both start false, matching a hidden password and an unticked box.
     */
    private boolean show_pass = false, isSelect = false;

    /**
     * Shared countdown for the send-code button; onDestroy cancels it.
     */
    private CountDownTimer cdt;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_register;
    }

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
        mTvTitle.setText("注册账号");
    }

    @Override
    public void initViews() {
        // The href values "user_agreement" and "privacy_policy" are not web addresses. They are
        // keys that TextViewURLSpan.onClick matches to pick which page to open.
        String message = "我已阅读并同意" + "<a style=\"text-decoration:none;\" href='user_agreement'>《平台服务协议》 </a>" + "和" + "<a style=\"color:blue;text-decoration:none;\" href='privacy_policy'> " + " 《平台隐私政策》</a>";
        tv_user_agree.setText(Html.fromHtml(message));
        // Without this movement method, taps on the clickable spans would not reach their onClick.
        tv_user_agree.setMovementMethod(LinkMovementMethod.getInstance());
        // Swap the HTML link spans for spans that open the in-app pages
        CharSequence text = tv_user_agree.getText();
        int ends = text.length();
        // The cast works because setting a movement method keeps the TextView's text in a
        // Spannable buffer.
        Spannable my_spannable = (Spannable) tv_user_agree.getText();
        URLSpan[] urls = my_spannable.getSpans(0, ends, URLSpan.class);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Removes every span from the copy, including the original URLSpans. Start and end offsets
        // are still read from my_spannable, which keeps them.
        style.clearSpans();
        for (URLSpan url : urls) {
            TextViewURLSpan myURLSpan = new TextViewURLSpan(url.getURL());
            // Each replacement span covers exactly the range of the link it replaces, so only the
            // two bracketed titles respond to taps.
            style.setSpan(myURLSpan, my_spannable.getSpanStart(url), my_spannable.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_user_agree.setText(style);
        // Stops a coloured highlight from flashing over a link when it is tapped.
        tv_user_agree.setHighlightColor(Color.TRANSPARENT);

    }

    @Override
    public void initData() {
        // Started when the screen opens so province and city are usually ready before the user
        // submits.
        getHomeCity();
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every handled tap, before the branch for the tapped view runs.
        hideSoftKeyBoard();
        switch (view.getId()) {
            case R.id.iv_select://是否选择协议
                isSelect = !isSelect;
                iv_select.setImageResource(isSelect?R.mipmap.icon_select:R.mipmap.icon_un_select);
                break;
            case R.id.iv_eye://是否显示隐藏密码
                show_pass = !show_pass;
                if (show_pass) {
                    iv_eye.setImageResource(R.mipmap.icon_eye_open);
                    et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_eye.setImageResource(R.mipmap.icon_eye_close);
                    et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                et_pass.setSelection(et_pass.getText().toString().length());
                break;

            case R.id.tv_send_code:
                // The agreement must be ticked before a code can be requested; submit checks the
                // same flag.
                if (!isSelect){
                    ToastUtil.showShortToast("请先阅读并勾选《平台服务协议》和《平台隐私政策》");
                    return;
                }
                phone = et_phone.getText().toString().trim();
                if (phone.length() < 11) {
                    ToastUtil.showShortToast("请输入正确的手机号");
                    return;
                }
                sendCode();
                break;
            case R.id.tv_submit:
                if (!isSelect){
                    ToastUtil.showShortToast("请先阅读并勾选《平台服务协议》和《平台隐私政策》");
                    return;
                }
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
                pass = et_pass.getText().toString().trim();
                if (pass.length() < 6) {
                    ToastUtil.showShortToast("密码不能小于6位");
                    return;
                }
                // province_name and city_name may still be empty here if getHomeCity has not
                // finished.
                mPresenter.login_register(phone, code, pass, province_name, city_name);
                break;
        }
    }


    private void sendCode() {
        // Type "2" marks a registration code, as opposed to "1" on the recovery screen.
        PostUrlUtils.sendCode(mContext, "2", phone, new PostUrlCallBack() {
            @Override
            public void onSuccess() {
                ToastUtil.showShortToast("已发送验证码");
                tv_send_code.setTextColor(ContextCompat.getColor(mContext, R.color.c_97));
                tv_send_code.setBackgroundResource(R.drawable.button_cf6_bg20);
                // Cancelling the earlier timer keeps only one countdown writing the button label.
                if (cdt != null) {
                    cdt.cancel();
                }
                // Same 60-second, one-tick-per-second countdown as password recovery. For example,
                // 30 000 ms left shows "30 秒".
                cdt = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_send_code.setText((millisUntilFinished / 1000) + " 秒");
                        tv_send_code.setClickable(false);
                    }

                    @Override
                    public void onFinish() {
                        tv_send_code.setText("再次发送");
                        tv_send_code.setClickable(true);
                        tv_send_code.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                        tv_send_code.setBackgroundResource(R.drawable.button_text_line_bg23);
                    }
                };
                cdt.start();
            }

            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onError() {

            }
        });
    }


    private void getHomeCity() {
        PostUrlUtils.getHomeCity(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // The fields are overwritten only when parsing produces an object; otherwise the
                // earlier values stay.
                CategoryEntity category = gson.fromJson(getData(response), CategoryEntity.class);
                if (category != null) {
                    province_name = category.getProvince_name();
                    city_name = category.getCity_name();

                }
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public RegisterContract.Presenter createPresenter() {
        return new RegisterPresenter(mContext);
    }

    @Override
    public RegisterContract.View createView() {
        return this;
    }

    @Override
    public void getError(int errorCode) {

    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onDestroy() {
        if (cdt != null) {
            // Stops the countdown so its callbacks do not touch views after the screen is
            // destroyed.
            cdt.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void login_register(UserEntity userEntity) {
        // A null user does nothing at all: no toast appears and the screen stays open.
        if (userEntity != null) {
            ToastUtil.showShortToast("注册成功");
            // Uses static references to other screens. Each one is acted on only if it currently
            // exists.
            if (LoginCodeActivity.loginCodeActivity != null) {
                LoginCodeActivity.loginCodeActivity.finish();
            }
            if (MainActivity.mainActivity != null) {
                MainActivity.mainActivity.selectPage(0);
            }
            // The user is saved first, then push is enabled with that user's id, and the screen
            // closes last.
            App.saveAsPerson(userEntity);
            App.openPush(userEntity.getUser_id());
            finish();
        }


    }


    /**
     * Replacement for the HTML links. It stores the href key and opens the matching in-app web
     * page instead of a browser.
     */
    private class TextViewURLSpan extends ClickableSpan {
        private String clickString = "";

        public TextViewURLSpan(String clickString) {
            this.clickString = clickString;
        }

        @Override
        public void onClick(View widget) {
            // Any key other than these two does nothing. The two pages differ only in the id query
            // parameter on Api.HOST_H5.
            if (clickString.equals("user_agreement")) {
                //用户协议
                MyWebViewActivity.startAction(mContext, Api.HOST_H5 + "/infomation.html?id=5");
            } else if (clickString.equals("privacy_policy")) {
                //隐私政策
                MyWebViewActivity.startAction(mContext, Api.HOST_H5 + "/infomation.html?id=2");
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws both links in the app's text colour with no underline, replacing the default
            // link styling.
            ds.setColor(ContextCompat.getColor(mContext,R.color.text_bg));
            ds.setUnderlineText(false);
        }
    }


}
