/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no reachable registry serves:
 * receives the positions chosen in an OptionsPickerView.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called by {@link com.bigkoo.pickerview.view.OptionsPickerView#returnData()} with the index in
 * the first list, the index in the second list of that entry, 0 for the unused third wheel, and
 * the picker's layout view.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
