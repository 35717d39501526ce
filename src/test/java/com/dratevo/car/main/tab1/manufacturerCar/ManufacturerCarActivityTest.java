/*
 * Checks the manufacturer list and its details screen by asking the stub server for the same first
 * page of 20 and comparing row counts. The details screen is identified by the institution_id
 * extra it was started with. That id is used to fetch the expected car count for the first tab of
 * the details page.
 */
package com.dratevo.car.main.tab1.manufacturerCar;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static com.dratevo.car.main.tab1.HomeFragmentTest.rows;
import static com.dratevo.car.main.tab1.HomeFragmentTest.waitOutDoubleTap;
import static org.junit.Assert.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratevo.car.App;
import com.dratevo.car.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Manufacturer cars and a manufacturer's cars. */
@RunWith(RobolectricTestRunner.class)
public class ManufacturerCarActivityTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    /** Manufacturer cars: the list from the server, a row opens the manufacturer's own cars. */
    @Test
    public void manufacturerOpensWithItsCars() {
        server();
        App.cleanAsPerson();
        App.setSelectCity("");
        ManufacturerCarActivity list = launch(ManufacturerCarActivity.class);
        // rows counts the datalist entries of the reply and treats a missing list as zero, so want
        // > 0 keeps the test from passing on an empty list.
        int want = rows(post("home", "get_institution_manufacturer_list", "page_no", "1", "page_size", "20"));
        assertTrue(want > 0);
        assertTrue(idleUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == want, 5000));
        waitOutDoubleTap();
        list.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_layout).performClick();

        ManufacturerCarDetailsActivity details = follow(ManufacturerCarDetailsActivity.class, 3000);
        String id = details.getIntent().getStringExtra("institution_id");
        assertFalse(details.mTvTitle.getText().toString().isEmpty());
        int cars = rows(post("auction", "get_car_list", "institution_id", id, "page_no", "1", "page_size", "20"));
        assertTrue(cars > 0);
        idleFor(300);// the list loads 200 ms after the screen opens
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<item id>, so this finds
        // the page at position 0 without reaching into the adapter.
        Fragment page = details.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        assertTrue(idleUntil(() -> ((RecyclerView) page.getView().findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == cars, 5000));
    }
}
