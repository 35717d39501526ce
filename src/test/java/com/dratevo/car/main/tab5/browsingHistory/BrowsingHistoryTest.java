/*
 * Registers a fresh user on the stub server and logs in, then records two car views by posting the
 * detail request for car ids 1 and 2. It opens the history screen and reads its rows from the
 * BaseQuickAdapter's data and bound view holders. It then searches with a keyword and checks that
 * the matching row opens car details. A second keyword with no match must leave the list empty and
 * show the adapter's empty view.
 */
package com.dratevo.car.main.tab5.browsingHistory;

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
import com.dratevo.car.main.tab2.carSource.details.CarSourceDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browsing history: the cars viewed appear, newest first, narrowed by a keyword. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingHistoryTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Test
    public void viewedCarsListedAndSearched() {
        // server() is called only for its side effect, before the app is cleaned and the user is
        // added.
        server();
        App.cleanAsPerson();
        String phone = "13811470001";
        String user = server().state().addUser(phone, "123456", "上海市", "上海市").user_id;
        login(phone, "123456");
        // The user looks at two cars
        post("auction", "get_car_data", "auction_car_id", "1", "app_user_id", user);
        post("auction", "get_car_data", "auction_car_id", "2", "app_user_id", user);

        Activity history = launch(BrowsingHistoryActivity.class);
        View root = history.getWindow().getDecorView();
        RecyclerView rv = history.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // The data size alone is not enough, because findViewHolderForAdapterPosition returns null
        // until the row is laid out. The wait also needs position 1 to be bound before its texts
        // are read.
        assertTrue(idleUntil(() -> rows.getData().size() == 2 && rv.findViewHolderForAdapterPosition(1) != null, 5000));
        assertTrue(visibleTexts(rv.findViewHolderForAdapterPosition(0).itemView).toString().contains("宝马X3"));
        assertTrue(visibleTexts(rv.findViewHolderForAdapterPosition(1).itemView).toString().contains("奥迪A4L"));

        // a keyword narrows the list; the row opens the car
        type(root, R.id.mEtSearch, " 奥迪 ");
        click(root, R.id.tv_search);
        assertEquals("奥迪", text(root, R.id.mTvSearchText));
        assertTrue(idleUntil(() -> rows.getData().size() == 1 && rv.findViewHolderForAdapterPosition(0) != null
                && visibleTexts(rv.findViewHolderForAdapterPosition(0).itemView).toString().contains("奥迪A4L"), 5000));
        // The only row left is car 1, so the details intent below must carry "1" under the "id"
        // key.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_layout).performClick();
        Intent car = nextStarted();
        assertEquals(CarSourceDetailsActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("1", car.getStringExtra("id"));

        // a keyword nothing matches: the no-data view
        click(root, R.id.mLaySearch);
        type(root, R.id.mEtSearch, "劳斯莱斯");
        click(root, R.id.tv_search);
        // hasEmptyView is checked as well as empty data, so the no-data view must be set, not just
        // the list cleared.
        assertTrue(idleUntil(() -> rows.getData().isEmpty() && rows.hasEmptyView(), 5000));
    }
}
