package com.dravotor.moviemaker.makevideo;

import android.util.Log;

import listeners.ProductionListener;

/**
 * The resolution dialog's "The higher the smoother" slider. The export's frame rate is fixed, so
 * the slider changes nothing; its moves are only logged.
 */
public final class SmoothnessSliderListener implements ProductionListener {

    @Override
    public final void onValueChanged(float value) {
        Log.e("smoothness", "==" + value);
    }

    @Override
    public final void onTrackingChanged(boolean isLeft) {
        Log.e("smoothness", "==" + isLeft);
    }
}
