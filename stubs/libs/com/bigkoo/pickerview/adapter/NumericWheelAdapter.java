/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no reachable registry serves:
 * wheel items for a range of whole numbers.
 */
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

/**
 * The numbers from {@code minValue} to {@code maxValue} inclusive, such as the years or days a
 * {@link com.bigkoo.pickerview.view.TimePickerView} wheel offers.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = Math.max(minValue, maxValue);
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public Integer getItem(int index) {
        return minValue + index;
    }
}
