/*
 * Opens this app's store listing as soon as the rating bar changes, trying the market: scheme
 * first and the http page when no app resolves it, then dismisses the dialog. Neither rating nor
 * fromUser is read, so every change takes this same path, whatever its value and whether or not
 * the user made it.
 */
package com.dravotor.moviemaker;

import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import com.dravotor.moviemaker.nicedialog.NiceDialog;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingDialogListener dialogListener;
    public final NiceDialog dialog;

    public RatingChangeListener(RatingDialogListener dialogListener, NiceDialog dialog) {
        this.dialogListener = dialogListener;
        this.dialog = dialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        try {
            Uri uri = Uri.parse("market://details?id=" + dialogListener.dashboard.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(dialogListener.dashboard.getPackageManager()) != null) {
                dialogListener.dashboard.startActivity(intent);
            } else {
                // no store app installed, fall back to the web page
                Uri uri2 = Uri.parse("http://play.google.com/store/apps/details?id=" + dialogListener.dashboard.getPackageName());
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                dialogListener.dashboard.startActivity(intent2);
            }
            // Skipped when either startActivity throws, which leaves the dialog on screen.
            dialog.dismiss();
        } catch (Exception e) { }
    }
}
