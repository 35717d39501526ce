/*
 * Checks the historical deal price query. With no model picked, the query only shows a hint. After
 * the model picker's result comes back through ServiceTabTest.answer, the query opens the info
 * screen listing that model's deals, with a title and a tips line.
 */
package com.dratevo.car.main.tab3.history;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.dratevo.car.R;
import com.dratevo.car.main.tab3.ServiceTabTest;
import com.dratevo.car.main.tab4.carBrand.CarBrandActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Historical deal prices (历史成交价) of a model. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHistoryTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
    }

    /** Historical deals: a model is picked, the query lists its deals of the last year; no model → a hint. */
    @Test
    public void pickedModelListsItsDealsAndNoModelAsksForOne() throws Exception {
        ServiceTabTest.loginFresh();
        ServiceHistoryActivity a = launch(ServiceHistoryActivity.class);
        View root = a.getWindow().getDecorView();
        Thread.sleep(600); // past DoubleUtils' double-tap guard (wall clock)
        click(root, R.id.tv_query);
        // With no model picked, the query stops at this toast.
        assertEquals("请先选择", ShadowToast.getTextOfLatestToast());
        Thread.sleep(600);
        click(root, R.id.tv_car_model);
        // These extras stand in for the model picker's reply, and the full_name is the text the
        // field shows.
        ServiceTabTest.answer(a, CarBrandActivity.class, new Intent().putExtra("model_name", "40 TFSI 时尚动感型")
                .putExtra("model_id", "1101").putExtra("full_name", "奥迪A4L 40 TFSI 时尚动感型"));
        assertEquals("奥迪A4L 40 TFSI 时尚动感型", text(root, R.id.tv_car_model));
        Thread.sleep(600);
        click(root, R.id.tv_query);

        ServiceHistoryInfoActivity info = follow(ServiceHistoryInfoActivity.class, 3000);
        // Deals load from the server, so the test waits until more than one row is counted.
        assertTrue(idleUntil(() -> info.mRecyclerView.getAdapter().getItemCount() > 1, 8000));
        assertTrue(info.mTvTitle.getText().toString().contains("40 TFSI 时尚动感型"));
        // The tips line opens with a summary of the model's deals over the last year.
        assertTrue(text(info.getWindow().getDecorView(), R.id.tv_tips).startsWith("近一年该车型成交"));
    }
}
