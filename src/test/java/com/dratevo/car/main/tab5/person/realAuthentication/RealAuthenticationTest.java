/*
 * Drives the real-name authentication form in Robolectric against the test server, reaching it
 * from the profile screen as a user would. Each test makes a new user, opens the form through
 * open() and fills it through submit(). It checks the outcome on screen, as a dialog or a toast,
 * and also in that user's server record. The record is read while holding the shared State
 * monitor.
 */
package com.dratevo.car.main.tab5.person.realAuthentication;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.dratevo.car.App;
import com.dratevo.car.MainActivity;
import com.dratevo.car.R;
import com.dratevo.car.main.tab5.person.PersonActivity;
import com.dratevo.car.main.tab5.person.PersonTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.User;

/** Real-name authentication (RealAuthenticationActivity) as the profile's ll_real opens it. */
@RunWith(RobolectricTestRunner.class)
public class RealAuthenticationTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        // Called first, so the server is available before App.cleanAsPerson runs or any screen is
        // launched. Its return value is not needed here.
        server();
        App.cleanAsPerson();
    }

    private static View open() {
        PersonActivity p = launch(PersonActivity.class);
        // Waits up to 8 s for the not-verified label, so the click below lands on a profile that
        // has finished loading the user's status.
        assertTrue(idleUntil(() -> p.findViewById(R.id.tv_un_real).getVisibility() == View.VISIBLE, 8000));
        click(p.getWindow().getDecorView(), R.id.ll_real);
        // follow waits up to 3 s for the form to start and returns it. Its decor view is the root
        // that every later type and click call searches.
        return follow(RealAuthenticationActivity.class, 3000).getWindow().getDecorView();
    }

    private static void submit(View form, String name, String idNo) {
        type(form, R.id.et_realname, name);
        type(form, R.id.et_id_no, idNo);
        // The condition is never true, so idleUntil always spends its whole 520 ms, 20 ms beyond
        // the tap window.
        idleUntil(() -> false, 520); // DoubleUtils drops a tap within 500 ms (wall clock) of the last
        click(form, R.id.tv_submit);
    }

    /** Real-name authentication: name and ID number accepted; the account counts as verified. */
    @Test
    public void validNameAndIdVerifyTheAccount() {
        // The assertions below read this same User object without fetching it again, so u must be
        // the record the server updates.
        User u = PersonTest.freshUser();
        View form = open();
        submit(form, "李雷", "110101199003071233");
        // Success shows a dialog, not a toast. The wait passes once the newest dialog is showing
        // and its texts include the success message.
        assertTrue(idleUntil(() -> latestDialog() != null && latestDialog().isShowing()
                && visibleTexts(latestDialog().getWindow().getDecorView()).contains("认证成功!"), 8000));
        State st = server().state();
        synchronized (st) {
            assertEquals("1", u.is_realname_auth);
            assertEquals("李雷", u.realname);
        }
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Confirming starts MainActivity with CLEAR_TOP and SINGLE_TOP, so an existing main screen
        // is reused and the screens above it are cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());
    }

    /** An empty name, a wrong check digit and another account's ID number are refused. */
    @Test
    public void emptyNameBadIdAndTakenIdAreRefused() {
        User u = PersonTest.freshUser();
        View form = open();
        // A name of spaces alone is treated as empty. The form refuses it on the spot, so the
        // toast is read with no wait.
        submit(form, "  ", "110101199003071233");
        assertEquals("请填写你的真实姓名", ShadowToast.getTextOfLatestToast());
        // The same ID number with only its last digit changed fails the form's own check-digit
        // test, again with no wait.
        submit(form, "李雷", "110101199003071234");
        assertEquals("用户证件号错误", ShadowToast.getTextOfLatestToast());
        submit(form, "李雷", "31011519880512123X");
        // This number passes the form's checks but is refused by the server, so the toast only
        // comes after the reply; hence the wait.
        assertTrue(idleUntil(() -> "该身份证号已被其他账号认证".equals(ShadowToast.getTextOfLatestToast()), 8000));
        synchronized (server().state()) {
            // After all three refusals the account is still not verified.
            assertEquals("0", u.is_realname_auth);
        }
    }
}
