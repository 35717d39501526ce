/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview) and its wheel view, which no reachable
 * registry serves: the source of the rows a WheelView shows.
 */
package com.contrarywind.adapter;

/**
 * Supplies the items of a {@link com.contrarywind.view.WheelView}; the wheel shows each item with
 * {@code String.valueOf}, numbers with at least two digits.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
