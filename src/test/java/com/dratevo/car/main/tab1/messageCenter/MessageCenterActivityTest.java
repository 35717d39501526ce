/*
 * Tests message counts through a user created in the stub server's shared State, so the test can
 * both seed messages and read back their read flags after the screens act. The helpers read
 * category rows from the centre's adapter and wait out the tap debounce before each row click. The
 * read-all test logs in as a fresh user, while the guest test clears the user and checks only the
 * redirect to login.
 */
package com.dratevo.car.main.tab1.messageCenter;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static com.dratevo.car.main.tab1.HomeFragmentTest.waitOutDoubleTap;
import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.car.App;
import com.dratevo.car.MainActivity;
import com.dratevo.car.R;
import com.dratevo.car.entity.MessageCenterEntity;
import com.dratevo.car.main.tab1.HomeFragmentTest;
import com.dratevo.car.main.tab2.carSource.details.CarSourceDetailsActivity;
import com.dratevo.car.main.user.LoginCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Message;
import stubserver.State;
import stubserver.User;

/** Message centre and lists: unread counts by category, reading a message, reading all. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
    }

    private static List<MessageCenterEntity> rows(MessageCenterActivity center) {
        return ((BaseQuickAdapter) center.mRecyclerView.getAdapter()).getData();
    }

    /**
     * Returns the unread count of the row whose message_type matches; a category missing from the
     * list fails the test rather than reading as zero.
     */
    private static int unread(MessageCenterActivity center, String type) {
        for (MessageCenterEntity row : rows(center)) {
            if (type.equals(row.getMessage_type())) return row.getNum();
        }
        throw new AssertionError("no category " + type);
    }

    private static void tapRow(RecyclerView list, int position) {
        waitOutDoubleTap();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_layout).performClick();
    }

    /** Message centre: a new auction message counts as unread, reading it lowers the count, the clean icon reads all. */
    @Test
    public void readingMessagesLowersTheCounts() {
        State state = server().state();
        // Builds an 11-digit number from 139 and eight zero-padded random digits; for example
        // 0.0000123 gives 1230 and so 13900001230. This makes repeated runs against the same
        // server state unlikely to reuse a user.
        String phone = String.format("139%08d", (int) (Math.random() * 1e8));
        User user = state.addUser(phone, "123456", "上海市", "上海市");
        Message message = state.addMessage(user.user_id, "2", "关注车辆即将开拍", "您关注的车正在竞拍中", "2");
        login(phone, "123456");

        MessageCenterActivity center = launch(MessageCenterActivity.class);
        assertTrue(idleUntil(() -> rows(center).size() > 0, 5000));
        assertEquals(1, unread(center, "2"));
        assertEquals(1, unread(center, "3"));// the welcome message
        int auction = 0;
        while (!"2".equals(rows(center).get(auction).getMessage_type())) auction++;
        tapRow(center.mRecyclerView, auction);

        MessageListActivity list = follow(MessageListActivity.class, 3000);
        // The wait's result is ignored; the assertion after it reports the actual count if the
        // list never reaches one.
        idleUntil(() -> list.mRecyclerView.getAdapter().getItemCount() == 1, 5000);
        assertEquals(1, list.mRecyclerView.getAdapter().getItemCount());
        tapRow(list.mRecyclerView, 0);
        // Reading is checked on the server's own Message object, whose is_read flag must become
        // "1".
        assertTrue(idleUntil(() -> "1".equals(message.is_read), 5000));
        Intent details = nextStarted();
        assertEquals(CarSourceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("id"));

        // A new centre screen fetches the counts again, so the lowered auction count shows the
        // server kept the read state.
        MessageCenterActivity back = launch(MessageCenterActivity.class);
        assertTrue(idleUntil(() -> rows(back).size() > 0, 5000));
        assertEquals(0, unread(back, "2"));
        assertEquals(1, unread(back, "3"));
        click(back.getWindow().getDecorView(), R.id.mIvRight);
        assertTrue(idleUntil(() -> unread(back, "3") == 0, 5000));
        // The clean icon must clear the welcome category in the server state too, not only on
        // screen.
        assertEquals(0, state.unreadMessages(user.user_id, "3"));
    }

    /** Rule: the message icon on Home sends a guest to log in. */
    @Test
    public void guestIsSentToLogIn() throws ReflectiveOperationException {
        // setUp does not reset click debouncing for this class, so it is done here before the
        // first tap.
        HomeFragmentTest.enableClicks();
        App.cleanAsPerson();
        MainActivity main = launch(MainActivity.class);
        click(HomeFragmentTest.home(main).getView(), R.id.iv_message);
        follow(LoginCodeActivity.class, 3000);
    }
}
