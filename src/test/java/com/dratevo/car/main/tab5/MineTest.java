/*
 * Checks the Mine tab: the account header, its shortcuts and the paged "guess you like" car list.
 * openMine finds the bottom bar by its position beside the pager and clicks the fifth tab.
 * addOpenCars adds 10 cars to the shared server State so that the list spans two pages of 20. Each
 * test that adds cars removes them again in a finally block under the same lock, so later tests
 * see the seed data only. The like setting in PreferencesManager decides whether the list is
 * loaded at all.
 */
package com.dratevo.car.main.tab5;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.car.App;
import com.dratevo.car.MainActivity;
import com.dratevo.car.R;
import com.dratevo.car.entity.AuctionCarEntity;
import com.dratevo.car.main.tab5.coupon.CouponActivity;
import com.dratevo.car.main.tab5.order.OrderActivity;
import com.dratevo.car.main.tab5.person.PersonActivity;
import com.dratevo.car.main.tab5.person.PersonTest;
import com.dratevo.car.main.tab5.person.realAuthentication.RealAuthenticationActivity;
import com.dratevo.car.main.tab5.wallet.WalletActivity;
import com.dratevo.car.utils.PreferencesManager;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import stubserver.Car;
import stubserver.State;
import stubserver.User;

/** The Mine tab (MineNewFragment) as MainActivity's fifth tab shows it. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
        App.cleanAsPerson();
    }

    /** MainActivity with the Mine tab clicked in the bottom bar. */
    static MineNewFragment openMine() {
        MainActivity main = launch(MainActivity.class);
        // MainActivity's own rv_tab, beside the pager (the pages hold views of that id too)
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.mNoTouchViewPager).getParent();
        // Child 2 of the pager's parent is taken as the bottom tab bar. This depends on that
        // layout's child order, because findViewById would find a page's rv_tab instead.
        RecyclerView tabs = (RecyclerView) bar.getChildAt(2);
        // Position 4, the fifth tab, must be bound before its fly_layout can be clicked.
        assertTrue(idleUntil(() -> tabs.findViewHolderForAdapterPosition(4) != null, 5000));
        tabs.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.fly_layout).performClick();
        // The fragment is found by type among those attached. If none is found, the test fails
        // with an AssertionError instead of returning null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineNewFragment) return (MineNewFragment) f;
        }
        throw new AssertionError("no Mine fragment");
    }

    @SuppressWarnings("unchecked")
    private static List<AuctionCarEntity> cars(MineNewFragment mine) {
        return ((BaseQuickAdapter<AuctionCarEntity, ?>) mine.mRecyclerView.getAdapter()).getData();
    }

    /** Adds 10 copies of an open car to the server, ids from firstId on, and returns their ids. */
    private static List<String> addOpenCars(State st, int firstId) {
        // Takes any car that has not ended as the template and clones it 10 times through a Gson
        // JSON round trip, with ids firstId to firstId+9. findFirst().get() throws if no open car
        // exists. An id already in the map would replace that car.
        List<String> added = new ArrayList<>();
        // Adds happen under the lock on st, the same monitor the tests hold when they remove these
        // cars.
        synchronized (st) {
            Car model = st.cars.values().stream().filter(c -> !c.ended(st)).findFirst().get();
            for (int i = 0; i < 10; i++) {
                Car c = new Gson().fromJson(new Gson().toJson(model), Car.class);
                // plate_first_date is set straight from the template instead of coming from the
                // round trip.
                c.plate_first_date = model.plate_first_date;
                c.auction_car_id = String.valueOf(firstId + i);
                st.cars.put(c.auction_car_id, c);
                added.add(c.auction_car_id);
            }
        }
        return added;
    }

    /** Mine header and "guess you like": the account, the shortcuts, the car list paged by load-more. */
    @Test
    public void headerShowsTheAccountShortcutsOpenScreensAndLoadMoreAddsTheNextPage() {
        // 10 more open cars than the seed's 13: two pages of 20
        State st = server().state();
        // ids 9100 to 9109. The finally block removes them whatever the outcome.
        List<String> added = addOpenCars(st, 9100);
        try {
            login("13800000001", "123456");
            // "1" turns the car list on. The second test shows that "0" hides tv_like and leaves
            // the list empty.
            PreferencesManager.getInstance().setSettingLike("1");
            MineNewFragment mine = openMine();
            View root = mine.getView();
            // Both the header's bond amount and a full first page of 20 must arrive before the
            // header fields are checked.
            assertTrue(idleUntil(() -> text(root, R.id.tv_bond_amount).equals("10000.00") && cars(mine).size() == 20, 8000));
            assertEquals("张伟", text(root, R.id.tv_name));
            assertEquals("2", text(root, R.id.tv_coupon_num));
            assertEquals(View.VISIBLE, root.findViewById(R.id.tv_message_num).getVisibility());
            assertEquals(View.GONE, root.findViewById(R.id.rly_realname).getVisibility());
            assertEquals(View.VISIBLE, root.findViewById(R.id.iv_member).getVisibility());

            mine.refreshLayout.autoLoadMore();
            assertTrue(idleUntil(() -> cars(mine).size() > 20, 8000));
            HashSet<String> ids = new HashSet<>();
            cars(mine).forEach(c -> ids.add(c.getAuction_car_id()));
            // 13 seed cars plus 10 added makes 23. Page 1 holds 20, and page 2 must add exactly
            // the other 3, with no id repeated across the pages.
            assertEquals(23, ids.size());

            // Each shortcut must start its own screen. next keeps the last one, OrderActivity,
            // whose count extra must be 2.
            Object[][] shortcuts = {{R.id.iv_head, PersonActivity.class}, {R.id.ll_wallet, WalletActivity.class},
                    {R.id.ll_coupon, CouponActivity.class}, {R.id.mFly2, OrderActivity.class}};
            Intent next = null;
            for (Object[] s : shortcuts) {
                click(root, (Integer) s[0]);
                next = nextStarted();
                assertEquals(((Class<?>) s[1]).getName(), next.getComponent().getClassName());
            }
            assertEquals(2, next.getIntExtra("count", 0));
        } finally {
            synchronized (st) {
                added.forEach(st.cars::remove);
            }
        }
    }

    /** A plain user with "guess you like" switched off: the real-name prompt, no VIP mark, no car list. */
    @Test
    public void plainUserSeesTheRealNamePromptAndNoListWhenSwitchedOff() {
        User u = PersonTest.freshUser();
        // "0" switches the list off, so tv_like is GONE and no cars load.
        PreferencesManager.getInstance().setSettingLike("0");
        MineNewFragment mine = openMine();
        View root = mine.getView();
        // The wait for the fresh user's nickname shows the header has loaded before the other
        // views are checked.
        assertTrue(idleUntil(() -> text(root, R.id.tv_name).equals(u.nickname), 8000));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rly_realname).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.iv_member).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_like).getVisibility());
        assertTrue(cars(mine).isEmpty());
        click(root, R.id.rly_realname);
        assertEquals(RealAuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A later page that comes back empty keeps the rows already loaded. */
    @Test
    public void emptyLaterPageKeepsTheLoadedCars() {
        State st = server().state();
        List<String> added = addOpenCars(st, 9200);
        try {
            login("13800000001", "123456");
            PreferencesManager.getInstance().setSettingLike("1");
            MineNewFragment mine = openMine();
            assertTrue(idleUntil(() -> cars(mine).size() == 20, 8000));
            // Once page 1 is full, the 10 extra cars are removed, leaving 13. Page 2, which starts
            // at row 21, then comes back empty.
            synchronized (st) {
                added.forEach(st.cars::remove);
            }
            mine.refreshLayout.autoLoadMore();
            // This wait is not asserted. It only gives load-more time to end in either of the two
            // finished states.
            idleUntil(() -> mine.refreshLayout.getState() == RefreshState.LoadFinish || mine.refreshLayout.getState() == RefreshState.None, 5000);
            assertEquals(20, cars(mine).size());
        } finally {
            // Removing again does no harm: Map.remove on a key that is no longer there changes
            // nothing.
            synchronized (st) {
                added.forEach(st.cars::remove);
            }
        }
    }
}
