/*
 * Checks MainActivity's fourth bottom tab, the direct-sales fragment. It covers the institution
 * cards in rv_shop, the child CarListFragment that shows the cars of the card in view, and the
 * customer-service button on each card. The static helpers open the tab, read adapter data and
 * count rows in raw server replies, so the screen can be compared with what the server returns for
 * the same request. setUp clears the saved person, so each test begins with nobody logged in.
 */
package com.dratevo.car.main.tab4;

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
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.entity.AuctionCarEntity;
import com.dratevo.car.entity.DirectSalesEntity;
import com.dratevo.car.main.tab1.dialog.HintNoContentDialog;
import com.dratevo.car.main.tab2.bidding.BiddingSubFragmentTest;
import com.dratevo.car.main.tab2.bidding.biddingDetails.BiddingDetailsActivityTest;
import com.dratevo.car.main.user.LoginCodeActivity;
import com.dratevo.car.web.MyWebViewActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The direct-sales tab: institutions and their cars, customer service. */
@RunWith(RobolectricTestRunner.class)
public class DirectSalesFragmentTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
        // With the saved person cleared, the first customer-service tap in the second test has no
        // user and goes to login.
        App.cleanAsPerson();
    }

    /**
     * Returns the BaseQuickAdapter's backing list through an unchecked cast. The caller picks T,
     * so a wrong T fails only when an element is read, as a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    static <T> List<T> data(RecyclerView rv) {
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    /**
     * Counts the entries in a reply's datalist. When Gson gives null for it, the count is 0 rather
     * than a NullPointerException.
     */
    static int rows(String reply) {
        List<?> list = new Gson().fromJson(BasePresenter.getJson(reply, "datalist"), List.class);
        return list == null ? 0 : list.size();
    }

    /**
     * Launches MainActivity and clicks tab position 3, then finds the DirectSalesFragment. It
     * returns only once more than one card has loaded, because the swipe test needs a second card.
     */
    static DirectSalesFragment open() {
        MainActivity main = launch(MainActivity.class);
        // The 500 ms pause lets the tab bar bind its rows, so findViewHolderForAdapterPosition(3)
        // does not return null.
        idleFor(500);
        BiddingSubFragmentTest.tabs(main).findViewHolderForAdapterPosition(3).itemView.performClick();
        DirectSalesFragment f = BiddingDetailsActivityTest.find(main.getSupportFragmentManager(), DirectSalesFragment.class);
        assertTrue(idleUntil(() -> data(f.rv_shop).size() > 1, 8000));
        return f;
    }

    /**
     * Counts the cars of one institution for a fixed city on the first page of 20, taken straight
     * from the server reply, for comparison with what the fragment shows.
     */
    static int carsOf(String institution) {
        return rows(post("auction", "get_car_list", "institution_id", institution, "city", "上海市", "page_no", "1", "page_size", "20"));
    }

    /** Direct sales: the platform's institutions as cards; the car list follows the card swiped to. */
    @Test
    public void institutionsAndTheCarsOfTheCardInView() {
        DirectSalesFragment f = open();
        CarListFragment list = BiddingDetailsActivityTest.find(f.getChildFragmentManager(), CarListFragment.class);
        RecyclerView cars = list.mRecyclerView;
        List<DirectSalesEntity> shops = data(f.rv_shop);
        // The number of cards must equal the number of institutions the server lists.
        assertEquals(rows(post("auction", "get_self_institution_list")), shops.size());
        int first = carsOf(shops.get(0).getInstitution_id());
        assertTrue(first > 0);
        assertTrue(idleUntil(() -> data(cars).size() == first, 8000));

        f.rv_shop.smoothScrollToPosition(1);
        int second = carsOf(shops.get(1).getInstitution_id());
        // The first institution must have cars, and the two institutions must have different
        // counts. Otherwise the size check after the swipe could pass without the list changing.
        assertNotEquals(first, second);
        assertTrue(idleUntil(() -> {
            // idleFor inside the condition keeps the smooth scroll running between checks. Without
            // it the card in view might never change.
            idleFor(100);
            return data(cars).size() == second;
        }, 8000));
        AuctionCarEntity car = DirectSalesFragmentTest.<AuctionCarEntity>data(cars).get(0);
        // The first car now shown must belong to the second institution, according to the server's
        // car details. The quotes are stripped because getJson returns the value as raw JSON, with
        // quotes.
        assertEquals(shops.get(1).getInstitution_id(), BasePresenter.getJson(post("auction", "get_car_data", "auction_car_id", car.getAuction_car_id()), "institution_id").replace("\"", ""));
    }

    /** Customer service: the platform's phone number is dialled after the dialog; a web service opens its page; nobody logged in goes to log in. */
    @Test
    public void customerServiceDialsOrOpensThePage() {
        DirectSalesFragment f = open();
        // pastDoubleClick comes before each tap so that the double-tap guard does not swallow it.
        BiddingDetailsActivityTest.pastDoubleClick();
        f.rv_shop.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_call).performClick();
        // Nobody is logged in, so the call button leads to LoginCodeActivity instead of the
        // dialog.
        follow(LoginCodeActivity.class, 3000);

        login("13800000002", "123456");
        BiddingDetailsActivityTest.pastDoubleClick();
        f.rv_shop.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_call).performClick();
        // Once logged in, the tap opens a HintNoContentDialog whose title holds the service number
        // from the stored user data.
        HintNoContentDialog dialog = (HintNoContentDialog) latestDialog();
        String tel = App.getUserData().getService_tel();
        assertEquals("拨打：" + tel, text(dialog.getWindow().getDecorView(), R.id.tv_title));
        click(dialog.getWindow().getDecorView(), R.id.tv_confirm);
        // Confirming starts an ACTION_DIAL intent, which does not place the call itself, with the
        // data "tel:" followed by that number.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + tel, dial.getDataString());

        // a platform whose service is a web page
        com.google.gson.JsonObject user = new Gson().toJsonTree(App.getUserData()).getAsJsonObject();
        // The stored user is copied through a JsonObject so that only the two service fields
        // change. With service_type "1", the tap opens MyWebViewActivity with service_url straight
        // away, with no dialog.
        user.addProperty("service_type", "1");
        user.addProperty("service_url", "https://kefu.example/chat");
        App.saveAsPerson(new Gson().fromJson(user, com.dratevo.car.entity.UserEntity.class));
        BiddingDetailsActivityTest.pastDoubleClick();
        f.rv_shop.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_call).performClick();
        Intent web = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The address is looked for in the extras' text, so the check does not depend on the
        // extra's key.
        assertTrue(web.getExtras().toString().contains("https://kefu.example/chat"));
    }
}
