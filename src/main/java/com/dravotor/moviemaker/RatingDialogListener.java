package com.dravotor.moviemaker;

import android.widget.RatingBar;

import com.dravotor.moviemaker.nicedialog.ConvertHolder;
import com.dravotor.moviemaker.nicedialog.NiceDialog;
import com.dravotor.moviemaker.nicedialog.ViewConvertListener;

/**
 * Fills the dashboard's rate-or-exit dialog: touching the stars opens the store page
 * (RatingChangeListener), Exit closes the dialog and the dashboard (DialogButtonListener 0) and
 * Rate Us opens the store page (DialogButtonListener 1).
 */
public final class RatingDialogListener extends ViewConvertListener {
    public final SlideshowDashboard dashboard;

    public RatingDialogListener(SlideshowDashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void convert(ConvertHolder holder, NiceDialog dialog) {
        RatingBar ratingBar = holder.getView(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, dialog));
        holder.setOnClickListener(R.id.layout_exit, new DialogButtonListener(this, dialog, 0));
        holder.setOnClickListener(R.id.layout_rate, new DialogButtonListener(this, dialog, 1));
    }
}
