/*
 * Maps resolution slider positions to output sizes: stops 0, 25, 50, 75 and 100 give 480, 720,
 * 980, 1080 and 2048. Each stop writes the same value to both AspectRatioUtil defaults, which are
 * static and so shared across the process. It then updates the dialog label and the activity's
 * resolution button, and has the activity reapply its current ratioCode.
 */
package com.dravotor.moviemaker.makevideo;

import android.util.Log;
import android.widget.TextView;

import app.slideshow.AspectRatioUtil;
import listeners.ProductionListener;

public final class ResolutionSliderListener implements ProductionListener {

    public final TextView label;
    public final ResolutionDialogConverter converter;

    public ResolutionSliderListener(ResolutionDialogConverter converter, TextView label) {
        this.converter = converter;
        this.label = label;
    }

    @Override
    public final void onValueChanged(float value) {
        // The cast truncates, so only exact stop values act: 25.0 takes the 720 branch, while 24.9
        // becomes 24 and matches no branch, leaving every value unchanged.
        int stop = (int) value;
        Log.e("===", "==" + stop);
        // The activity is reached through converter.buttonListener, so the converter must keep the
        // ResolutionButtonClickListener that opened the dialog.
        SlideshowProductionActivity activity = this.converter.buttonListener.activity;
        // In every branch resolutionText is assigned before the button copies it. Width and height
        // are set to the same value before applyRatio is called with the current
        // ratioCode.
        if (stop == 0) {
            activity.resolutionText = " 480P ";
            this.label.setText("The smallest size");
            activity.resolutionButton.setText(activity.resolutionText);
            AspectRatioUtil.defaultWidth=480;
            AspectRatioUtil.defaultHeight=480;
            activity.applyRatio(activity.ratioCode);
        } else if (stop == 25) {
            activity.resolutionText = " 720P ";
            this.label.setText("HD Resolution");
            activity.resolutionButton.setText(activity.resolutionText);
            AspectRatioUtil.defaultWidth=720;
            AspectRatioUtil.defaultHeight=720;
            activity.applyRatio(activity.ratioCode);
        } else if (stop == 50) {
            activity.resolutionText = " Default ";
            this.label.setText("Default Resolution");
            activity.resolutionButton.setText(activity.resolutionText);
            AspectRatioUtil.defaultWidth=980;
            AspectRatioUtil.defaultHeight=980;
            activity.applyRatio(activity.ratioCode);
        } else if (stop == 75) {
            activity.resolutionText = " 1080P ";
            this.label.setText("Full HD Resolution");
            activity.resolutionButton.setText(activity.resolutionText);
            AspectRatioUtil.defaultWidth=1080;
            AspectRatioUtil.defaultHeight=1080;
            activity.applyRatio(activity.ratioCode);
        } else if (stop == 100) {
            activity.resolutionText = " 2K ";
            this.label.setText("Ultra HD Resolution");
            activity.resolutionButton.setText(activity.resolutionText);
            AspectRatioUtil.defaultWidth=2048;
            AspectRatioUtil.defaultHeight=2048;
            activity.applyRatio(activity.ratioCode);
        }
    }

    /**
     * Only logs the tracking flag and changes no state.
     */
    @Override
    public final void onTrackingChanged(boolean isLeft) {
        Log.e("===", "==" + isLeft);
    }
}
