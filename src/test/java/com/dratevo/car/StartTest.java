/*
 * Drives SplashActivity in Robolectric against the stub server and checks the three ways out of
 * its consent dialog. Agreeing records permission "1", shows the server's ad with a countdown,
 * hands over to MainActivity and walks its tabs. Refusing twice finishes the splash without
 * starting MainActivity. Leaving during the countdown starts nothing later.
 */
package com.dratevo.car;

import org.junit.Rule;
import org.junit.rules.TestRule;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;


import com.dratevo.car.utils.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The start: consent, the startup ad from the server, MainActivity with its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * After each test the rule destroys every activity started through launch or follow, and
     * before the next test it waits out the 500 ms tap guard.
     */
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        // server() starts the stub on first use and points Api.HOST at it, so it must run before
        // any splash is launched.
        server();
    }

    /**
     * Visible texts are joined with "|", so a contains check finds a string anywhere on the screen
     * but skips views off screen.
     */
    private static String screen(android.app.Activity a) {
        return String.join("|", visibleTexts(a.getWindow().getDecorView()));
    }

    @Test
    public void consentAgreedShowsTheAdThenEveryTabWithServerData() {
        SplashActivity splash = launch(SplashActivity.class);
        // Advances the looper clock 300 ms so the consent dialog is up before latestDialog is
        // read.
        idleFor(300);
        Dialog consent = latestDialog();
        assertTrue(consent.isShowing());
        click(consent.getWindow().getDecorView(), R.id.mTvConfirm);
        assertEquals("1", PreferencesManager.getInstance().getIs_Permission());

        // the splash ad (banner_type 2) arrives: cover and countdown show
        assertTrue(idleUntil(() -> splash.mTvTime.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.VISIBLE, splash.mIvCover.getVisibility());
        // Runs 4 s of looper time so the ad countdown can run out, after which the splash records
        // an intent for MainActivity.
        idleFor(4000);
        MainActivity main = follow(MainActivity.class, 5000);
        assertTrue(splash.isFinishing());

        // Home: the located city and the institutions' entries from the server
        assertTrue(idleUntil(() -> screen(main).contains("上海市") && screen(main).contains("优选商家"), 8000));
        String[] expected = {"竞拍场次", "汽车服务", "电话咨询"};
        // Tab positions 1 to 3 are paired with expected[tab - 1]; position 0 is Home, checked
        // above.
        for (int tab = 1; tab <= 3; tab++) {
            main.rv_tab.findViewHolderForAdapterPosition(tab).itemView.performClick();
            String want = expected[tab - 1];
            assertTrue(want, idleUntil(() -> screen(main).contains(want), 8000));
        }
        // The last tab clicked was 3, so the pager must be on page 3.
        assertEquals(3, main.mNoTouchViewPager.getCurrentItem());
        // Mine needs a user: a new user is sent to log in
        main.rv_tab.findViewHolderForAdapterPosition(4).itemView.performClick();
        follow(com.dratevo.car.main.user.LoginCodeActivity.class, 3000);
    }

    @Test
    public void consentRefusedTwiceClosesTheSplash() {
        SplashActivity splash = launch(SplashActivity.class);
        idleFor(300);
        // The first cancel brings up a second dialog; only the second cancel finishes the splash.
        click(latestDialog().getWindow().getDecorView(), R.id.mTvCancel);
        Dialog second = latestDialog();
        click(second.getWindow().getDecorView(), R.id.mTvCancel);
        idleFor(1000);
        assertTrue(splash.isFinishing());
        // Drains every recorded intent, comparing a missing component as "".
        for (Intent i; (i = nextStarted()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), i.getComponent() == null ? "" : i.getComponent().getClassName());
        }
        // A refusal leaves the preference empty instead of "1".
        assertEquals("", PreferencesManager.getInstance().getIs_Permission());
    }

    /** Leaving the splash during the ad countdown stops it: MainActivity is not started afterwards. */
    @Test
    public void leavingDuringTheAdCountdownStartsNothing() {
        // Built directly instead of through launch, so the rule does not track it and the test
        // destroys it itself below.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        idleFor(300);
        click(latestDialog().getWindow().getDecorView(), R.id.mTvConfirm);
        assertTrue(idleUntil(() -> splash.mTvTime.getVisibility() == View.VISIBLE, 5000));
        splash.onBackPressed();
        controller.pause().stop().destroy();
        // Five seconds of looper time outlasts the countdown, so a timer that survived destruction
        // would have recorded a MainActivity intent by now.
        idleFor(5000);
        for (Intent i; (i = nextStarted()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), i.getComponent() == null ? "" : i.getComponent().getClassName());
        }
    }
}
