package listeners;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

/**
 * A slider listener of the editor (the speed bar, the resolution dialog's bars): a moved thumb
 * gives onValueChanged(value), a released thumb gives onTrackingChanged(isLeft).
 */
public interface ProductionListener extends OnRangeChangedListener {

    void onValueChanged(float value);

    void onTrackingChanged(boolean isLeft);

    @Override
    default void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        onValueChanged(leftValue);
    }

    @Override
    default void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
        // Only the release applies a choice.
    }

    @Override
    default void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        onTrackingChanged(isLeft);
    }
}
