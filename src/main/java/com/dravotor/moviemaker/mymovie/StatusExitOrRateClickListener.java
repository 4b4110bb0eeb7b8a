/*
 * Acts on a tap in StatusPlayer's exit dialog by the mode fixed at construction, reaching the
 * player through the converter; mode 0 closes, and every other mode, not only 1, takes the store
 * branch.
 */
package com.dravotor.moviemaker.mymovie;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dravotor.moviemaker.nicedialog.NiceDialog;

/**
 * Buttons of StatusPlayer's exit dialog (StatusBackConvertListener), as ExitOrRateClickListener:
 * mode 0 (Exit) closes the dialog and the player; mode 1 (Rate Us) opens the app's store page.
 */
public final class StatusExitOrRateClickListener implements View.OnClickListener {
    public final StatusBackConvertListener converter;
    public final NiceDialog dialog;
    public final int mode;

    public StatusExitOrRateClickListener(StatusBackConvertListener converter, NiceDialog dialog, int mode) {
        this.converter = converter;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        StatusPlayer player = this.converter.player;
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                player.finish();
                return;
            default:
                // The market link is tried first; when resolveActivity finds no app that takes it,
                // the web address of the same store page replaces it.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + player.getPackageName()));
                    if (intent.resolveActivity(player.getPackageManager()) == null) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + player.getPackageName()));
                    }
                    player.startActivity(intent);
                    // The dialog closes only after the page starts; if startActivity throws, the
                    // exception is swallowed and the dialog stays open.
                    this.dialog.dismiss();
                } catch (Exception ignored) {
                }
                return;
        }
    }
}
