/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no reachable registry serves:
 * the hook that lets the app wire the buttons of its own picker layout.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called once with the inflated custom layout (from setLayoutRes) when the picker is built.
 */
public interface CustomListener {

    void customLayout(View v);
}
