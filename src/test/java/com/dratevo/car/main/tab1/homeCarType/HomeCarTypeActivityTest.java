/*
 * Drives the guest flow from the Home card list into the car-type screen. The expected row count
 * comes straight from the stub server's recommend reply before the UI is opened, and the screen's
 * list must then reach exactly that count. Tapping a car with no logged-in user must lead to the
 * login screen.
 */
package com.dratevo.car.main.tab1.homeCarType;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static com.dratevo.car.main.tab1.HomeFragmentTest.waitOutDoubleTap;
import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.entity.HomeRecommendEntity;
import com.dratevo.car.main.tab1.HomeFragmentTest;
import com.dratevo.car.main.user.LoginCodeActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home car-type list. */
@RunWith(RobolectricTestRunner.class)
public class HomeCarTypeActivityTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    /** Home car-type list: the home card 新能源 opens the list of its cars; a guest tapping a car is sent to log in. */
    @Test
    public void typeListsItsCardsCars() {
        server();
        App.cleanAsPerson();
        // getData unwraps the reply's data object, which Gson maps onto HomeRecommendEntity; the
        // length of its new-energy list is the count the type screen must show.
        HomeRecommendEntity cards = new Gson().fromJson(BasePresenter.getData(post("home", "get_recommend_car")), HomeRecommendEntity.class);
        int want = cards.getNew_energy_list().size();
        assertTrue(want > 0);
        RecyclerView cardList = HomeFragmentTest.openHome().getView().findViewById(R.id.rv_car);
        assertTrue(idleUntil(() -> cardList.getAdapter().getItemCount() == 3, 5000));
        waitOutDoubleTap();
        // Position 1 of the three cards is expected to be the 新能源 card, as the title check below
        // confirms.
        cardList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_text).performClick();
        HomeCarTypeActivity page = follow(HomeCarTypeActivity.class, 3000);
        assertEquals("新能源", page.mTvTitle.getText().toString());
        assertTrue(idleUntil(() -> page.mRecyclerView.getAdapter().getItemCount() == want, 5000));
        waitOutDoubleTap();
        page.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_layout).performClick();
        follow(LoginCodeActivity.class, 3000);
    }
}
