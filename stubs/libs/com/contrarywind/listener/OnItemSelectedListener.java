/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview) and its wheel view, which no reachable
 * registry serves: the callback of a WheelView that came to rest on an item.
 */
package com.contrarywind.listener;

/**
 * Told when a {@link com.contrarywind.view.WheelView} settles on a different item after the user
 * scrolled it. Setting the item from code does not call it.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
