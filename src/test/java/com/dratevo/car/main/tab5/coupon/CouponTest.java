/*
 * Seeds coupons straight into the stub server's state and checks how CouponActivity's three tabs
 * sort them by status. give() adds one coupon for a user from the first coupon template. rows()
 * reads a tab's adapter data through the pager adapter's getItem, and selectTab taps the tab
 * strip. setUp cleans the app before each test. The second test builds the activity with its own
 * controller so it can recreate it and tear it down, and removes its seeded user afterwards.
 */
package com.dratevo.car.main.tab5.coupon;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.car.App;
import com.dratevo.car.MainActivity;
import com.dratevo.car.R;
import com.dratevo.car.entity.CouponEntity;
import com.dratevo.car.main.tab5.person.PersonTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.State;
import stubserver.User;
import stubserver.UserCoupon;

/** My coupons (CouponActivity with its three CouponFragment tabs) as Mine's ll_coupon opens it. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
        App.cleanAsPerson();
    }

    /**
     * Each coupon starts ten days before the state's clock (864,000,000 ms earlier) and ends at
     * endMillis. The template is the first key in couponTemplates' key set, so the state must hold
     * at least one template.
     */
    private static void give(User u, String status, long endMillis) {
        State st = server().state();
        synchronized (st) {
            UserCoupon c = new UserCoupon();
            c.user_id = u.user_id;
            c.coupon_template_id = st.couponTemplates.keySet().iterator().next();
            c.status = status;
            c.start_millis = st.now() - 86_400_000L * 10;
            c.end_millis = endMillis;
            st.addCoupon(c);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<CouponEntity> rows(CouponActivity a, int tab) {
        // The fragment comes from the FragmentPagerAdapter's getItem for the tab. Its list is read
        // through the BaseQuickAdapter's data, not through bound views.
        CouponFragment f = (CouponFragment) ((androidx.fragment.app.FragmentPagerAdapter) a.viewPager.getAdapter()).getItem(tab);
        return ((BaseQuickAdapter<CouponEntity, ?>) f.mRecyclerView.getAdapter()).getData();
    }

    private static void selectTab(CouponActivity a, int tab) {
        a.rv_tab.findViewHolderForAdapterPosition(tab).itemView.findViewById(R.id.ll_layout).performClick();
    }

    /** Coupons: each tab lists the coupons of its status; an unused one offers "use", which opens the auctions. */
    @Test
    public void tabsListCouponsByStatusAndAnUnusedOneIsUsable() {
        User u = PersonTest.freshUser();
        long now = server().state().now();
        // Three coupons are seeded: status "1" ending in 30 days, status "2" ending in 30 days,
        // and status "1" that ended a day ago.
        give(u, "1", now + 86_400_000L * 30);
        give(u, "2", now + 86_400_000L * 30);
        give(u, "1", now - 86_400_000L);
        CouponActivity a = launch(CouponActivity.class);
        idleFor(500); // the first tab loads after a 300 ms timer
        // Both status "1" coupons are seeded, but only one is listed, because the other's end time
        // has already passed.
        assertTrue(idleUntil(() -> rows(a, 0).size() == 1, 8000));
        assertEquals("1", rows(a, 0).get(0).getStatus());
        for (int tab = 1; tab <= 2; tab++) {
            selectTab(a, tab);
            int t = tab;
            assertTrue(idleUntil(() -> rows(a, t).size() == 1, 8000));
            // Tab 1 expects status "2" and tab 2 expects "3". The expired status "1" coupon
            // therefore comes back as "3" and appears on the third tab.
            assertEquals(String.valueOf(tab + 1), rows(a, t).get(0).getStatus());
        }
        RecyclerView expired = ((CouponFragment) ((androidx.fragment.app.FragmentPagerAdapter) a.viewPager.getAdapter()).getItem(2)).mRecyclerView;
        assertTrue(idleUntil(() -> expired.findViewHolderForAdapterPosition(0) != null, 3000));
        // An expired row hides its use button as INVISIBLE, which keeps its space. An unused row
        // shows it as VISIBLE.
        assertEquals(View.INVISIBLE, expired.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user).getVisibility());

        selectTab(a, 0);
        RecyclerView unused = ((CouponFragment) ((androidx.fragment.app.FragmentPagerAdapter) a.viewPager.getAdapter()).getItem(0)).mRecyclerView;
        assertTrue(idleUntil(() -> unused.findViewHolderForAdapterPosition(0) != null, 3000));
        View use = unused.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user);
        assertEquals(View.VISIBLE, use.getVisibility());
        use.performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** A recreated screen loads its first tab into the pages it shows. */
    @Test
    public void recreatedScreenStillListsTheCoupon() {
        User u = PersonTest.freshUser();
        give(u, "1", server().state().now() + 86_400_000L * 30);
        // Robolectric.buildActivity(...).setup() gives the test its controller, which it needs for
        // recreate() and for its own pause, stop and destroy in the finally block.
        ActivityController<CouponActivity> c = Robolectric.buildActivity(CouponActivity.class).setup();
        try {
            idleFor(500); // the first tab loads after a 300 ms timer
            c.recreate();
            idleFor(500);
            assertTrue(idleUntil(() -> rows(c.get(), 0).size() == 1, 8000));
            CouponFragment first = (CouponFragment) ((androidx.fragment.app.FragmentPagerAdapter) c.get().viewPager.getAdapter()).getItem(0);
            // A non-null row shows the recreated pager's first fragment both has the data and has
            // bound it into a view.
            assertNotNull(row(first.mRecyclerView, 0));
        } finally {
            c.pause().stop().destroy();
            // The seeded user is removed from the shared server state even when an assertion
            // fails.
            server().state().removeUser(u.user_id);
        }
    }
}
