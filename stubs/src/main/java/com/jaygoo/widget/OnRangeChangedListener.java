// Stand-in for RangeSeekBar's OnRangeChangedListener. The bar has one thumb, so leftValue and
// rightValue are the same value; isLeft is always true.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
