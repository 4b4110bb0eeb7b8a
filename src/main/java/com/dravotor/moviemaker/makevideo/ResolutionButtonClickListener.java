/*
 * Handles taps on the resolution button: unless AdGate.isAdFree() returns true, it swaps the
 * button's right-hand icon to a down arrow and shows a bottom-anchored dialog from
 * R.layout.dialog_resolution. The dialog's ResolutionDialogConverter receives this listener and
 * the up arrow, which is how DialogDismissClickListener and ResolutionSliderListener later reach
 * the activity.
 */
package com.dravotor.moviemaker.makevideo;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.nicedialog.DialogBuilder;
import ads.AdGate;

public final class ResolutionButtonClickListener implements View.OnClickListener {

    public final SlideshowProductionActivity activity;

    public ResolutionButtonClickListener(SlideshowProductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (AdGate.isAdFree()) return;
        Drawable arrowDown = ContextCompat.getDrawable(this.activity, R.drawable.resolution_down);
        Drawable arrowUp = ContextCompat.getDrawable(this.activity, R.drawable.resolution_up);

        // getDrawable can return null, so the icon is swapped only when the resource loaded.
        if (arrowDown != null) {
            this.activity.resolutionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
        }

        DialogBuilder builder = new DialogBuilder();
        builder.layoutId = R.layout.dialog_resolution;
        // Restores the arrow icon when the dialog is dismissed.
        builder.convertListener = new ResolutionDialogConverter(this, arrowUp);
        builder.margin = 0;
        builder.gravity = Gravity.BOTTOM;
        builder.cancelOutside = false;
        builder.show(this.activity.getSupportFragmentManager());
    }
}
