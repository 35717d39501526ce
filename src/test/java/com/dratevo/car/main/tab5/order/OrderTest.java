/*
 * Drives the order screens against the stub server for a user who has one won order. In the first
 * test the list shows the order awaiting inspection, the pickup-code screen shows its code, and
 * confirming the pickup moves it to unpaid. A WeChat attempt then leaves it unpaid, and the wallet
 * balance pays it. wonOrder writes the user and the order straight into the stub state, so
 * assertions can read the same AuctionOrder object that the server updates. texts, startList and
 * row read what the list shows. The second test checks the search and the pay screen's refusal
 * while the order is still in inspection.
 */
package com.dratevo.car.main.tab5.order;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.main.tab5.carVehicle.pickingCar.PickingCarActivity;
import com.dratevo.car.main.tab5.order.details.OrderDetailsActivity;
import com.dratevo.car.main.tab5.order.pay.OrderPayActivity;
import com.dratevo.car.main.tab5.order.pickingCode.OrderPickingCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.AuctionOrder;
import stubserver.Ledger;
import stubserver.State;
import stubserver.User;

/** Orders: the won car's order from inspection (pickup code, pickup confirmed) to paid. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    /** A new real-name user who has won car 14 (like the seed's order), logged in. */
    public static AuctionOrder wonOrder(String phone) {
        State st = server().state();
        User u = st.addUser(phone, "123456", "上海市", "上海市");
        Ledger lg = Ledger.of(st);
        AuctionOrder o = new AuctionOrder();
        // The fields are written under the state's lock, the same object that the test's other
        // reads and writes of stub state lock on.
        synchronized (st) {
            u.realname = "王五";
            u.id_no = "310115199001011234";
            u.is_realname_auth = "1";
            // The id comes from the ledger's order map, and the order is stored under that id at
            // the end of this block.
            o.auction_order_id = State.nextId(lg.orders);
            // The id is zero-padded to four digits after a fixed prefix, so id "7" gives a number
            // ending in "0007".
            o.order_no = "DD20261216" + String.format("%04d", Long.parseLong(o.auction_order_id));
            o.auction_car_id = "14";
            o.user_id = u.user_id;
            o.deal_price = 226000;
            o.commission = 2260;
            o.auction_amount = 1800;
            // The deal is dated one hour (3,600,000 ms) before the stub server's clock.
            o.deal_millis = st.now() - 3_600_000L;
            o.pickup_code = "246813";
            lg.orders.put(o.auction_order_id, o);
        }
        // Logging in comes after the order is stored, so the first list request already finds it.
        login(phone, "123456");
        return o;
    }

    /**
     * Each visible TextView's text is followed by "|", so a contains check on "label|" matches a
     * label's end rather than any substring of a longer text. A view that is not VISIBLE (GONE or
     * INVISIBLE) yields "", and a hidden group hides all of its children.
     */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Only the page whose OrderFragment is resumed and has its user-visible hint set is used. If
     * there is none, the test fails rather than reading a hidden tab.
     */
    static RecyclerView startList(FragmentActivity orders) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment && f.isResumed() && f.getUserVisibleHint()) return f.getView().findViewById(R.id.mRecyclerView);
        }
        throw new AssertionError("no order page");
    }

    static View row(RecyclerView rv) {
        // This is null when position 0 has no bound holder, which happens when the list is empty
        // or not yet laid out.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
        return h == null ? null : h.itemView;
    }

    @Test
    public void orderFromInspectionToPaid() {
        server();
        App.cleanAsPerson();
        AuctionOrder o = wonOrder("13811490001");
        FragmentActivity orders = (FragmentActivity) launch(new Intent(app(), OrderActivity.class).putExtra("count", 1));
        // The wait lets the fragment pages reach the resumed state before startList looks for the
        // visible one.
        idleFor(600);
        RecyclerView rv = startList(orders);
        assertTrue(idleUntil(() -> row(rv) != null && texts(row(rv)).contains("待验车|"), 5000));
        // The fresh user owns exactly the one order that wonOrder created.
        assertEquals(1, rv.getAdapter().getItemCount());

        // the pickup code
        row(rv).findViewById(R.id.tv_show_tiche).performClick();
        Activity code = follow(OrderPickingCodeActivity.class, 3000);
        assertTrue(idleUntil(() -> text(code.getWindow().getDecorView(), R.id.tv_pickup_code).equals("246813"), 5000));

        // the car is confirmed after inspection: the order waits for payment
        row(rv).findViewById(R.id.tv_show_confirm).performClick();
        // The intent is peeked, not taken, so the same intent can later be passed to receiveResult
        // when the picking screen's result is delivered.
        Intent pickIntent = shadowOf(orders).peekNextStartedActivity();
        Activity pick = follow(PickingCarActivity.class, 3000);
        // The picking screen shows the real name that wonOrder set on the user.
        assertTrue(idleUntil(() -> text(pick.getWindow().getDecorView(), R.id.tv_realname).equals("王五"), 5000));
        click(pick.getWindow().getDecorView(), R.id.tv_submit);
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        // The status is read from the stub order object itself, which the server changes on
        // confirmation.
        assertTrue(idleUntil(() -> AuctionOrder.UNPAID.equals(o.status), 5000));
        assertTrue(idleUntil(() -> latestDialog().isShowing() && texts(latestDialog().getWindow().getDecorView()).contains("提交成功"), 3000));
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        assertTrue(pick.isFinishing());
        // The picking screen's result, code 1026, is handed to the list by hand. The next wait
        // expects the list to no longer hold the order.
        shadowOf(orders).receiveResult(pickIntent, 1026, new Intent());
        assertTrue(idleUntil(() -> row(rv) == null || ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty(), 5000));

        // the details show it unpaid; paying by WeChat leaves it unpaid, the balance pays it
        Activity details = launch(new Intent(app(), OrderDetailsActivity.class).putExtra("id", o.auction_order_id));
        assertTrue(idleUntil(() -> text(details.getWindow().getDecorView(), R.id.mTvTitle).equals("待付款"), 5000));
        click(details.getWindow().getDecorView(), R.id.tv_show_pay);
        Activity pay = follow(OrderPayActivity.class, 3000);
        View p = pay.getWindow().getDecorView();
        // The total is the deal price plus the commission plus the auction amount: 226000 + 2260 +
        // 1800 = 230060.
        assertTrue(idleUntil(() -> text(p, R.id.tv_total_amount).equals("¥230060.00"), 5000));
        click(p, R.id.ll_wechat);
        click(p, R.id.tv_submit);
        assertTrue(idleUntil(() -> !latestDialog().isShowing(), 5000)); // the reply is handled: WeChat is asked
        assertEquals(AuctionOrder.UNPAID, o.status);
        User user = server().state().userById(o.user_id);
        synchronized (server().state()) {
            // The balance is raised under the state's lock so that it covers the 230060 total.
            user.balance = new BigDecimal("300000");
        }
        // A new pay screen is opened so that it loads the raised balance.
        Activity pay2 = launch(new Intent(app(), OrderPayActivity.class).putExtra("auction_order_id", o.auction_order_id));
        View p2 = pay2.getWindow().getDecorView();
        assertTrue(idleUntil(() -> text(p2, R.id.tv_balance).equals("(300000.0)"), 5000));
        click(p2, R.id.ll_waller);
        click(p2, R.id.tv_submit);
        assertTrue(idleUntil(() -> AuctionOrder.DONE.equals(o.status), 5000));
        // compareTo ignores BigDecimal scale, and 300000 − 230060 leaves 69940.
        assertEquals(0, user.balance.compareTo(new BigDecimal("69940")));
        assertTrue(idleUntil(() -> texts(latestDialog().getWindow().getDecorView()).contains("支付成功"), 3000));
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        assertTrue(pay2.isFinishing());
    }

    /** Rules: an empty search is refused, a keyword narrows the orders, paying before the pickup is refused. */
    @Test
    public void searchAndPayChecks() {
        server();
        App.cleanAsPerson();
        AuctionOrder o = wonOrder("13811490002");
        FragmentActivity orders = (FragmentActivity) launch(new Intent(app(), OrderActivity.class).putExtra("count", 0));
        idleFor(600);
        RecyclerView rv = startList(orders);
        View root = orders.getWindow().getDecorView();
        assertTrue(idleUntil(() -> row(rv) != null, 5000));
        click(root, R.id.tv_search);
        // An empty keyword is refused at once with a toast, with no wait needed.
        assertEquals("请输入关键词搜索", ShadowToast.getTextOfLatestToast());
        type(root, R.id.mEtSearch, "奥迪");
        click(root, R.id.tv_search);
        // The keyword does not match the won order, so the list empties.
        assertTrue(idleUntil(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty(), 5000));

        Activity pay = launch(new Intent(app(), OrderPayActivity.class).putExtra("auction_order_id", o.auction_order_id));
        idleFor(1000);
        click(pay.getWindow().getDecorView(), R.id.tv_submit);
        // The order is still in inspection, so paying is refused and the status stays as created.
        assertTrue(idleUntil(() -> "请先完成验车并确认提车".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(AuctionOrder.INSPECTION, o.status);
    }
}
