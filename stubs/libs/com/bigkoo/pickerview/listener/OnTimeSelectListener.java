/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no reachable registry serves:
 * receives the date chosen in a TimePickerView.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called by {@link com.bigkoo.pickerview.view.TimePickerView#returnData()} with the date on the
 * wheels and the picker's layout view.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
