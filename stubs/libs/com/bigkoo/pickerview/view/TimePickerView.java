/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no reachable registry serves:
 * a date/time picker with one wheel per field.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * Picks a date between the builder's range dates. The layout's "timepicker" block holds one
 * WheelView per field ("year", "month", "day", "hour", "min", "second"); fields switched off by
 * setType are hidden and keep the value of the initial date (pulled into the range). Months and
 * days offered follow the chosen year and month and stop at the range ends.
 */
public class TimePickerView extends BasePickerView {

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;

    private final WheelView[] wheels = new WheelView[6];
    /** Smallest and largest value each wheel offers now (Integer.MIN_VALUE: no adapter yet). */
    private final int[] minValues = new int[6];
    private final int[] maxValues = new int[6];
    /** Chosen year, month (1-12), day, hour, minute, second. */
    private final int[] values;
    private final int[] start;
    private final int[] end;

    public TimePickerView(PickerOptions options) {
        super(options);
        requireView("timepicker").setVisibility(View.VISIBLE);
        start = options.startDate != null ? fields(options.startDate) : new int[]{1900, 1, 1, 0, 0, 0};
        end = options.endDate != null ? fields(options.endDate) : new int[]{2100, 12, 31, 23, 59, 59};
        if (compare(start, end) > 0) {
            throw new IllegalArgumentException("setRangDate: start date is after end date");
        }
        values = fields(options.date != null ? options.date : Calendar.getInstance());
        if (compare(values, start) < 0) {
            System.arraycopy(start, 0, values, 0, 6);
        } else if (compare(values, end) > 0) {
            System.arraycopy(end, 0, values, 0, 6);
        }

        for (int i = 0; i < 6; i++) {
            minValues[i] = Integer.MIN_VALUE;
            WheelView wheel = findWheel(WHEEL_IDS[i]);
            if (wheel == null) {
                if (options.type[i]) {
                    requireView(WHEEL_IDS[i]);
                }
                continue;
            }
            wheels[i] = wheel;
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setCyclic(options.cyclic);
            wheel.setLabel(options.labels[i]);
            wheel.isCenterLabel(options.centerLabel);
            final int column = i;
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    values[column] = minValues[column] + index;
                    refit();
                }
            });
        }
        refit();
        callCustomLayout();
    }

    /**
     * Hands the date on the wheels to the OnTimeSelectListener, with the picker's layout as the
     * view. Call dismiss() to close the picker.
     */
    public void returnData() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && options.type[i] && minValues[i] != Integer.MIN_VALUE) {
                values[i] = minValues[i] + wheels[i].getCurrentItem();
            }
        }
        refit();
        if (options.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(values[YEAR], values[MONTH] - 1, values[DAY], values[3], values[4], values[5]);
            options.timeSelectListener.onTimeSelect(calendar.getTime(), contentView);
        }
    }

    /**
     * Pulls every field into what the fields before it allow (days of the month, the range ends)
     * and gives each wheel the matching numbers and position.
     */
    private void refit() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int low = i == YEAR ? start[YEAR] : (i == MONTH || i == DAY ? 1 : 0);
            int high;
            if (i == YEAR) {
                high = end[YEAR];
            } else if (i == MONTH) {
                high = 12;
            } else if (i == DAY) {
                high = daysInMonth(values[YEAR], values[MONTH]);
            } else {
                high = i == 3 ? 23 : 59;
            }
            if (atStart) {
                low = Math.max(low, start[i]);
            }
            if (atEnd) {
                high = Math.min(high, end[i]);
            }
            values[i] = Math.max(low, Math.min(high, values[i]));
            atStart = atStart && values[i] == start[i];
            atEnd = atEnd && values[i] == end[i];

            WheelView wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            if (low != minValues[i] || high != maxValues[i]) {
                minValues[i] = low;
                maxValues[i] = high;
                wheel.setAdapter(new NumericWheelAdapter(low, high));
            }
            if (wheel.getCurrentItem() != values[i] - low) {
                wheel.setCurrentItem(values[i] - low);
            }
        }
    }

    private static int[] fields(Calendar calendar) {
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
