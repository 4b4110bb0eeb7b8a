/*
 * Fills the dialog that StatusPlayer shows on back press: the exit and rate areas each get a
 * StatusExitOrRateClickListener, in mode 0 and mode 1. Each listener holds this object and the
 * dialog, so either button can reach both the player and the dialog.
 */
package com.dravotor.moviemaker.mymovie;

import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.nicedialog.ConvertHolder;

import com.dravotor.moviemaker.nicedialog.NiceDialog;

import com.dravotor.moviemaker.nicedialog.ViewConvertListener;

final class StatusBackConvertListener extends ViewConvertListener {

    public final StatusPlayer player;

    public StatusBackConvertListener(StatusPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public final void convert(ConvertHolder helper, NiceDialog dialog) {
        helper.setOnClickListener(R.id.layout_exit, new StatusExitOrRateClickListener(this, dialog, 0));
        helper.setOnClickListener(R.id.layout_rate, new StatusExitOrRateClickListener(this, dialog, 1));
    }
}
