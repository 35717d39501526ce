/*
 * Launches three tab-5 screens with no extras and no login, and checks what their taps start. A
 * tab tap on the vehicle screen moves its pager. The details screen's submit starts the pickup
 * screen with an auction_order_id extra. A completed row's code button starts the picking-code
 * screen with an order_id extra. Only the presence of each extra is asserted, not its value.
 */
package com.dratevo.car.main.tab5.carVehicle;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratevo.car.R;
import com.dratevo.car.main.tab5.carComplete.CarCompleteActivity;
import com.dratevo.car.main.tab5.carVehicle.details.CarVehicleDetailsActivity;
import com.dratevo.car.main.tab5.carVehicle.pickingCar.PickingCarActivity;
import com.dratevo.car.main.tab5.order.pickingCode.OrderPickingCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screens "as given": the inspection tabs switch on a tap; the rows open pickup screens with the keys those read. */
@RunWith(RobolectricTestRunner.class)
public class CarVehicleTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Test
    public void tabsSwitchAndRowsPassTheKeysTheirTargetsRead() {
        server();
        Activity vehicles = launch(CarVehicleActivity.class);
        // The 600 ms idle lets the tab strip lay out, so the view holder at position 1 exists
        // before it is tapped.
        idleFor(600);
        RecyclerView tabs = vehicles.findViewById(R.id.rv_tab);
        tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_layout).performClick();
        // Tapping the second tab's ll_layout moves the pager to page 1, so tab positions map
        // one-to-one to pager pages.
        assertEquals(1, ((ViewPager) vehicles.findViewById(R.id.viewPager)).getCurrentItem());

        Activity details = launch(CarVehicleDetailsActivity.class);
        click(details.getWindow().getDecorView(), R.id.tv_submit);
        Intent pick = nextStarted();
        assertEquals(PickingCarActivity.class.getName(), pick.getComponent().getClassName());
        assertNotNull(pick.getStringExtra("auction_order_id"));

        Activity complete = launch(CarCompleteActivity.class);
        RecyclerView rows = complete.findViewById(R.id.mRecyclerView);
        // The completed list fills from a server reply, so the first row may not be bound for a
        // while. The wait gives it up to 3000 ms.
        assertTrue(idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null, 3000));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_code).performClick();
        Intent code = nextStarted();
        assertEquals(OrderPickingCodeActivity.class.getName(), code.getComponent().getClassName());
        // The picking-code screen is opened with the key "order_id", unlike the "auction_order_id"
        // key that the pickup screen receives above.
        assertNotNull(code.getStringExtra("order_id"));
    }
}
