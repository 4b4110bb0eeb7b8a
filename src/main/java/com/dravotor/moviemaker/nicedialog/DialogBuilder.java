package com.dravotor.moviemaker.nicedialog;

import android.view.Gravity;

import androidx.fragment.app.FragmentManager;

/**
 * Collects a dialog's settings in public fields, then show() opens it as a NiceDialog. margin is in
 * dp on each side. cancelOutside and cancelable are the one setting of whether back or a touch
 * outside closes the dialog: either set to false makes it non-cancelable.
 */
public class DialogBuilder {
    public static final String TAG = "NiceDialog";

    public int layoutId;
    public ViewConvertListener convertListener;
    public int margin;
    public int gravity = Gravity.CENTER;
    public boolean cancelOutside = true;
    public boolean cancelable = true;

    public NiceDialog show(FragmentManager manager) {
        NiceDialog dialog = new NiceDialog();
        dialog.layoutId = layoutId;
        dialog.convertListener = convertListener;
        dialog.margin = margin;
        dialog.gravity = gravity;
        dialog.setCancelable(cancelOutside && cancelable);
        dialog.show(manager, TAG);
        return dialog;
    }
}
