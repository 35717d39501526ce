/*
 * Checks the bidding lists under Mine. A bid is placed straight through post, then the
 * bidding-center, closing and history screens are launched in turn, each checked through its
 * visible texts or its adapter. The won car in history must lead both to its order and to its bid
 * records.
 */
package com.dratevo.car.main.tab5.bidding;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.main.tab5.bidding.biddingCenter.BiddingCenterActivity;
import com.dratevo.car.main.tab5.bidding.biddingHistory.BiddingHistoryActivity;
import com.dratevo.car.main.tab5.bidding.closingBid.ClosingBidActivity;
import com.dratevo.car.main.tab5.offer.OfferListActivity;
import com.dratevo.car.main.tab5.order.details.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My bids: bidding, closing and history lists follow the bids placed; a car's bid records. */
@RunWith(RobolectricTestRunner.class)
public class MyBidsTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    /**
     * Joins all visible texts with "|", so a single contains() can find a phrase anywhere on the
     * screen.
     */
    static String screen(Activity a) {
        return String.join("|", visibleTexts(a.getWindow().getDecorView()));
    }

    /**
     * Returns null when the row has no view holder yet, because it is not laid out or is off
     * screen.
     */
    static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    @Test
    public void bidsAppearInTheListsAndTheWonCarLeadsToItsBidsAndOrder() throws Exception {
        server();
        App.cleanAsPerson();
        String user = login("13800000001", "123456").getUser_id();
        // A bid on the BMW X3 (open auction) joins the bidding list, leading
        assertTrue(post("auction", "bid_price", "auction_car_id", "2", "price", "300000", "app_user_id", user).contains("出价成功"));
        Activity center = launch(BiddingCenterActivity.class);
        assertTrue(idleUntil(() -> screen(center).contains("宝马X3"), 5000));
        RecyclerView rv = center.findViewById(R.id.mRecyclerView);
        // At least 3 rows, so the new bid sits among the seeded ones.
        assertTrue(rv.getAdapter().getItemCount() >= 3);
        View x3 = row(center, 0);
        // Only "30" is looked for, so the check does not depend on how the row formats the bid of
        // 300000.
        assertTrue(visibleTexts(x3).toString(), visibleTexts(x3).contains("30"));
        // tv_lingxian is visible on this row, the bid just placed.
        assertEquals(View.VISIBLE, x3.findViewById(R.id.tv_lingxian).getVisibility());

        // nothing of this user is closing under the reserve: the no-data view
        Activity closing = launch(ClosingBidActivity.class);
        BaseQuickAdapter<?, ?> closed = (BaseQuickAdapter<?, ?>) ((RecyclerView) closing.findViewById(R.id.mRecyclerView)).getAdapter();
        // The wait is for the empty view rather than for rows, since no rows come.
        assertTrue(idleUntil(closed::hasEmptyView, 5000));
        assertTrue(closed.getData().isEmpty());

        // the won Model Y is history, with its order and its bid records
        Activity history = launch(BiddingHistoryActivity.class);
        assertTrue(idleUntil(() -> screen(history).contains("特斯拉Model Y"), 5000));
        View won = row(history, 0);
        // The won car's order button must be visible before it is clicked.
        assertEquals(View.VISIBLE, won.findViewById(R.id.tv_order).getVisibility());
        Thread.sleep(600); // past DoubleUtils' debounce
        won.findViewById(R.id.tv_order).performClick();
        Intent order = nextStarted();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        // The order screen receives id "1" as a string extra.
        assertEquals("1", order.getStringExtra("id"));
        // The same debounce applies to the second tap on this row.
        Thread.sleep(600);
        won.findViewById(R.id.tv_show_log).performClick();
        Activity offers = follow(OfferListActivity.class, 3000);
        // The bid records screen must show the 226000 bid.
        assertTrue(idleUntil(() -> screen(offers).contains("226000元"), 5000));
    }
}
