/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no reachable registry serves:
 * wheel items taken from a list.
 */
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * The entries of a list, in order, for an {@link com.bigkoo.pickerview.view.OptionsPickerView}
 * wheel.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }
}
