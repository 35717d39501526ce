/*
 * Drives follows and subscriptions against the stub server. list, row, texts and fragment are
 * small view helpers: row returns null until a position is bound, so lambdas can poll it safely.
 * texts joins visible text, each piece followed by "|", including views off screen. fragment
 * returns the first fragment of a class or fails. The first test follows two cars, splits them
 * between the live list and the history, unfollows one, and adds a titled subscription. It then
 * hands the edit result back to the host, checks the row's car count against the server's list
 * reply, and deletes the subscription. The other tests check that the edit screen's section tabs
 * scroll to their sections, and that the screen closes when an option list fails to load.
 */
package com.dratevo.car.main.tab5.followSubscribe;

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
import android.widget.PopupWindow;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.main.tab1.dialog.KnowDialog;
import com.dratevo.car.main.tab5.followSubscribe.followHistory.FollowHistoryActivity;
import com.dratevo.car.main.tab5.followSubscribe.subscribeDetails.SubscribeDetailsActivity;
import com.dratevo.car.main.tab5.followSubscribe.subscribeDetails.edit.SubscribeEditActivity;

import org.junit.Test;

import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Catalog;
import stubserver.State;
import stubserver.User;

/** Follows and subscriptions: unfollow a car, add a subscription, see its cars, delete it. */
@RunWith(RobolectricTestRunner.class)
public class FollowSubscribeTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    static RecyclerView list(View root) {
        return root.findViewById(R.id.mRecyclerView);
    }

    /**
     * Returns null instead of throwing when the position is not laid out yet.
     */
    static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** The texts of the shown text views under v, on screen or not (a pager's other page). */
    static String texts(View v) {
        // Only the view's own visibility is checked, but recursion stops at any view that is not
        // VISIBLE, so a visible child under an invisible parent also gives "". A row with visible
        // text views "A" and "B" gives "A|B|".
        if (v.getVisibility() != View.VISIBLE) return "";
        // A TextView ends the recursion, so it contributes its own text and nothing else.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    static <F extends Fragment> F fragment(FragmentActivity host, Class<F> cls) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        // The thrown AssertionError carries the missing class's simple name.
        throw new AssertionError(cls.getSimpleName());
    }

    @Test
    public void unfollowThenSubscribeAndDelete() throws Exception {
        server();
        App.cleanAsPerson();
        String phone = "13811480001";
        User user = server().state().addUser(phone, "123456", "上海市", "上海市");
        login(phone, "123456");
        // The "create_follow_data" post with follow_type "1" follows a car by event_id, and its
        // reply must contain the success text.
        assertTrue(post("user", "create_follow_data", "follow_type", "1", "event_id", "2", "app_user_id", user.user_id).contains("关注成功"));

        post("user", "create_follow_data", "follow_type", "1", "event_id", "14", "app_user_id", user.user_id);

        FollowSubscribeActivity host = launch(FollowSubscribeActivity.class);
        RecyclerView follows = list(fragment(host, FollowFragment.class).getView());
        assertTrue(idleUntil(() -> row(follows, 0) != null && visibleTexts(row(follows, 0)).toString().contains("宝马X3"), 5000));
        // Two cars are followed but only one row is listed. Car 14 is the one whose auction is
        // over, and it appears on the history screen instead.
        assertEquals(1, follows.getAdapter().getItemCount());
        // 历史关注: the followed car whose auction is over
        click(host.getWindow().getDecorView(), R.id.mTvConfirm);
        Activity history = follow(FollowHistoryActivity.class, 3000);
        RecyclerView ended = list(history.getWindow().getDecorView());
        assertTrue(idleUntil(() -> row(ended, 0) != null && visibleTexts(row(ended, 0)).toString().contains("特斯拉Model Y"), 5000));
        // The follows list belongs to the host, which still has its views behind the history
        // screen, so its row can be clicked. Afterwards the user's follows hold exactly "14".
        row(follows, 0).findViewById(R.id.iv_is_follow).performClick();
        assertTrue(idleUntil(() -> ((BaseQuickAdapter<?, ?>) follows.getAdapter()).getData().isEmpty(), 5000));
        assertEquals(java.util.List.of("14"), new java.util.ArrayList<>(user.follows));

        // tab 2, 添加订阅: a subscription of 国六 cars
        ((RecyclerView) host.findViewById(R.id.rv_tab)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_layout).performClick();
        idleFor(500);
        assertEquals("添加订阅", host.mTvConfirm.getText().toString());
        host.mTvConfirm.performClick();
        // The intent is peeked rather than taken, so the same object can be handed back to
        // receiveResult later.
        Intent editIntent = shadowOf(host).peekNextStartedActivity();
        SubscribeEditActivity edit = follow(SubscribeEditActivity.class, 3000);
        // A new subscription is opened with an empty subscribe_id, not a missing one.
        assertEquals("", editIntent.getStringExtra("subscribe_id"));
        RecyclerView emission = edit.findViewById(R.id.rv_emission);
        // The option at position 5 must be bound before its title is clicked. This wait's result
        // is not asserted, so a timeout surfaces as a failure in the click that follows.
        idleUntil(() -> emission.findViewHolderForAdapterPosition(5) != null, 3000);
        emission.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_title).performClick();
        RecyclerView levels = edit.findViewById(R.id.rv_country);
        idleUntil(() -> levels.findViewHolderForAdapterPosition(0) != null, 3000);
        levels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title).performClick();
        Thread.sleep(600); // past DoubleUtils' debounce
        click(edit.getWindow().getDecorView(), R.id.tv_submit);
        PopupWindow titlePopup = shadowOf(app()).getLatestPopupWindow();
        // The title popup is submitted empty first, which must give the "请输入订阅标题" toast asking for
        // a title, before the real title is typed.
        click(titlePopup.getContentView(), R.id.tv_submit);
        assertEquals("请输入订阅标题", ShadowToast.getTextOfLatestToast());
        type(titlePopup.getContentView(), R.id.et_title, "国六好车");
        click(titlePopup.getContentView(), R.id.tv_submit);
        assertTrue(idleUntil(edit::isFinishing, 5000));
        // The edit screen finishes with result code 1026, the code the host is handed below.
        assertEquals(1026, shadowOf(edit).getResultCode());
        synchronized (server().state()) {// the picked car level is part of the subscription
            assertEquals(List.of(server().state().searchOptions.car_level_list.get(0).name), server().state().subscriptions.values()
                    .stream().filter(x -> x.user_id.equals(user.user_id)).findFirst().get().level_list);
        }
        // Robolectric does not route activity results on its own, so the host is given the 1026
        // result with the peeked intent to trigger its refresh.
        shadowOf(host).receiveResult(editIntent, 1026, new Intent());

        String reply = post("subscribe", "get_list", "page_no", "1", "page_size", "20", "app_user_id", user.user_id);
        // The greedy pattern keeps the digits of the last "car_num" in the reply. For example,
        // "car_num":"3" gives "3", and the row must then read "共3辆车符合订阅|".
        String carNum = reply.replaceAll(".*\"car_num\":\"(\\d+)\".*", "$1");
        RecyclerView subs = list(fragment(host, SubscribeFragment.class).getView());
        assertTrue(idleUntil(() -> row(subs, 0) != null && texts(row(subs, 0)).contains("国六好车|"), 5000));
        // When the count is "0", the row shows "暂无符合订阅条件的车辆|" instead of a count. The assert
        // message is the row's full text, which helps when it fails.
        assertTrue(texts(row(subs, 0)), texts(row(subs, 0)).contains("0".equals(carNum) ? "暂无符合订阅条件的车辆|" : "共" + carNum + "辆车符合订阅|"));

        // its details, then deleted
        Thread.sleep(600); // past DoubleUtils' debounce
        row(subs, 0).findViewById(R.id.ll_layout).performClick();
        SubscribeDetailsActivity details = follow(SubscribeDetailsActivity.class, 3000);
        assertTrue(idleUntil(() -> text(details.getWindow().getDecorView(), R.id.tv_title).equals("国六好车"), 5000));
        Thread.sleep(600); // past DoubleUtils' debounce
        click(details.getWindow().getDecorView(), R.id.mTvConfirm);
        // The delete goes through a confirm dialog. The server's list is then checked directly and
        // must come back with an empty datalist.
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        assertTrue(idleUntil(details::isFinishing, 5000));
        assertTrue(post("subscribe", "get_list", "page_no", "1", "page_size", "20", "app_user_id", user.user_id).contains("\"datalist\":[]"));
    }

    /** SubscribeEditActivity's section tabs scroll to their own sections. */
    @Test
    public void editTabsScrollToTheirSections() {
        server();
        App.cleanAsPerson();
        login("13800000002", "123456");
        SubscribeEditActivity edit = launch(new Intent(app(), SubscribeEditActivity.class).putExtra("subscribe_id", ""));
        // the car level and fuel sections below are filled by the screen list reply
        assertTrue(idleUntil(() -> ((RecyclerView) edit.findViewById(R.id.rv_country)).getAdapter().getItemCount() > 0
                && ((RecyclerView) edit.findViewById(R.id.rv_fuel)).getAdapter().getItemCount() > 0, 8000));
        NestedScrollView scroll = edit.findViewById(R.id.scrollView);
        RecyclerView tabs = edit.findViewById(R.id.rv_tab);
        // Tab positions 2, 3 and 4 map to the price, mileage and age sections, in that order.
        int[] sections = {R.id.ll_price, R.id.ll_mileage, R.id.ll_age};
        for (int i = 0; i < sections.length; i++) {
            int section = sections[i];
            tabs.findViewHolderForAdapterPosition(2 + i).itemView.findViewById(R.id.ll_layout).performClick();
            // Forty 50 ms idles, each followed by computeScroll, drive the smooth scroll for about
            // 2000 ms so it can settle on its target.
            for (int step = 0; step < 40; step++) {
                idleFor(50);
                scroll.computeScroll();
            }
            // The scroll must end with the section's top at the scroll view's top.
            assertEquals(edit.findViewById(section).getTop(), scroll.getScrollY());
            // the section at the top has its own tab highlighted
            assertTrue(((CategoryEntity) ((BaseQuickAdapter<?, ?>) tabs.getAdapter()).getData().get(2 + i)).isSelect());
        }
    }

    /** Editing a subscription whose option lists fail to load closes the screen instead of showing an empty form. */
    @Test
    public void editWithoutOptionListsCloses() {
        server();
        App.cleanAsPerson();
        User user = server().state().addUser("13811480002", "123456", "上海市", "上海市");
        login("13811480002", "123456");
        String reply = post("subscribe", "create_data", "title", "国六好车", "emission_list", "[\"国六\"]", "app_user_id", user.user_id);
        // The quotes around the id are optional in the pattern, so both a string id and a numeric
        // id are extracted.
        String id = reply.replaceAll(".*\"id\":\"?(\\d+)\"?.*", "$1");
        State state = server().state();
        // The original list is kept and restored in the finally block, because the server state is
        // shared by later tests.
        List<Catalog.Option> types = state.searchOptions.car_type_list;
        synchronized (state) {// the option list request now fails on the server
            state.searchOptions.car_type_list = null;
        }
        try {
            SubscribeEditActivity edit = launch(new Intent(app(), SubscribeEditActivity.class).putExtra("subscribe_id", id));
            // A failed option list must show a KnowDialog. Confirming it must finish the screen
            // rather than leave an empty form.
            assertTrue(idleUntil(() -> latestDialog() instanceof KnowDialog && latestDialog().isShowing(), 8000));
            click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
            assertTrue(edit.isFinishing());
        } finally {
            synchronized (state) {
                state.searchOptions.car_type_list = types;
            }
        }
    }
}
