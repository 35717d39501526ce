/*
 * Tests one auction session's screen and supplies helpers that other tests reuse: pastDoubleClick,
 * find and openSession. openSession launches the screen with a session id and waits until both the
 * title and the car page's adapter hold data. One test drives the "more" filter popup and a row's
 * follow button, then checks each against a direct server query. The other test registers the
 * Calendar provider under the calendar authority. It checks that the reminder writes an event and
 * a linked alert only after calendar permission is granted.
 */
package com.dratevo.car.main.tab2.bidding.biddingDetails;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.entity.AuctionCarEntity;
import com.dratevo.car.main.tab1.dialog.CalendarHintDialog;
import com.dratevo.car.main.tab4.CarListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One auction session: its cars with filters, the reminder. */
@RunWith(RobolectricTestRunner.class)
public class BiddingDetailsActivityTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
        App.cleanAsPerson();
    }

    /** Waits out DoubleUtils' 500 ms (wall clock) between guarded taps. */
    public static void pastDoubleClick() {
        try {
            // This is a real sleep rather than looper idling, because the guard measures
            // wall-clock time. 600 ms leaves 100 ms over the 500 ms window.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that the caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        // Depth-first search: each fragment is checked first, then its child manager, but only if
        // the fragment is added; fragments that are not added are skipped before their child
        // manager is asked. Returns null when no match exists anywhere in the tree.
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return (T) f;
            Fragment in = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (in != null) return (T) in;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<AuctionCarEntity> cars(CarListFragment list) {
        // Returns the car page's adapter data. The fragment's view must already exist.
        return ((BaseQuickAdapter<AuctionCarEntity, ?>) ((RecyclerView) list.getView().findViewById(R.id.mRecyclerView)).getAdapter()).getData();
    }

    static BiddingDetailsActivity openSession(String id) {
        BiddingDetailsActivity a = launch(new Intent(app(), BiddingDetailsActivity.class).putExtra("id", id));
        // A short idle before polling, up to 8 s, for both a title and at least one car.
        idleFor(300);
        assertTrue(idleUntil(() -> a.mTvTitle.getText().length() > 0 && cars(find(a.getSupportFragmentManager(), CarListFragment.class)).size() > 0, 8000));
        return a;
    }

    /** One session's cars: the "more" filter's car level narrows the list; a row's follow reaches the server; an unknown session shows the server's message. */
    @Test
    public void sessionCarsFilteredByCarLevelAndFollowedFromTheList() {
        // Logs in first, since following a car needs a user id for the follow list checked below.
        login("13800000002", "123456");
        BiddingDetailsActivity a = openSession("1");
        CarListFragment list = find(a.getSupportFragmentManager(), CarListFragment.class);
        assertEquals("上海直营精品专场", a.mTvTitle.getText().toString());
        assertEquals(3, cars(list).size());

        click(a.getWindow().getDecorView(), R.id.ll_screen);
        PopupWindow[] w = new PopupWindow[1];
        // Polls for the latest popup and stores it in a one-element array, so the lambda can hand
        // the popup back out.
        assertTrue(idleUntil(() -> (w[0] = shadowOf(app()).getLatestPopupWindow()) != null, 5000));
        View sheet = w[0].getContentView();
        RecyclerView levels = sheet.findViewById(R.id.rv_car_lever);
        RecyclerView ages = sheet.findViewById(R.id.rv_car_age);
        idleFor(100);
        // The level list holds six entries, and the age list's second entry is 1-3年.
        assertEquals(6, levels.getAdapter().getItemCount());
        assertEquals("1-3年", text(ages.findViewHolderForAdapterPosition(1).itemView, R.id.tv_title));
        assertEquals("中型车", text(levels.findViewHolderForAdapterPosition(2).itemView, R.id.tv_title));
        // Picking level 2 (中型车) and submitting reloads the list with that level. The session has a
        // single such car, with id 1.
        levels.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_title).performClick();
        click(sheet, R.id.tv_submit);
        assertTrue(idleUntil(() -> cars(list).size() == 1, 8000));
        assertEquals("1", cars(list).get(0).getAuction_car_id()); // the session's only 中型车

        idleFor(100);
        String car = cars(list).get(0).getAuction_car_id();
        ((RecyclerView) list.getView().findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_is_follow).performClick();
        // The row's is_follow turns "1" in the adapter data once the server answers, and the
        // user's follow list then contains the car id.
        assertTrue(idleUntil(() -> "1".equals(cars(list).get(0).getIs_follow()), 5000));
        assertTrue(post("user", "get_follow_list", "app_user_id", App.getAppUserId(), "page_no", "1", "page_size", "20")
                .contains("\"auction_car_id\":\"" + car + "\""));

        // a session the server does not know: its message is shown
        launch(new Intent(app(), BiddingDetailsActivity.class).putExtra("id", "999"));
        // Session 999 is unknown to the server, and its message arrives as a toast.
        assertTrue(idleUntil(() -> "场次不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** Auction reminder: with calendar permission the session's event and its alert go into the calendar provider. */
    @Test
    public void reminderWritesTheEventAndItsAlert() {
        // The provider is registered before the screen opens, so the reminder's calendar writes
        // land in this provider's tables.
        Calendar calendar = new Calendar();
        // attachInfo binds the provider to the app context and calls onCreate, which registration
        // alone would not do here.
        calendar.attachInfo(app(), null);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(CalendarContract.AUTHORITY, calendar);
        BiddingDetailsActivity a = openSession("1");

        // without the permission only the hint dialog shows
        click(a.getWindow().getDecorView(), R.id.tv_hint);
        // Without calendar permission the tap only shows CalendarHintDialog, and no event row is
        // written.
        assertTrue(latestDialog() instanceof CalendarHintDialog);
        assertTrue(calendar.rows("events").isEmpty());

        shadowOf(app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The second tap on the same guarded view needs the 500 ms gap.
        pastDoubleClick();
        click(a.getWindow().getDecorView(), R.id.tv_hint);
        idleFor(100);
        assertEquals("添加日历提醒成功", ShadowToast.getTextOfLatestToast());
        ContentValues event = calendar.rows("events").get(0);
        assertEquals("上海直营精品专场", event.getAsString(CalendarContract.Events.TITLE));
        // The event's end is later than its start.
        assertTrue(event.getAsLong(CalendarContract.Events.DTEND) > event.getAsLong(CalendarContract.Events.DTSTART));
        ContentValues alert = calendar.rows("reminders").get(0);
        // The alert's EVENT_ID equals the _id that insert gave the event, which is 1 for the first
        // event.
        assertEquals(event.getAsLong("_id"), alert.getAsLong(CalendarContract.Reminders.EVENT_ID));
        assertEquals(CalendarContract.Reminders.METHOD_ALERT, (int) alert.getAsInteger(CalendarContract.Reminders.METHOD));
    }

    /** In-memory stand-in for the calendar provider: rows per table (calendars, events, reminders). */
    static class Calendar extends ContentProvider {
        /**
         * Rows keyed by table name, taken from the uri's first path segment, such as events or
         * reminders. The LinkedHashMap keeps tables in first-use order.
         */
        private final Map<String, List<ContentValues>> tables = new LinkedHashMap<>();

        List<ContentValues> rows(String table) {
            // Creates an empty table on first read, so asking for an untouched table gives an
            // empty list rather than null.
            return tables.computeIfAbsent(table, k -> new ArrayList<>());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The table is the first path segment, so a uri under the calendar authority with path
            // events lands in events.
            List<ContentValues> rows = rows(uri.getPathSegments().get(0));
            ContentValues row = new ContentValues(values);
            // Ids start at 1 and follow insert order, so the third row of a table gets _id 3. The
            // returned uri carries the same number, with the query part removed.
            row.put("_id", rows.size() + 1L);
            rows.add(row);
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores selection, arguments and sort order, and returns every row of the table with
            // only the projected columns. A column that a row lacks comes back as null.
            MatrixCursor c = new MatrixCursor(projection);
            for (ContentValues row : rows(uri.getPathSegments().get(0))) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                c.addRow(values);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports no rows deleted and leaves the tables unchanged.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports no rows updated and leaves the tables unchanged.
            return 0;
        }
    }
}
