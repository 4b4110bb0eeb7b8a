package com.dravotor.moviemaker.mymovie;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dravotor.moviemaker.nicedialog.NiceDialog;

/**
 * Buttons of MyPlayer's exit dialog (MyPlayer.BackConvertListener). Mode 0 (Exit) closes the dialog and the player;
 * mode 1 (Rate Us) opens the app's store page: the market URI when a store app takes it, else the
 * web page.
 */
public final class ExitOrRateClickListener implements View.OnClickListener {
    public final MyPlayer.BackConvertListener converter;
    public final NiceDialog dialog;
    public final int mode;

    public ExitOrRateClickListener(MyPlayer.BackConvertListener converter, NiceDialog dialog, int mode) {
        this.converter = converter;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        MyPlayer player = this.converter.player;
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                player.finish();
                return;
            default:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + player.getPackageName()));
                    if (intent.resolveActivity(player.getPackageManager()) == null) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + player.getPackageName()));
                    }
                    player.startActivity(intent);
                    this.dialog.dismiss();
                } catch (Exception ignored) {
                }
                return;
        }
    }
}
