package com.dravotor.moviemaker.makevideo;

import android.util.Log;
import android.widget.TextView;

import app.slideshow.AspectRatioUtil;
import listeners.ProductionListener;

/**
 * Maps the slider stops 0, 25, 50, 75 and 100 to a button label, a description and a square
 * default size in AspectRatioUtil.
 */
public final class ResolutionSliderListener implements ProductionListener {

    public final TextView label;
    public final ResolutionDialogConverter converter;

    public ResolutionSliderListener(ResolutionDialogConverter converter, TextView label) {
        this.converter = converter;
        this.label = label;
    }

    @Override
    public final void onValueChanged(float value) {
        // The cast truncates, so 24.9 becomes 24. Only values landing exactly on a stop change
        // anything; all others are ignored apart from the log.
        int stop = (int) value;
        Log.e("===", "==" + stop);
        // In every branch resolutionText is assigned before the button copies it. Width and height
        // are set to the same value before applyRatio is called with the current
        // ratioCode.
        if (stop == 0) {
            this.converter.buttonListener.activity.resolutionText = " 480P ";
            this.label.setText("The smallest size");
            SlideshowProductionActivity slideshowProductionActivity = this.converter.buttonListener.activity;
            slideshowProductionActivity.resolutionButton.setText(slideshowProductionActivity.resolutionText);
            AspectRatioUtil.defaultWidth=480;
            AspectRatioUtil.defaultHeight=480;
            SlideshowProductionActivity slideshowProductionActivity1 = this.converter.buttonListener.activity;
            slideshowProductionActivity1.applyRatio(slideshowProductionActivity1.ratioCode);
        } else if (stop == 25) {
            this.converter.buttonListener.activity.resolutionText = " 720P ";
            this.label.setText("HD Resolution");
            SlideshowProductionActivity slideshowProductionActivity2 = this.converter.buttonListener.activity;
            slideshowProductionActivity2.resolutionButton.setText(slideshowProductionActivity2.resolutionText);
            AspectRatioUtil.defaultWidth=720;
            AspectRatioUtil.defaultHeight=720;
            SlideshowProductionActivity slideshowProductionActivity3 = this.converter.buttonListener.activity;
            slideshowProductionActivity3.applyRatio(slideshowProductionActivity3.ratioCode);
        } else if (stop == 50) {
            this.converter.buttonListener.activity.resolutionText = " Default ";
            this.label.setText("Default Resolution");
            SlideshowProductionActivity slideshowProductionActivity4 = this.converter.buttonListener.activity;
            slideshowProductionActivity4.resolutionButton.setText(slideshowProductionActivity4.resolutionText);
            // The "Default" stop uses 980 on both sides, not one of the named standard sizes.
            AspectRatioUtil.defaultWidth=980;
            AspectRatioUtil.defaultHeight=980;
            SlideshowProductionActivity slideshowProductionActivity5 = this.converter.buttonListener.activity;
            slideshowProductionActivity5.applyRatio(slideshowProductionActivity5.ratioCode);
        } else if (stop == 75) {
            this.converter.buttonListener.activity.resolutionText = " 1080P ";
            this.label.setText("Full HD Resolution");
            SlideshowProductionActivity slideshowProductionActivity6 = this.converter.buttonListener.activity;
            slideshowProductionActivity6.resolutionButton.setText(slideshowProductionActivity6.resolutionText);
            AspectRatioUtil.defaultWidth=1080;
            AspectRatioUtil.defaultHeight=1080;
            SlideshowProductionActivity slideshowProductionActivity7 = this.converter.buttonListener.activity;
            slideshowProductionActivity7.applyRatio(slideshowProductionActivity7.ratioCode);
        } else if (stop == 100) {
            this.converter.buttonListener.activity.resolutionText = " 2K ";
            this.label.setText("Ultra HD Resolution");
            SlideshowProductionActivity slideshowProductionActivity8 = this.converter.buttonListener.activity;
            slideshowProductionActivity8.resolutionButton.setText(slideshowProductionActivity8.resolutionText);
            // The 2K stop uses 2048 on both sides.
            AspectRatioUtil.defaultWidth=2048;
            AspectRatioUtil.defaultHeight=2048;
            SlideshowProductionActivity slideshowProductionActivity9 = this.converter.buttonListener.activity;
            slideshowProductionActivity9.applyRatio(slideshowProductionActivity9.ratioCode);
        }
    }

    @Override
    public final void onTrackingChanged(boolean isLeft) {
        // This only logs. Tracking changes alter no state.
        Log.e("===", "==" + isLeft);
    }
}
