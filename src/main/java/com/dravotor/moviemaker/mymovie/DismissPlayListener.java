package com.dravotor.moviemaker.mymovie;

import android.view.View;

import com.dravotor.moviemaker.nicedialog.NiceDialog;

/**
 * OK of MyPlayer's details dialog (mode 0, the only one): the dialog closes and the playback that
 * PauseAndShowDialogListener paused goes on.
 */
public final class DismissPlayListener implements View.OnClickListener {
    public final MyPlayer.InfoConvertListener converter;
    public final NiceDialog dialog;
    public final int mode;

    public DismissPlayListener(MyPlayer.InfoConvertListener converter, NiceDialog dialog, int mode) {
        this.converter = converter;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        MyPlayer player = (MyPlayer) this.converter.listener.activity;
        if (player.videoView != null) {
            player.videoView.resume();
        }
    }
}
