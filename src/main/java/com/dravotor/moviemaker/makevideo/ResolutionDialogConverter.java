/*
 * Fills in the resolution dialog's views when NiceDialog calls convert: the quality and smoothness
 * sliders are put in stepped mode at progress 50, the quality slider reports to a
 * ResolutionSliderListener that also holds the quality title, and the cancel image dismisses the
 * dialog. The converter passes itself to two of these listeners, which gives them its
 * buttonListener and dismissIcon fields.
 */
package com.dravotor.moviemaker.makevideo;

import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.nicedialog.NiceDialog;

import com.dravotor.moviemaker.nicedialog.ConvertHolder;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;
import com.dravotor.moviemaker.nicedialog.ViewConvertListener;

class ResolutionDialogConverter extends ViewConvertListener {
    public final Drawable dismissIcon;
    public final ResolutionButtonClickListener buttonListener;

    public ResolutionDialogConverter(ResolutionButtonClickListener buttonListener,
                              Drawable dismissIcon) {
        this.buttonListener = buttonListener;
        this.dismissIcon = dismissIcon;
    }

    @Override
    public final void convert(ConvertHolder holder, NiceDialog dialog) {
        RangeSeekBar qualitySlider =
                holder.getView(R.id.seek_bar_video_resolution);
        TextView qualityTitle =
                holder.getView(R.id.text_resolution_title);
        // setStepsAutoBonding makes the thumb settle on a step after a drag.
        qualitySlider.setSteps(4);
        qualitySlider.setProgress(50.0f);
        qualitySlider.setStepsAutoBonding(true);

        RangeSeekBar smoothnessSlider =
                holder.getView(R.id.seek_bar_video_resolution_2);
        TextView smoothnessTitle =
                holder.getView(R.id.text_resolution_title_2);
        // Only the smoothness title gets text here; the quality title keeps whatever text the
        // layout gives it at this point.
        smoothnessTitle.setText("The higher the smoother");
        smoothnessSlider.setSteps(4);
        smoothnessSlider.setProgress(50.0f);
        smoothnessSlider.setStepsAutoBonding(true);

        qualitySlider.setOnRangeChangedListener(
                new ResolutionSliderListener(
                        this, qualityTitle));
        smoothnessSlider.setOnRangeChangedListener(new SmoothnessSliderListener());
        holder.setOnClickListener(
                R.id.image_cancel_list,
                new DialogDismissClickListener(
                        this, dialog));
    }
}
