/*
 * Checks the service order list: filtering by status tab and by service type, the empty view, and
 * where a record's buttons lead. The first test uses a seeded account that has orders. It switches
 * the status tab and checks that every row matches, then checks that a generated report opens a
 * web page while an unpaid one only shows a toast. The second test starts from a fresh user with
 * no orders, creates a record through a direct server call, and then picks that record's type tab
 * to reopen its query.
 */
package com.dratevo.car.main.tab3.serviceOrder;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.main.tab3.ServiceTabTest;
import com.dratevo.car.main.tab3.history.ServiceHistoryInfoActivity;
import com.dratevo.car.web.MyWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The service order records (订单记录) by type and status. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
    }

    /** Service orders: a status tab filters the records; a generated report opens its link, an unpaid one only a hint. */
    @Test
    public void statusTabsFilterAndAGeneratedReportOpensItsLink() {
        login("13800000001", "123456");
        ServiceOrderActivity a = launch(new Intent(app(), ServiceOrderActivity.class).putExtra("count", 0));
        row(a.mRecyclerView, 0);
        // The status tab at position 3 filters to generated reports. The wait then holds until the
        // first row shows that status, so the list has reloaded before it is checked.
        row(a.rv_tab, 3).findViewById(R.id.ll_layout).performClick();
        assertTrue(idleUntil(() -> "已生成".equals(text(row(a.mRecyclerView, 0), R.id.tv_status)), 8000));
        // Every loaded row, not just the first, must carry the filtered status.
        for (int i = 0; i < a.mRecyclerView.getAdapter().getItemCount(); i++) {
            assertEquals("已生成", text(row(a.mRecyclerView, i), R.id.tv_status));
        }
        // On a generated record tv_go_pay opens MyWebViewActivity, and its url extra must contain
        // "report".
        click(row(a.mRecyclerView, 0), R.id.tv_go_pay);
        String url = follow(MyWebViewActivity.class, 3000).getIntent().getStringExtra("url");
        assertTrue(url, url.contains("report"));

        // Tab 1 holds unpaid records. For these the same tv_go_pay button only shows a toast, and
        // no screen follows.
        row(a.rv_tab, 1).findViewById(R.id.ll_layout).performClick();
        assertTrue(idleUntil(() -> "待支付".equals(text(row(a.mRecyclerView, 0), R.id.tv_status)), 8000));
        click(row(a.mRecyclerView, 0), R.id.tv_go_pay);
        assertEquals("去支付", ShadowToast.getTextOfLatestToast());
    }

    /** A user without records sees the empty view; a free query's record opens the query again. */
    @Test
    public void noRecordsShowTheEmptyViewAndAHistoryRecordReopensItsQuery() throws Exception {
        ServiceTabTest.loginFresh();
        ServiceOrderActivity a = launch(new Intent(app(), ServiceOrderActivity.class).putExtra("count", 0));
        // A freshly registered user has no orders, so the empty view appears with the app's
        // standard no-data string.
        assertTrue(idleUntil(() -> a.ll_no_data.getVisibility() == View.VISIBLE, 8000));
        assertEquals(a.getString(R.string.empty_no_data), a.tv_no_data_text.getText().toString());

        // get_history_price is posted directly for model 1101, so this user has a record to list
        // once the type tab below is picked.
        post("services", "get_history_price", "model_id", "1101", "app_user_id", App.getAppUserId());
        // Type tab 5 hides the status tabs (rv_tab becomes GONE), so this type's records are shown
        // without status filtering.
        row(a.rv_type, 5).findViewById(R.id.tv_type).performClick();
        assertEquals(View.GONE, a.rv_tab.getVisibility());
        Thread.sleep(600); // past DoubleUtils' double-tap guard (wall clock)
        click(row(a.mRecyclerView, 0), R.id.tv_look);
        // Looking at the record opens ServiceHistoryInfoActivity with the same model_id, 1101,
        // that the query used.
        assertEquals("1101", follow(ServiceHistoryInfoActivity.class, 3000).getIntent().getStringExtra("model_id"));
    }
}
