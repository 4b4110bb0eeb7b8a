package com.dravotor.moviemaker.mymovie;

import com.dravotor.moviemaker.nicedialog.ConvertHolder;

import com.dravotor.moviemaker.nicedialog.NiceDialog;
import com.dravotor.moviemaker.nicedialog.ViewConvertListener;

import java.io.File;

/**
 * Fills the info dialog with path, size, extension, duration and resolution, and wires one button
 * to DismissPlayListener.
 */
class MyPlayer$2$1 extends ViewConvertListener {

    public final PauseAndShowDialogListener listener;

    public MyPlayer$2$1(PauseAndShowDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void convert(ConvertHolder convertHolder, NiceDialog niceDialog) {
        PauseAndShowDialogListener PauseAndShowDialogListenerRef = this.listener;
        convertHolder.setText(2131362591, ((MyPlayer) PauseAndShowDialogListenerRef.activity).videoPath);
        StringBuilder sb2 = new StringBuilder("");
        long parseInt = PauseAndShowDialogListenerRef.videoFile.length();
        String concat2;
        if (parseInt < 1000) {
            concat2 = parseInt + " B";
        } else {
            // Human-readable size with decimal (1000-based) unit prefixes
            Object[] objArr = new Object[2];
            double bytes = parseInt;
            double logIt2 = Math.log(bytes);
            double unit = 1000;
            // Example: 2500000 bytes gives log ratio 2.13, exponent 2, prefix 'M', shown as "2.5
            // MB". 1500 bytes gives "1.5 kB".
            int exponent = (int) (logIt2 / Math.log(unit));
            // The exponent is at least 1 because sizes under 1000 take the byte branch. The long
            // range keeps it at most 6 ('E').
            String prefix = "" + "kMGTPE".charAt(exponent - 1);
            objArr[0] = bytes / Math.pow(unit, exponent);
            objArr[1] = prefix;
            // %.1f uses the default locale, so the decimal separator can be a comma.
            concat2 = String.format("%.1f %sB", objArr);
        }
        convertHolder.setText(2131362598, sb2.append(concat2).toString());
        MyPlayer PauseAndShowDialogListenerRef2 = (MyPlayer) PauseAndShowDialogListenerRef.activity;
        StringBuilder sb4 = new StringBuilder();
        File lhs = PauseAndShowDialogListenerRef.infoFile;
        if (lhs == null) {
            sb4.append("");
        } else {
            try {
                if (lhs.exists()) {
                    File infoFile = PauseAndShowDialogListenerRef.infoFile;
                    // The extension includes the dot, so "clip.mp4" gives ".mp4". A name with no
                    // dot makes substring(-1) throw, which is caught and leaves the field empty.
                    String str = infoFile.getName().substring(infoFile.getName().lastIndexOf("."));
                    sb4.append(str);
                }
            } catch (Exception ignored) {
            }
        }
        convertHolder.setText(2131362589, sb4.toString());
        // Both strings are null if reading metadata failed in onCreate.
        convertHolder.setText(2131362590, PauseAndShowDialogListenerRef2.durationStr);
        convertHolder.setText(2131362597, PauseAndShowDialogListenerRef2.resolutionStr);
        convertHolder.setOnClickListener(2131362646, new DismissPlayListener(this, niceDialog, 0));
    }
}
