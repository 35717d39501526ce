/*
 * Exercises the preferred-merchants list and a merchant's details screen against the test server.
 * Each expected count comes from a direct post to the same endpoint the screen uses, so the tests
 * follow the server data rather than fixed numbers. The details screen holds a car page and a
 * session page in a ViewPager, and list finds either page's RecyclerView among the activity's
 * fragments. Before each test, setUp starts the server, enables clicks and calls
 * App.cleanAsPerson. The last test tears the details screen down early to check the car page's
 * delayed load.
 */
package com.dratevo.car.main.tab1.preferredMerchants;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static com.dratevo.car.main.tab1.HomeFragmentTest.rows;
import static com.dratevo.car.main.tab1.HomeFragmentTest.waitOutDoubleTap;
import static org.junit.Assert.*;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.main.tab1.HomeFragmentTest;
import com.dratevo.car.main.tab1.homeSearch.homeSearchOrganization.SearchOrganizationFragment;
import com.dratevo.car.main.tab1.preferredMerchants.details.MerchantsDetailsActivity;
import com.dratevo.car.main.tab4.CarListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Preferred merchants and a merchant's details with its cars and sessions. */
@RunWith(RobolectricTestRunner.class)
public class PreferredMerchantsActivityTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() throws ReflectiveOperationException {
        server();
        HomeFragmentTest.enableClicks();
        App.cleanAsPerson();
    }

    /**
     * Walks only the activity's top-level fragments and returns the mRecyclerView of the first one
     * of the given class. When no such page is attached, it fails the test with the page's simple
     * name, so a missing page reads clearly rather than as a null pointer later.
     */
    private static RecyclerView list(MerchantsDetailsActivity details, Class<? extends Fragment> page) {
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.mRecyclerView);
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Preferred merchants: the list, a merchant's details, its cars and (on the second tab) its sessions. */
    @Test
    public void merchantOpensWithItsCarsAndSessions() {
        click(HomeFragmentTest.openHome().getView(), R.id.rly_more_merchants);
        PreferredMerchantsActivity merchants = follow(PreferredMerchantsActivity.class, 3000);
        // This is the same query the list screen sends: outstanding institutions only, first page,
        // twenty rows. rows turns the reply into the count the adapter must reach.
        int want = rows(post("home", "get_institution_all_list", "is_out_standing", "1", "page_no", "1", "page_size", "20"));
        assertTrue(idleUntil(() -> merchants.mRecyclerView.getAdapter().getItemCount() == want, 5000));
        waitOutDoubleTap();
        // The third row; the assertions that follow expect it to be the merchant with id 3.
        merchants.mRecyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_layout).performClick();

        MerchantsDetailsActivity details = follow(MerchantsDetailsActivity.class, 3000);
        assertEquals("3", details.getIntent().getStringExtra("id"));
        assertTrue(idleUntil(() -> "沪通二手车商行".equals(text(details.getWindow().getDecorView(), R.id.tv_institution_name)), 5000));
        // The merchant's cars on page one, counted from a direct query with institution_id 3; the
        // check that the count is above zero keeps the later comparison from passing on an empty
        // list.
        int cars = rows(post("auction", "get_car_list", "institution_id", "3", "page_no", "1", "page_size", "20"));
        assertTrue(cars > 0);
        idleFor(400);// the car page loads 300 ms after the merchant arrives
        assertTrue(idleUntil(() -> list(details, CarListFragment.class).getAdapter().getItemCount() == cars, 5000));

        ((ViewPager) details.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Moving the ViewPager to index 1 shows the session page, whose rows must match the
        // session query for the same institution.
        int sessions = rows(post("auction", "get_auction_list", "institution_id", "3", "page_no", "1", "page_size", "20"));
        assertTrue(sessions > 0);
        assertTrue(idleUntil(() -> list(details, SearchOrganizationFragment.class).getAdapter().getItemCount() == sessions, 5000));
    }

    /** Rule: a merchant the platform does not know shows the server's refusal. */
    @Test
    public void unknownMerchantShowsTheRefusal() {
        // Id 999 is one the server has no merchant for, so the screen shows the server's message
        // as a toast.
        launch(new Intent(app(), MerchantsDetailsActivity.class).putExtra("id", "999"));
        assertTrue(idleUntil(() -> "机构不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** Leaving a merchant just after its details arrive cancels the car page's delayed load. */
    @Test
    public void leavingAsTheDetailsArriveIsQuiet() {
        // Built through Robolectric directly rather than through launch, so the test decides when
        // the activity is paused, stopped and destroyed.
        ActivityController<MerchantsDetailsActivity> c = Robolectric.buildActivity(MerchantsDetailsActivity.class,
                new Intent(app(), MerchantsDetailsActivity.class).putExtra("id", "3")).setup();
        try {
            assertTrue(idleUntil(() -> "沪通二手车商行".equals(text(c.get().getWindow().getDecorView(), R.id.tv_institution_name)), 5000));
        } finally {
            // The activity is torn down as soon as the name shows, inside the 300 ms before the
            // car page's delayed load.
            c.pause().stop().destroy();
        }
        // Runs the looper past that delay; the test passes only if nothing throws once the
        // activity is gone.
        idleFor(400);
    }
}
