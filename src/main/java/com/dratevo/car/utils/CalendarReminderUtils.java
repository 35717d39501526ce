/*
 * Writes reminder events into the device calendar through the CalendarContract provider, and turns
 * server time text into epoch milliseconds. addCalendarEvent is the entry point and needs a
 * calendar id. checkAndAddCalendarAccount gets that id by querying for any calendar; only when
 * none is found does it insert a local account as a sync adapter and query again. The event row is
 * inserted before its reminder, because the reminder refers to the event by the id in the event's
 * new Uri. Every outcome ends in a toast.
 */
package com.dratevo.car.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Adds an auction reminder to the system calendar: finds (or creates) this app's local calendar
 * account, inserts the event and an alert reminder. getTime turns the server's time text into
 * milliseconds.
 */
public class CalendarReminderUtils {

    /**
     * Identity of the local account that is created when the device has no calendar. The same name
     * is used in the row and in the sync-adapter URI's query parameters.
     */
    private static final String CALENDARS_NAME = "dratevo";
    private static final String CALENDARS_ACCOUNT_NAME = "dratevo@car.com";
    private static final String CALENDARS_ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;
    private static final String CALENDARS_DISPLAY_NAME = "车拍竞拍提醒";

    /**
     * Tried in order, longest first. parse(String) stops at the end of the pattern and ignores any
     * extra text, so a date-only pattern placed earlier would accept text with a time and drop the
     * time.
     */
    private static final String[] TIME_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd"
    };

    /**
     * Milliseconds of a time text: "yyyy-MM-dd HH:mm:ss" (also without seconds/time, or with "/"),
     * or a numeric timestamp in seconds (10 digits) or milliseconds. 0 when it cannot be read.
     */
    public static long getTime(String dateText) {
        if (TextUtils.isEmpty(dateText)) {
            return 0;
        }
        String text = dateText.trim();
        // Only unsigned digits reach here. More than 19 digits overflow long and land in the
        // catch, which returns 0.
        if (text.matches("\\d+")) {
            try {
                long value = Long.parseLong(text);
                // Up to 10 digits counts as seconds, so "1234567890" gives 1234567890000; 13
                // digits are taken as milliseconds as they are.
                return text.length() <= 10 ? value * 1000L : value;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        for (String pattern : TIME_PATTERNS) {
            // A new formatter is made per pattern and per call, because SimpleDateFormat keeps
            // parse state and is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict parsing rejects fields out of range, such as month 13, instead of rolling
            // them over into the next year.
            format.setLenient(false);
            try {
                return format.parse(text).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    /**
     * Inserts the event [startMillis, endMillis] with an alert remindMinutes before its start.
     * Shows a toast with the outcome.
     */
    public static void addCalendarEvent(Context context, String title, String description,
                                        long startMillis, long endMillis, int remindMinutes) {
        if (context == null) {
            return;
        }
        // A start of 0 is what getTime returns for unreadable text, so it is refused here rather
        // than stored as an event at the epoch.
        if (startMillis <= 0) {
            ToastUtil.showShortToast("添加日历提醒失败");
            return;
        }
        // An end before the start is clamped, giving a zero-length event at startMillis.
        if (endMillis < startMillis) {
            endMillis = startMillis;
        }
        try {
            long calId = checkAndAddCalendarAccount(context);
            if (calId < 0) {
                ToastUtil.showShortToast("添加日历提醒失败");
                return;
            }
            ContentResolver resolver = context.getContentResolver();

            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calId);
            event.put(CalendarContract.Events.TITLE, title == null ? "" : title);
            event.put(CalendarContract.Events.DESCRIPTION, description == null ? "" : description);
            event.put(CalendarContract.Events.DTSTART, startMillis);
            event.put(CalendarContract.Events.DTEND, endMillis);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider requires a time zone for timed events. The device default is used; the
            // millisecond values themselves are absolute.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri newEvent = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (newEvent == null) {
                ToastUtil.showShortToast("添加日历提醒失败");
                return;
            }

            ContentValues reminder = new ContentValues();
            // The reminder links to the event through the row id at the end of the returned Uri,
            // so it can only be inserted after the event insert succeeds.
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
            // remindMinutes counts back from DTSTART, so 30 gives an alert half an hour before the
            // start.
            reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri uri = resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            if (uri == null) {
                ToastUtil.showShortToast("添加日历提醒失败");
                return;
            }
            ToastUtil.showShortToast("添加日历提醒成功");
        } catch (Exception e) {
            // No calendar provider, or the calendar permission was withdrawn.
            ToastUtil.showShortToast("添加日历提醒失败");
        }
    }

    /** The id of a calendar to write to; this app's local account is created when none exists. */
    private static long checkAndAddCalendarAccount(Context context) {
        long oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        }
        long addId = addCalendarAccount(context);
        if (addId >= 0) {
            // After a successful insert, the id comes from a fresh query, which returns the first
            // calendar row rather than addId itself.
            return checkCalendarAccount(context);
        }
        return -1;
    }

    /** The first calendar on the device, -1 when there is none. */
    private static long checkCalendarAccount(Context context) {
        // There is no selection or sort order, so a calendar of any account may be picked, in
        // whatever order the provider returns its rows.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Calendars._ID));
            }
            return -1;
        } finally {
            cursor.close();
        }
    }

    /** Creates this app's local calendar account; returns its id or -1. */
    private static long addCalendarAccount(Context context) {
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // Writing to Calendars needs the sync-adapter form of the URI.
        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();
        // insert returns null when the provider refuses the row. Otherwise parseId reads the
        // numeric last path segment of the new row's Uri.
        Uri result = context.getContentResolver().insert(calendarUri, value);
        return result == null ? -1 : ContentUris.parseId(result);
    }
}
