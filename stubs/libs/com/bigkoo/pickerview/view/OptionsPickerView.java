/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no reachable registry serves:
 * a picker over a list and, per entry, a second list (such as provinces and their cities).
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * Shows the first list on the layout's "options1" wheel and, on "options2", the second-level list
 * of the entry chosen there, which is refilled (starting at its first entry) whenever the first
 * wheel settles elsewhere. An "options3" wheel, if the layout has one, stays hidden.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    /** The first-list index whose second list is on wheel2. */
    private int shownFirst = -1;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        requireView("optionspicker").setVisibility(View.VISIBLE);
        requireView("options1");
        requireView("options2");
        wheel1 = findWheel("options1");
        wheel2 = findWheel("options2");
        WheelView wheel3 = findWheel("options3");
        if (wheel3 != null) {
            wheel3.setVisibility(View.GONE);
        }
        wheel1.setCyclic(false);
        wheel2.setCyclic(false);
        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                showSecond(index);
            }
        });
        callCustomLayout();
    }

    /** The first list, and for each of its entries the list the second wheel then offers. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items1 = options1Items != null ? options1Items : Collections.<T>emptyList();
        items2 = options2Items;
        wheel1.setAdapter(new ArrayWheelAdapter<>(items1));
        wheel1.setCurrentItem(0);
        wheel2.setVisibility(items2 != null ? View.VISIBLE : View.GONE);
        shownFirst = -1;
        showSecond(0);
    }

    /**
     * Hands the wheels' indices to the OnOptionsSelectListener (options3 is always 0), with the
     * picker's layout as the view. Nothing is handed on while a shown wheel has no entries.
     * Call dismiss() to close the picker.
     */
    public void returnData() {
        if (items1.isEmpty()) {
            return;
        }
        int options1 = wheel1.getCurrentItem();
        int options2 = 0;
        if (items2 != null) {
            // the first wheel may have been confirmed before it settled
            if (options1 != shownFirst) {
                showSecond(options1);
            }
            if (wheel2.getItemsCount() == 0) {
                return;
            }
            options2 = wheel2.getCurrentItem();
        }
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(options1, options2, 0, contentView);
        }
    }

    private void showSecond(int first) {
        if (items2 == null) {
            return;
        }
        List<T> second = first >= 0 && first < items2.size() && items2.get(first) != null
                ? items2.get(first) : Collections.<T>emptyList();
        shownFirst = first;
        wheel2.setAdapter(new ArrayWheelAdapter<>(second));
        wheel2.setCurrentItem(0);
    }
}
