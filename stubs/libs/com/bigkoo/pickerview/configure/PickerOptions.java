/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no reachable registry serves:
 * the settings a builder collects for its picker.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Everything set on a {@link com.bigkoo.pickerview.builder.TimePickerBuilder} or
 * {@link com.bigkoo.pickerview.builder.OptionsPickerBuilder}, handed to the picker it builds.
 */
public class PickerOptions {

    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    /** The picker's layout and the callback that wires its buttons. */
    public int layoutRes;
    public CustomListener customListener;

    /** Time picker: initial date and allowed range (null: now, and 1900 to 2100). */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** Time picker: which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    /** Time picker: labels of the six wheels. */
    public String[] labels = {"", "", "", "", "", ""};
    public boolean centerLabel = true;
    public boolean cyclic;

    /** Wheel looks; text size in sp, colours as ARGB. */
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
