/*
 * Checks the auctions tab's session list, both by day and by institution chip. The test opens
 * MainActivity and taps the second bottom tab, which tabs reaches by reflection. It finds
 * BiddingSubFragment anywhere in the fragment tree and reads the session names straight from the
 * adapter's data. Each chip or day tap reloads the list, so every check waits for the expected
 * count before comparing names. tabs is public because the car-source tests use it to reach the
 * same tab.
 */
package com.dratevo.car.main.tab2.bidding;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.car.App;
import com.dratevo.car.MainActivity;
import com.dratevo.car.R;
import com.dratevo.car.entity.BiddingListEntity;
import com.dratevo.car.main.tab2.bidding.biddingDetails.BiddingDetailsActivity;
import com.dratevo.car.main.tab2.bidding.biddingDetails.BiddingDetailsActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** The auctions tab's sessions. */
@RunWith(RobolectricTestRunner.class)
public class BiddingSubFragmentTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
        App.cleanAsPerson();
    }

    /** MainActivity's bottom tabs. */
    public static RecyclerView tabs(MainActivity main) {
        try {
            // Reads the private rv_tab field by reflection. If the field is renamed or removed,
            // the lookup ends in an IllegalStateException that fails the calling test.
            java.lang.reflect.Field f = MainActivity.class.getDeclaredField("rv_tab");
            f.setAccessible(true);
            return (RecyclerView) f.get(main);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static List<String> sessions(BiddingSubFragment sub) {
        // Uses the adapter's backing list rather than the bound views, so rows that are not laid
        // out still count. The cast assumes a BaseQuickAdapter of BiddingListEntity.
        return ((BaseQuickAdapter<BiddingListEntity, ?>) sub.mRecyclerView.getAdapter()).getData().stream()
                .map(BiddingListEntity::getSession_name).collect(Collectors.toList());
    }

    /** Auction sessions by day: today's sessions of every institution, only the platform's own (直营), tomorrow's. */
    @Test
    public void sessionsOfTheDayAndTheOwnInstitutionChip() {
        MainActivity main = launch(MainActivity.class);
        // Gives MainActivity time to build its bottom tabs before one of them is tapped.
        idleFor(500);
        tabs(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        BiddingSubFragment sub = BiddingDetailsActivityTest.find(main.getSupportFragmentManager(), BiddingSubFragment.class);
        // Three sessions across all institutions for the default day.
        assertTrue(idleUntil(() -> sessions(sub).size() == 3, 8000));
        assertTrue(sessions(sub).containsAll(List.of("上海直营精品专场", "沪通家用车专场", "杭州直营暗拍专场")));
        assertEquals("上海市", ((android.widget.TextView) main.findViewById(R.id.tv_city)).getText().toString());

        RecyclerView chips = sub.getView().findViewById(R.id.rv_tab_sub);
        idleFor(100);
        // Chip 1 narrows the list to two of the three sessions, and the session of the other
        // institution, 沪通家用车专场, drops out.
        chips.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_sub_title).performClick();
        assertTrue(idleUntil(() -> sessions(sub).size() == 2, 8000));
        assertFalse(sessions(sub).contains("沪通家用车专场"));

        // tomorrow's sessions of all institutions
        chips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sub_title).performClick();
        assertTrue(idleUntil(() -> sessions(sub).size() == 3, 8000));
        idleFor(100);
        // The second day entry in rv_tab switches the day. Afterwards 京华豪华车专场 is in the list and
        // 上海直营精品专场 is out.
        sub.rv_tab.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_layout).performClick();
        assertTrue(idleUntil(() -> sessions(sub).contains("京华豪华车专场"), 8000));
        assertFalse(sessions(sub).contains("上海直营精品专场"));

        // a row opens its session
        idleFor(100);
        sub.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_layout).performClick();
        // The tap starts BiddingDetailsActivity with an id extra; the test reads it back from the
        // next started intent.
        Intent next = nextStarted();
        assertEquals(BiddingDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("id"));
    }

}
