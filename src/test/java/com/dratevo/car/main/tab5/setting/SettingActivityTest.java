/*
 * Walks the settings screens from the main screen against the test server and checks each change
 * by logging in again through the server's password endpoint. The first test chains cache
 * clearing, the about page, a password change, a phone change, log-out and account deletion in one
 * session. Each of those steps relies on the state the step before it left. The second test opens
 * the password and phone screens directly and checks their refusals. Account creation and
 * credential checks use static helpers from LoginCodeActivityTest.
 */
package com.dratevo.car.main.tab5.setting;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static com.dratevo.car.main.user.LoginCodeActivityTest.freshPhone;
import static com.dratevo.car.main.user.LoginCodeActivityTest.newUser;
import static com.dratevo.car.main.user.LoginCodeActivityTest.passwordLogin;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratevo.car.App;
import com.dratevo.car.MainActivity;
import com.dratevo.car.UpdatePushTest;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.main.tab5.setting.account.AccountActivity;
import com.dratevo.car.main.tab5.setting.changPass.ChangPassActivity;
import com.dratevo.car.main.tab5.setting.changePhone.ChangePhoneActivity;
import com.dratevo.car.main.user.LoginCodeActivity;
import com.dratevo.car.web.MyWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Settings: cache, change password, change phone, log out, delete the account (and its web pages). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @After
    public void tearDown() {
        // Runs after every test, because openSettings starts MainActivity through
        // UpdatePushTest.openMain.
        UpdatePushTest.closeMains();
    }

    @Before
    public void setUp() {
        server();
    }

    private static View root(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits for the toast text. */
    private static void toast(String text) {
        // Waits up to 5 s because server replies arrive later. If the wait times out, the assert
        // then reports the toast that was actually shown.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Home → Mine → 设置, as a user reaches it. */
    private static SettingActivity openSettings() {
        MainActivity main = UpdatePushTest.openMain();
        // The bottom tab bar has no id of its own, so it is taken as the last child of the view
        // pager's parent.
        ViewGroup bottom = (ViewGroup) main.findViewById(R.id.mNoTouchViewPager).getParent();
        RecyclerView tabs = (RecyclerView) bottom.getChildAt(bottom.getChildCount() - 1);
        idleFor(100);
        // Adapter position 4 is the fifth tab, the Mine page that holds ll_setting. The 100 ms
        // idle first gives the RecyclerView time to lay out its holders, since
        // findViewHolderForAdapterPosition returns null for an item that is not laid out.
        tabs.findViewHolderForAdapterPosition(4).itemView.performClick();
        idleFor(1000); // MainActivity's real-name prompt for the new user comes up now, not over a later dialog
        click(root(main), R.id.ll_setting);
        return follow(SettingActivity.class, 3000);
    }

    private static String sendCode(android.app.Activity a, String phone) {
        type(root(a), R.id.et_phone, phone);
        click(root(a), R.id.tv_send_code);
        // The countdown text shows the send went through. Only then is the code the server
        // recorded for this phone read back.
        assertTrue(idleUntil(() -> text(root(a), R.id.tv_send_code).endsWith("秒"), 5000));
        return server().state().lastSmsCode(phone);
    }

    /** Each setting in turn; the next log-in sees every change. */
    @Test
    public void settingsChangeWhatTheNextLogInSees() throws Exception {
        // newUser registers an unused phone through the server with password old123, and login
        // signs the app in as that account.
        String phone = newUser("old123");
        login(phone, "old123");
        // A 3 KB file in the cache directory makes sure tv_cache shows a nonzero size before it is
        // cleared.
        Files.write(new File(app().getCacheDir(), "pictures.bin").toPath(), new byte[3 * 1024]);
        SettingActivity setting = openSettings();
        assertNotEquals("0KB", text(root(setting), R.id.tv_cache));
        click(root(setting), R.id.ll_cache);
        // The label is checked straight after the click, with no wait, so clearing and relabelling
        // happen within the click.
        assertEquals("0KB", text(root(setting), R.id.tv_cache));
        assertFalse(new File(app().getCacheDir(), "pictures.bin").exists()); // Glide may write its own cache again at once

        click(root(setting), R.id.ll_about);
        // About opens the web screen with the H5 host's information page, id 4, as its url extra.
        assertEquals(Api.HOST_H5 + "/infomation.html?id=4", follow(MyWebViewActivity.class, 3000).getIntent().getStringExtra("url"));

        click(root(setting), R.id.ll_account);
        AccountActivity account = follow(AccountActivity.class, 3000);
        click(root(account), R.id.ll_chang_pass);
        ChangPassActivity pass = follow(ChangPassActivity.class, 3000);
        type(root(pass), R.id.et_old_pass, "old123");
        type(root(pass), R.id.et_new_pass, "new123");
        type(root(pass), R.id.et_re_pass, "new123");
        Thread.sleep(500); // DoubleUtils ignores taps within 500 ms of real time
        click(root(pass), R.id.tv_submit);
        // The password screen finishes only when the change succeeds, so the server already holds
        // the new password by the next line.
        assertTrue(idleUntil(pass::isFinishing, 5000));
        // passwordLogin returns the server's reply code, and these tests treat "0" as success. The
        // new password must log in and the old one must not.
        assertEquals("0", passwordLogin(phone, "new123"));
        assertNotEquals("0", passwordLogin(phone, "old123"));

        // The account screen is still open beneath the finished password screen, so its root is
        // clicked again.
        click(root(account), R.id.ll_change_phone);
        ChangePhoneActivity change = follow(ChangePhoneActivity.class, 3000);
        String newPhone = freshPhone();
        type(root(change), R.id.et_code, sendCode(change, newPhone));
        click(root(change), R.id.tv_submit);
        assertTrue(idleUntil(change::isFinishing, 5000));
        assertEquals("0", passwordLogin(newPhone, "new123"));
        // After the change the account answers only to the new phone, still with the password set
        // above.
        assertNotEquals("0", passwordLogin(phone, "new123"));

        click(root(setting), R.id.tv_exit);
        // The exit tap opens a confirm dialog. Confirming signs the app out, finishes settings and
        // brings up the code log-in screen.
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        assertFalse(App.is_login());
        assertTrue(setting.isFinishing());
        follow(LoginCodeActivity.class, 3000);

        login(newPhone, "new123");
        // The previous settings screen has finished, so this logs in with the changed phone and
        // password and walks to settings again.
        setting = openSettings();
        click(root(setting), R.id.ll_account);
        account = follow(AccountActivity.class, 3000);
        click(root(account), R.id.ll_delete);
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        // Unlike log-out, deletion waits for the server reply before the account screen finishes.
        assertTrue(idleUntil(account::isFinishing, 5000));
        assertTrue(setting.isFinishing());
        assertFalse(App.is_login());
        // The server no longer holds the account, and its credentials no longer log in.
        assertNull(server().state().userByPhone(newPhone));
        assertNotEquals("0", passwordLogin(newPhone, "new123"));
        follow(LoginCodeActivity.class, 3000);
    }

    /** Checks: unequal new passwords, a wrong old password, a short phone, a wrong code; nothing changes. */
    @Test
    public void changesAreRefusedOnMistakes() throws Exception {
        String phone = newUser("old123");
        login(phone, "old123");
        // The screens are launched directly here, since the refusals need no navigation.
        ChangPassActivity pass = launch(ChangPassActivity.class);
        type(root(pass), R.id.et_old_pass, "old123");
        type(root(pass), R.id.et_new_pass, "new123");
        // The repeat differs from the new password, so the form refuses before any request and the
        // toast is read at once.
        type(root(pass), R.id.et_re_pass, "new124");
        Thread.sleep(500); // DoubleUtils ignores taps within 500 ms of real time
        click(root(pass), R.id.tv_submit);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // The old password is now wrong while the new ones match. This passes the form but is
        // refused by the server, so toast() waits for the reply.
        type(root(pass), R.id.et_old_pass, "bad123");
        type(root(pass), R.id.et_re_pass, "new123");
        Thread.sleep(500); // DoubleUtils ignores taps within 500 ms of real time
        click(root(pass), R.id.tv_submit);
        toast("原密码错误");
        assertFalse(pass.isFinishing());

        ChangePhoneActivity change = launch(ChangePhoneActivity.class);
        // Seven digits fail the phone check, so send-code is refused before any request.
        type(root(change), R.id.et_phone, "1370000");
        click(root(change), R.id.tv_send_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        String newPhone = freshPhone();
        String code = sendCode(change, newPhone);
        // The code is forced to be wrong: 000000 is entered, or 111111 when the real code happens
        // to be 000000.
        type(root(change), R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        click(root(change), R.id.tv_submit);
        toast("验证码错误");
        assertFalse(change.isFinishing());
        // Neither refusal changed anything: the old password still logs in and the new phone has
        // no account.
        assertEquals("0", passwordLogin(phone, "old123"));
        assertNull(server().state().userByPhone(newPhone));
    }
}
