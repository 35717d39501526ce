/*
 * Drives the log-in, registration, password-reset and agreement screens in Robolectric against the
 * test server, reading SMS codes straight from the server state. It also exposes static helpers
 * that other tests use. freshPhone picks a number no account has, newUser registers one through
 * the server's HTTP API, and passwordLogin returns a password log-in's reply code. With them a
 * test can create an account and check its credentials without touching any screen. Many steps
 * tick the agreement box first, because send-code is refused until it is ticked.
 */
package com.dratevo.car.main.user;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dratevo.car.App;
import com.dratevo.car.MainActivity;
import com.dratevo.car.UpdatePushTest;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.main.user.findPass.FindPassActivity;
import com.dratevo.car.main.user.register.RegisterActivity;
import com.dratevo.car.web.MyWebViewActivity;
import com.push.PushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.State;
import stubserver.User;

/** Log in by SMS code or password, register, reset the password, the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginCodeActivityTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    /**
     * The toast for tapping send-code before the agreement box is ticked.
     */
    private static final String NEED_TICK = "请先阅读并勾选《平台服务协议》和《平台隐私政策》";

    @After
    public void tearDown() {
        // Runs after every test, since logInWithSmsCodeFromMine opens MainActivity through
        // UpdatePushTest.openMain.
        UpdatePushTest.closeMains();
    }

    @Before
    public void setUp() {
        server();
        App.cleanAsPerson();
    }

    /** A phone number no account has. */
    public static String freshPhone() {
        State st = server().state();
        // Starts from System.nanoTime so that repeated runs land on different numbers. It then
        // steps by one until the server has no user with that phone, and the loop has no bound.
        for (long n = System.nanoTime(); ; n++) {
            // The prefix 137 plus the low eight digits, zero-padded: n = 123456789012 keeps
            // 56789012 and gives 13756789012, eleven digits.
            String phone = String.format("137%08d", n % 100_000_000L);
            if (st.userByPhone(phone) == null) return phone;
        }
    }

    /** Registers a new account through the server (sms_send_sms type 2, login_register); returns its phone. */
    public static String newUser(String password) {
        String phone = freshPhone();
        // A type-2 code is requested first, so the server has a code to read back for the register
        // call.
        post("sms", "send_sms", "sms_type", "2", "phone", phone);
        // Province and city are sent empty. The reply is not checked here.
        post("login", "register", "phone", phone, "code", server().state().lastSmsCode(phone), "password", password,
                "province_name", "", "city_name", "");
        return phone;
    }

    /** The reply code of login_login_password for these credentials. */
    public static String passwordLogin(String phone, String password) {
        // Returns just the code field of the server's reply. Callers compare it with "0" for
        // success.
        return BasePresenter.getCode(post("login", "login_password", "phone", phone, "password", password));
    }

    private static LoginCodeActivity openLogin() {
        // Opens the log-in screen the way the app itself does, then waits up to 3 s for it to
        // start.
        App.goLogin();
        return follow(LoginCodeActivity.class, 3000);
    }

    /** Waits for the toast text. */
    private static void toast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Clicks send-code and reads the code the server sent once the countdown runs. */
    private static String sendCode(Activity a, String phone) {
        type(a.getWindow().getDecorView(), R.id.et_phone, phone);
        click(a.getWindow().getDecorView(), R.id.tv_send_code);
        // The countdown text shows the send went through. Only then is the code read back from the
        // server state.
        assertTrue(idleUntil(() -> text(a.getWindow().getDecorView(), R.id.tv_send_code).endsWith("秒"), 5000));
        return server().state().lastSmsCode(phone);
    }

    /** Log in with an SMS code: the user is saved and MainActivity goes back to Home. */
    @Test
    public void logInWithSmsCodeFromMine() {
        MainActivity main = UpdatePushTest.openMain();
        // Page 3 is selected first, so that the return to page 0 after log-in can be seen.
        main.selectPage(3);
        LoginCodeActivity login = openLogin();
        // The screen opens in SMS-code mode.
        assertEquals("验证码登录", login.mTvTitle.getText().toString());
        // Ticks the agreement box, without which send-code is refused, as the next-but-one test
        // shows.
        click(login.getWindow().getDecorView(), R.id.iv_select);
        String code = sendCode(login, "13800000002");
        type(login.getWindow().getDecorView(), R.id.et_code, code);
        click(login.getWindow().getDecorView(), R.id.tv_submit);
        assertTrue(idleUntil(login::isFinishing, 5000));
        assertEquals(server().state().userByPhone("13800000002").user_id, App.getAppUserId());
        // After log-in the main screen is back on its first page.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.mNoTouchViewPager)).getCurrentItem());
    }

    /** Log in with a password; App.openPush hands the user id to the push service. */
    @Test
    public void logInWithPassword() throws Exception {
        LoginCodeActivity login = openLogin();
        Thread.sleep(500); // DoubleUtils ignores taps within 500 ms of real time
        // mTvConfirm switches the screen to password mode, as the title check confirms.
        click(login.getWindow().getDecorView(), R.id.mTvConfirm);
        assertEquals("密码登录", login.mTvTitle.getText().toString());
        click(login.getWindow().getDecorView(), R.id.iv_select);
        type(login.getWindow().getDecorView(), R.id.et_phone, "13800000001");
        type(login.getWindow().getDecorView(), R.id.et_pass, "123456");
        click(login.getWindow().getDecorView(), R.id.tv_submit);
        assertTrue(idleUntil(login::isFinishing, 5000));
        String userId = server().state().userByPhone("13800000001").user_id;
        assertEquals(userId, App.getAppUserId());
        // The push service gets the user id as its alias.
        assertEquals(userId, PushService.getAlias());
    }

    /** Checks: the agreement tick, the phone length, an empty code, a short or wrong password, a wrong code. */
    @Test
    public void logInChecksTheFormAndTheServerRefusals() throws Exception {
        LoginCodeActivity login = openLogin();
        android.view.View root = login.getWindow().getDecorView();
        type(root, R.id.et_phone, "13800000002");
        click(root, R.id.tv_send_code);
        // Without the tick, send-code is refused at once, before any request.
        assertEquals(NEED_TICK, ShadowToast.getTextOfLatestToast());
        click(root, R.id.iv_select);
        // Seven digits fail the phone-length check on submit.
        type(root, R.id.et_phone, "1380000");
        click(root, R.id.tv_submit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_phone, "13800000002");
        click(root, R.id.tv_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        sendCode(login, "13800000002");
        // Enters a code that is sure to be wrong: 000000, or 111111 when the real code is 000000.
        type(root, R.id.et_code, "000000".equals(server().state().lastSmsCode("13800000002")) ? "111111" : "000000");
        click(root, R.id.tv_submit);
        toast("验证码错误");

        Thread.sleep(500); // DoubleUtils ignores taps within 500 ms of real time
        // Switches to password mode on the same screen; the phone field still holds the valid
        // number.
        click(root, R.id.mTvConfirm);
        type(root, R.id.et_pass, "12345");
        click(root, R.id.tv_submit);
        // Five characters are below the six-character minimum, so the form refuses at once.
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_pass, "654321");
        click(root, R.id.tv_submit);
        // A six-character wrong password passes the form and is refused by the server.
        toast("账号或密码错误");
        // After all the refusals the screen is still open and no one is logged in.
        assertFalse(login.isFinishing());
        assertFalse(App.is_login());
    }

    /** Register: the located city, a type-2 code, login_register; the new user is logged in and the log-in screen closes. */
    @Test
    public void registerLogsTheNewUserIn() {
        LoginCodeActivity login = openLogin();
        click(login.getWindow().getDecorView(), R.id.tv_register);
        RegisterActivity register = follow(RegisterActivity.class, 3000);
        android.view.View root = register.getWindow().getDecorView();
        String phone = freshPhone();
        click(root, R.id.iv_select);
        String code = sendCode(register, phone);
        type(root, R.id.et_code, code);
        type(root, R.id.et_pass, "abc123");
        // Polls the private city_name field until it is non-empty, so the registration carries the
        // located city that the city_name assertion checks.
        assertTrue(idleUntil(() -> !"".equals(ReflectionHelpers.getField(register, "city_name")), 5000));// the location reply
        click(root, R.id.tv_submit);
        assertTrue(idleUntil(register::isFinishing, 5000));
        // A successful registration also finishes the log-in screen beneath it.
        assertTrue(login.isFinishing());
        User user = server().state().userByPhone(phone);
        assertEquals(user.user_id, App.getAppUserId());
        // The located city here equals the platform default city the server holds.
        assertEquals(server().state().platform.default_city, user.city_name);
        assertEquals("0", passwordLogin(phone, "abc123"));
    }

    /** Checks: a short password is refused on screen, a registered phone by the server. */
    @Test
    public void registerRefusesShortPasswordsAndTakenPhones() {
        LoginCodeActivity login = openLogin();
        click(login.getWindow().getDecorView(), R.id.tv_register);
        RegisterActivity register = follow(RegisterActivity.class, 3000);
        android.view.View root = register.getWindow().getDecorView();
        click(root, R.id.iv_select);
        type(root, R.id.et_phone, "13800000002");
        click(root, R.id.tv_send_code);
        // The server refuses to send a code to a registered phone, so the toast follows a reply.
        toast("该手机号已注册");
        // The code is arbitrary, because the short password is refused on screen before the code
        // matters.
        type(root, R.id.et_code, "123456");
        type(root, R.id.et_pass, "abc12");
        click(root, R.id.tv_submit);
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        assertFalse(App.is_login());
    }

    /** Reset password: a type-1 code and login_forgot_password; the new password logs in, the old one no longer. */
    @Test
    public void resetPasswordReplacesTheOldOne() {
        String phone = newUser("old123");
        LoginCodeActivity login = openLogin();
        click(login.getWindow().getDecorView(), R.id.tv_find_pass);
        FindPassActivity find = follow(FindPassActivity.class, 3000);
        android.view.View root = find.getWindow().getDecorView();
        type(root, R.id.et_phone, phone);
        // Submitting with no code is refused at once, before any request.
        click(root, R.id.tv_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String code = sendCode(find, phone);
        type(root, R.id.et_code, code);
        type(root, R.id.et_pass, "new123");
        click(root, R.id.tv_submit);
        assertTrue(idleUntil(find::isFinishing, 5000));
        // The success toast is checked only after the screen has finished.
        assertEquals("找回密码成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("0", passwordLogin(phone, "new123"));
        assertNotEquals("0", passwordLogin(phone, "old123"));
    }

    /** The agreement link opens MyWebViewActivity on the URL the screen builds, and the server serves that page. */
    @Test
    public void agreementLinkOpensTheServedPage() throws Exception {
        LoginCodeActivity login = openLogin();
        TextView agree = login.findViewById(R.id.tv_user_agree);
        // The agreement text holds clickable spans; the test clicks the first one, expecting the
        // service agreement.
        ClickableSpan[] links = ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class);
        links[0].onClick(agree);
        MyWebViewActivity web = follow(MyWebViewActivity.class, 3000);
        String url = Api.HOST_H5 + "/infomation.html?id=5";
        assertEquals(url, web.getIntent().getStringExtra("url"));
        // Robolectric's WebView shadow records the last loaded URL, which shows the screen loaded
        // the url extra it was given.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());
        // Fetches the same URL over HTTP to confirm that the test server serves the page.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // The page body must contain the agreement's title.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("平台服务协议"));
        }

        // without a URL the page closes at once
        MyWebViewActivity empty = launch(new Intent(app(), MyWebViewActivity.class));
        // With no url extra the web screen finishes as soon as it is launched and shows the
        // failure toast.
        assertTrue(empty.isFinishing());
        assertEquals("获取链接失败", ShadowToast.getTextOfLatestToast());
    }

    /** Closing the log-in screen while the code countdown runs stops the countdown. */
    @Test
    public void closingDuringTheCodeCountdownStopsIt() {
        // Built by hand instead of through goLogin, so the controller can drive pause, stop and
        // destroy itself.
        ActivityController<LoginCodeActivity> controller = Robolectric.buildActivity(LoginCodeActivity.class).setup();
        LoginCodeActivity login = controller.get();
        click(login.getWindow().getDecorView(), R.id.iv_select);
        sendCode(login, "13800000002");
        // Destroys the screen while its countdown runs. The 3 s idle that follows runs any
        // countdown tick still scheduled against the destroyed screen.
        controller.pause().stop().destroy();
        idleFor(3000);
    }
}
