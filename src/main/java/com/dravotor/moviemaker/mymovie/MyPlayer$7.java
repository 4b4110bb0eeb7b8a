package com.dravotor.moviemaker.mymovie;

import com.dravotor.moviemaker.nicedialog.ConvertHolder;

import com.dravotor.moviemaker.nicedialog.NiceDialog;
import com.dravotor.moviemaker.nicedialog.ViewConvertListener;

/**
 * Wires the exit dialog's two buttons to ExitOrRateClickListener.
 */
class MyPlayer$7 extends ViewConvertListener {

    public final MyPlayer player;

    public MyPlayer$7(MyPlayer player) {
        this.player = player;
    }

    @Override
    public final void convert(ConvertHolder convertHolder, NiceDialog niceDialog) {
        // The trailing 0 and 1 tell that listener which of the two buttons was pressed.
        convertHolder.setOnClickListener(2131362204, new ExitOrRateClickListener(this, niceDialog,0));
        convertHolder.setOnClickListener(2131362395, new ExitOrRateClickListener(this, niceDialog, 1));
    }
}
