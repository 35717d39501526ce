/*
 * Tests the car-source page of the auctions tab. openCarSources launches MainActivity, taps the
 * second bottom tab and then the second entry of MainBiddingFragment's rv_tab, and returns the
 * CarSourceFragment found in the fragment tree. The first test compares the shown list with counts
 * from direct server queries, first for the city and then again after a brand is picked in the
 * brand popup. The second test edits the first row's data in place. It checks how the adapter
 * binds a missing price and a one-hour countdown.
 */
package com.dratevo.car.main.tab2.carSource;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.car.App;
import com.dratevo.car.MainActivity;
import com.dratevo.car.R;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.entity.AuctionCarEntity;
import com.dratevo.car.entity.CarBrandEntity;
import com.dratevo.car.main.tab2.adapter.CarSourceListAdapter;
import com.dratevo.car.main.tab2.bidding.BiddingSubFragmentTest;
import com.dratevo.car.main.tab2.bidding.biddingDetails.BiddingDetailsActivityTest;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The car-source list of the auctions tab. */
@RunWith(RobolectricTestRunner.class)
public class CarSourceFragmentTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
        App.cleanAsPerson();
    }

    @SuppressWarnings("unchecked")
    static List<AuctionCarEntity> cars(CarSourceFragment f) {
        // Returns the adapter's data list itself; the second test changes entries of this list
        // directly.
        return ((BaseQuickAdapter<AuctionCarEntity, ?>) f.mRecyclerView.getAdapter()).getData();
    }

    static int rows(String reply) {
        // Pulls datalist out of the reply with BasePresenter.getJson and parses it as a plain
        // list. When parsing gives null, the count is 0.
        List<?> list = new Gson().fromJson(BasePresenter.getJson(reply, "datalist"), List.class);
        return list == null ? 0 : list.size();
    }

    /** Opens the auctions tab of MainActivity and its car-source page, and returns that page. */
    private static CarSourceFragment openCarSources() {
        MainActivity main = launch(MainActivity.class);
        // Waits for MainActivity to build its bottom tabs before one is tapped.
        idleFor(500);
        BiddingSubFragmentTest.tabs(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        idleFor(300);
        // Looked up before the inner tab is tapped, so the fragment must already be in the tree
        // once the auctions tab shows.
        CarSourceFragment f = BiddingDetailsActivityTest.find(main.getSupportFragmentManager(), CarSourceFragment.class);
        RecyclerView tabs = BiddingDetailsActivityTest.find(main.getSupportFragmentManager(), com.dratevo.car.main.tab2.MainBiddingFragment.class).getView().findViewById(R.id.rv_tab);
        // The second inner tab brings up the car-source page.
        tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_layout).performClick();
        return f;
    }

    /** Car sources: the located city's cars with countdowns, then a brand picked in the brand window */
    @Test
    public void carSourcesOfTheCityFilteredByBrand() {
        CarSourceFragment f = openCarSources();
        // The query uses city 上海市, the same city the screen uses as its located city.
        int all = rows(post("auction", "get_car_list", "city", "上海市", "page_no", "1", "page_size", "20"));
        assertTrue(idleUntil(() -> cars(f).size() == all, 8000));
        // the first car (明拍, under an hour left) counts down
        assertTrue(idleUntil(() -> text(f.mRecyclerView.findViewHolderForAdapterPosition(0).itemView, R.id.tv_show_time).endsWith("后结束"), 3000));

        // The first hot brand in the server's brand list; its id gives the count expected after
        // filtering.
        CarBrandEntity brands = new Gson().fromJson(BasePresenter.getData(post("basic", "get_brand_list")), CarBrandEntity.class);
        CarBrandEntity.HotListBean hot = brands.getHot_list().get(0);
        // Waits out the double-tap guard, since the brand tap follows the earlier guarded taps.
        BiddingDetailsActivityTest.pastDoubleClick();
        click(f.getView(), R.id.ll_brand);
        assertTrue(idleUntil(() -> shadowOf(app()).getLatestPopupWindow() != null, 5000));
        View window = shadowOf(app()).getLatestPopupWindow().getContentView();
        idleFor(100);
        ((RecyclerView) window.findViewById(R.id.rv_hot)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_layout).performClick();
        // The series section shows only after a brand has been picked, so its visibility confirms
        // the pick before submitting.
        assertTrue(idleUntil(() -> window.findViewById(R.id.ll_series).getVisibility() == View.VISIBLE, 5000));
        click(window, R.id.tv_submit);
        int want = rows(post("auction", "get_car_list", "city", "上海市", "brand_id", hot.getBrand_id(), "page_no", "1", "page_size", "20"));
        // Requires that the brand covers fewer cars than the city, so the filter check cannot pass
        // on an unchanged list.
        assertTrue(want < all);
        assertTrue(idleUntil(() -> cars(f).size() == want, 8000));
    }

    /** A shown price the server leaves out binds empty, and a countdown of one hour reads 01:00:00. */
    @Test
    public void missingShownPriceBindsEmptyAndAnHourReadsOneHour() {
        CarSourceFragment f = openCarSources();
        assertTrue(idleUntil(() -> !cars(f).isEmpty(), 8000));
        ((CarSourceListAdapter) f.mRecyclerView.getAdapter()).stopTime();
        // stopTime halts the adapter's countdown so the values set next are not changed by a tick.
        // The short idle lets that stop settle.
        idleFor(10);
        AuctionCarEntity car = cars(f).get(0);
        // Marks the price as shown while leaving the price itself null.
        car.setIs_show_price("1");
        car.setShow_price(null);
        // Status 1 with 3600 seconds formats as 01:00:00 followed by 后开拍.
        car.setAuciton_time_status(1);
        car.setCount_down(3600);
        f.mRecyclerView.getAdapter().notifyItemChanged(0);
        // Only waits for the rebind; the exact text is asserted on the next line.
        idleUntil(() -> text(row(f.mRecyclerView, 0), R.id.tv_show_time).startsWith("01:"), 3000);
        assertEquals("01:00:00 后开拍", text(row(f.mRecyclerView, 0), R.id.tv_show_time));
        // The null shown price binds as an empty string rather than the text null.
        assertEquals("", text(row(f.mRecyclerView, 0), R.id.tv_min_price));
    }
}
