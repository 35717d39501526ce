/*
 * Tests the business city and address screen reached from the profile, against the stub server,
 * for a real-name-verified user. The test starts from the city given at sign-up. An empty address
 * is refused, and a city picked from the dialog's default selection is saved with a new address.
 * The saved values are checked on the stub user and on the app's cached user data.
 */
package com.dratevo.car.main.tab5.person.cityManagement;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.main.tab5.person.PersonActivity;
import com.dratevo.car.main.tab5.person.businessAuth.BusinessAuthTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.User;

/** The business city and address (CityManagementActivity) as the profile's ll_city opens it. */
@RunWith(RobolectricTestRunner.class)
public class CityManagementTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
        App.cleanAsPerson();
    }

    /** Business city and address: a city picked from the location list and an address saved. */
    @Test
    public void cityPickedAndAddressSaved() {
        User u = BusinessAuthTest.verifiedUser();
        PersonActivity p = launch(PersonActivity.class);
        View profile = p.getWindow().getDecorView();
        // The profile shows province and city joined by a space, as they were set when the user
        // was added.
        assertTrue(idleUntil(() -> text(profile, R.id.tv_city).equals("上海市 上海市"), 8000));
        click(profile, R.id.ll_city);
        Activity city = follow(CityManagementActivity.class, 3000);
        View form = city.getWindow().getDecorView();
        assertEquals("上海市 上海市", text(form, R.id.tv_city));

        // Clearing the address makes the first submit stop at the address check.
        type(form, R.id.et_address, "");
        click(form, R.id.tv_submit);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());

        click(form, R.id.tv_city);
        assertTrue(idleUntil(() -> latestDialog() != null && latestDialog().isShowing()
                && visibleTexts(latestDialog().getWindow().getDecorView()).contains("选择经营城市"), 8000));
        // The dialog's default selection is accepted, and the next assertion expects it to differ
        // from the starting city.
        click(latestDialog().getWindow().getDecorView(), R.id.tv_submit);
        String picked = text(form, R.id.tv_city);
        assertNotEquals("上海市 上海市", picked);
        type(form, R.id.et_address, "朝阳区建国路 1 号");
        idleUntil(() -> false, 520); // DoubleUtils drops a tap within 500 ms (wall clock) of the last
        click(form, R.id.tv_submit);
        assertTrue(idleUntil(city::isFinishing, 8000));
        synchronized (server().state()) {
            // The stub user stores province and city separately, and joined with a space they
            // match the label.
            assertEquals(picked, u.province_name + " " + u.city_name);
            assertEquals("朝阳区建国路 1 号", u.address);
        }
        // The app's cached user data is updated as well as the server's copy.
        assertEquals("朝阳区建国路 1 号", App.getUserData().getAddress());
    }
}
