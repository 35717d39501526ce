/*
 * Exercises the VIN car-model lookup under Robolectric, with server() run before each test so that
 * login, launch and post all talk to the test server. The first test fills the VIN from a picked
 * photo, queries it and follows to the info screen. It then asks the server's service list for
 * this user and checks that the query was recorded there. The second test checks the two refusals:
 * a local length check before any request, and the server's "no model" reply shown on the info
 * screen.
 */
package com.dratevo.car.main.tab3.model;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.main.tab3.ServiceTabTest;
import com.dratevo.car.main.tab3.maintenance.MaintenanceTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The car model by VIN (车型查询). */
@RunWith(RobolectricTestRunner.class)
public class ServiceModelTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        // server() runs before every test, ahead of any login, launch or post that needs it.
        server();
    }

    /** Car model by VIN: a photo gives the VIN, the query shows the model and its configuration. */
    @Test
    public void vinFromAPhotoShowsTheModelAndItsConfiguration() throws Exception {
        ServiceTabTest.loginFresh();
        ServiceModelActivity a = launch(ServiceModelActivity.class);
        View root = a.getWindow().getDecorView();
        // The picture selector must be allowed before the camera icon is tapped. The confirm in
        // the dialog that this tap opens is what leads to choosePicture.
        MaintenanceTest.allowPictureSelector();
        click(root, R.id.iv_camera);
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        MaintenanceTest.choosePicture();
        // Recognition fills et_vin later, not at once, so the test waits for exactly 17
        // characters. That is the length the second test shows the screen insists on.
        assertTrue(idleUntil(() -> a.et_vin.getText().length() == 17, 8000));
        assertEquals(View.VISIBLE, a.iv_pic.getVisibility());
        String vin = a.et_vin.getText().toString();
        click(root, R.id.tv_query);
        // A valid query finishes the input screen and starts ServiceModelInfoActivity, which
        // follow() then picks up within 3000 ms.
        assertTrue(a.isFinishing());

        ServiceModelInfoActivity info = follow(ServiceModelInfoActivity.class, 3000);
        assertTrue(idleUntil(() -> info.tv_car_name.getText().length() > 0, 8000));
        assertTrue(info.tv_guide_price.getText().toString().startsWith("新车指导价："));
        // More than 5 configuration rows are required, so a list holding only one or two entries
        // would fail.
        assertTrue(info.mRecyclerView.getAdapter().getItemCount() > 5);
        // The query must also be recorded on the server: this user's type 4, status 0 service
        // list, first page of 20, contains the recognised VIN.
        assertTrue(post("services", "get_list", "service_type", "4", "status", "0", "page_no", "1", "page_size", "20",
                "app_user_id", App.getAppUserId()).contains(vin));
    }

    /** A VIN must have 17 characters; a VIN the platform has no record of is refused by the server. */
    @Test
    public void shortOrUnknownVinIsRefused() {
        ServiceTabTest.loginFresh();
        ServiceModelActivity a = launch(ServiceModelActivity.class);
        // 16 characters, one short of 17, so the screen shows the toast and stays open instead of
        // querying.
        type(a.getWindow().getDecorView(), R.id.et_vin, "LFV3A28W8L301234");
        click(a.getWindow().getDecorView(), R.id.tv_query);
        assertEquals("请输入正确的VIN码", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // The info screen is launched directly with a well-formed 17-character VIN the server has
        // no record of, so it bypasses the input screen's length check.
        ServiceModelInfoActivity info = launch(new Intent(app(), ServiceModelInfoActivity.class).putExtra("vin", "LZZ1CLVB0AA000001"));
        assertTrue(idleUntil(() -> "未查询到该VIN码对应的车型".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // After the server's refusal the car name stays empty.
        assertEquals("", info.tv_car_name.getText().toString());
    }
}
