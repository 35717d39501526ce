package com.dratevo.car.widght.seekbar;

/**
 * Callbacks of a RangeSeekBar: value changes (by touch or setValue) and the start and end of a
 * thumb drag.
 */
public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
