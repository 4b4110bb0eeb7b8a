// Stand-in for RangeSeekBar's thumb object (getLeftSeekBar()): it holds the indicator text drawn
// above the thumb.
package com.jaygoo.widget;

public class SeekBar {
    private final RangeSeekBar owner;
    String indicatorText;

    SeekBar(RangeSeekBar owner) {
        this.owner = owner;
    }

    public void setIndicatorText(String text) {
        this.indicatorText = text;
        owner.invalidate();
    }
}
