/*
 * Handles clicks on the rating dialog's buttons, with typeId choosing the action. A value of 0
 * dismisses the dialog and finishes the dashboard activity reached through dialogListener. Any
 * other value opens this app's store listing and then dismisses the dialog.
 */
package com.dravotor.moviemaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dravotor.moviemaker.nicedialog.NiceDialog;

public final class DialogButtonListener implements View.OnClickListener {
    public final RatingDialogListener dialogListener;
    public final NiceDialog dialog;
    /**
     * Any value other than 0 takes the store branch, so only 0 closes the screen.
     */
    public final int typeId;

    public DialogButtonListener(RatingDialogListener dialogListener, NiceDialog dialog, int typeId) {
        this.typeId = typeId;
        this.dialogListener = dialogListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (typeId) {
            case 0:
                // close the dialog and leave the screen
                dialog.dismiss();
                dialogListener.dashboard.finish();
                return;
            default:
                try {
                    Uri uri = Uri.parse("market://details?id=" + dialogListener.dashboard.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // resolveActivity returns null when no installed app handles the market:
                    // scheme, and in that case the same listing is opened as an http page instead.
                    if (intent.resolveActivity(dialogListener.dashboard.getPackageManager()) != null) {
                        dialogListener.dashboard.startActivity(intent);
                    } else {
                        Uri uri2 = Uri.parse("http://play.google.com/store/apps/details?id=" + dialogListener.dashboard.getPackageName());
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                        dialogListener.dashboard.startActivity(intent2);
                    }
                    // Reached only if the launch did not throw; on an exception the catch leaves
                    // the dialog open.
                    dialog.dismiss();
                } catch (Exception e) { }
        }
    }
}
