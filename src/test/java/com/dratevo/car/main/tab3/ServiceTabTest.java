package com.dratevo.car.main.tab3;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratevo.car.App;
import com.dratevo.car.MainActivity;
import com.dratevo.car.R;
import com.dratevo.car.main.tab3.AiPlate.AiPlateActivity;
import com.dratevo.car.main.tab3.AiPlate.add.AddAiPlateListActivity;
import com.dratevo.car.main.tab3.history.ServiceHistoryActivity;
import com.dratevo.car.main.tab3.maintenance.MaintenanceActivity;
import com.dratevo.car.main.user.LoginCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Services tab: its tiles from services_get_service_info and where each one leads. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
    }

    private static int phones;

    /** Registers a new user with a fresh phone number (SMS code from the server) and logs them in. */
    public static void loginFresh() {
        String phone = "1390000" + String.format("%04d", ++phones + (int) (System.nanoTime() % 5000));
        post("sms", "send_sms", "phone", phone, "sms_type", "2");
        post("login", "register", "phone", phone, "password", "123456", "code", server().state().lastSmsCode(phone),
                "province_name", "上海市", "city_name", "上海市");
        login(phone, "123456");
    }

    /** Answers the screen the activity started for a result (a picker of another area) with that result. */
    public static void answer(android.app.Activity a, Class<?> started, Intent data) {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(started.getName(), asked.intent.getComponent().getClassName());
        org.robolectric.Shadows.shadowOf(a).receiveResult(asked.intent, 1026, data);
        idleFor(100);
    }

    /** MainActivity with the Services tab selected and its tiles loaded. */
    static ServiceFragment openTab() {
        MainActivity main = launch(MainActivity.class);
        RecyclerView tabs = field(main, "rv_tab");
        assertTrue(idleUntil(() -> tabs.findViewHolderForAdapterPosition(2) != null, 5000));
        tabs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.fly_layout).performClick();
        ServiceFragment[] f = new ServiceFragment[1];
        assertTrue(idleUntil(() -> {
            for (Fragment x : main.getSupportFragmentManager().getFragments()) {
                if (x instanceof ServiceFragment) f[0] = (ServiceFragment) x;
            }
            return f[0] != null && f[0].rv_service.getAdapter() != null && f[0].rv_question.getAdapter().getItemCount() > 0;
        }, 8000));
        return f[0];
    }

    /** A field of another package's screen (the tab bar: fragments have an rv_tab of their own). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the tile at that place of that page, as the user would. */
    static void clickTile(ServiceFragment f, int page, int tile) {
        f.rv_service.scrollToPosition(page);
        idleFor(100);
        RecyclerView sub = f.rv_service.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.rv_sub);
        sub.findViewHolderForAdapterPosition(tile).itemView.findViewById(R.id.ll_layout).performClick();
    }

    /** The service tiles: seven tiles on two pages, the questions, and the record-query tile. */
    @Test
    public void tilesAndQuestionsShowAndTheRecordTileOpensItsQuery() {
        login("13800000001", "123456");
        ServiceFragment f = openTab();
        assertEquals(2, f.rv_service.getAdapter().getItemCount());
        assertTrue(String.join("|", visibleTexts(f.getView())).contains("出险报告"));
        assertEquals("维保记录能查到哪些内容？", ((com.dratevo.car.main.tab3.adapter.ServiceQuestionAdapter) f.rv_question.getAdapter())
                .getData().get(0).getQuestion());
        clickTile(f, 0, 1);
        MaintenanceActivity m = follow(MaintenanceActivity.class, 3000);
        assertEquals("出险报告", text(m.getWindow().getDecorView(), R.id.mTvTitle));
        clickTile(f, 1, 0);
        follow(ServiceHistoryActivity.class, 3000);
    }

    /** Tiles need a user; the AI plate tile opens the template list, or the intro when there is none. */
    @Test
    public void tilesNeedALoginAndTheAiPlateTileDependsOnTemplates() {
        App.cleanAsPerson();
        ServiceFragment f = openTab();
        clickTile(f, 0, 0);
        follow(LoginCodeActivity.class, 3000);
        clickTile(f, 0, 5);
        follow(LoginCodeActivity.class, 3000);

        login("13800000001", "123456");
        clickTile(f, 0, 5);
        follow(AddAiPlateListActivity.class, 5000);
        loginFresh();
        clickTile(f, 0, 5);
        follow(AiPlateActivity.class, 5000);
    }
}
