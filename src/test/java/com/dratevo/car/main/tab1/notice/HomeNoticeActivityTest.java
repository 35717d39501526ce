/*
 * Drives the notice list end to end against the test server. It appends twenty old notices to the
 * shared server state, opens the list from the home screen, and checks that the first page holds
 * twenty rows and that a load-more brings in the rest. It then taps a notice and checks the web
 * screen that the tap starts. The removal of the extra notices sits in a finally block, so later
 * tests see only the server's own notices again.
 */
package com.dratevo.car.main.tab1.notice;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static com.dratevo.car.main.tab1.HomeFragmentTest.waitOutDoubleTap;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.main.tab1.HomeFragmentTest;
import com.dratevo.car.web.MyWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.Catalog;
import stubserver.State;

/** Platform notices. */
@RunWith(RobolectricTestRunner.class)
public class HomeNoticeActivityTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    /** Platform notices: the pages of notices load as the list is pulled up; a notice opens its link. */
    @Test
    public void noticesPageAndOpenTheirLink() throws ReflectiveOperationException {
        HomeFragmentTest.enableClicks();
        App.cleanAsPerson();
        State state = server().state();
        List<Catalog.Notice> extra = new ArrayList<>();
        // Twenty extra notices push the total past one page of twenty, so the list needs a second
        // page. A create_millis of 0 gives each of them the earliest possible time.
        for (int i = 0; i < 20; i++) {
            Catalog.Notice n = new Catalog.Notice();
            n.title = "旧公告" + i;
            n.create_millis = 0;
            extra.add(n);
        }
        // The state is changed under its own monitor, the same lock that the removal in the
        // finally block takes.
        synchronized (state) {
            state.notices.addAll(extra);
        }
        try {
            // Read after the additions, so the count is the server's own notices plus the twenty,
            // and it is the count the list must reach after load-more.
            int all = state.notices.size();
            View home = HomeFragmentTest.openHome().getView();
            waitOutDoubleTap();
            click(home, R.id.tv_more_notice);
            HomeNoticeActivity notices = follow(HomeNoticeActivity.class, 3000);
            // The first page stops at twenty rows even though more notices exist.
            assertTrue(idleUntil(() -> notices.mRecyclerView.getAdapter().getItemCount() == 20, 5000));
            notices.refreshLayout.autoLoadMore();
            idleFor(1000);
            // Load-more must bring the adapter to the full server count and not merely add rows.
            assertTrue(idleUntil(() -> notices.mRecyclerView.getAdapter().getItemCount() == all, 5000));

            // the newest but one: 保证金规则调整公告, a page of the platform
            waitOutDoubleTap();
            notices.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_layout).performClick();
            Intent web = nextStarted();
            assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
            // The notice's link comes from the server's own base URL, so the expected value
            // follows whatever port the server runs on.
            assertEquals(server().baseUrl() + "rules.html", web.getStringExtra("url"));
        } finally {
            synchronized (state) {
                state.notices.removeAll(extra);
            }
        }
    }
}
