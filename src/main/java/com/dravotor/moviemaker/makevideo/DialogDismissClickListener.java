/*
 * Closes a resolution dialog and then, if the converter's dismissIcon is not null, puts that icon
 * on the right side of the activity's resolutionButton, which it reaches through the converter's
 * buttonListener.
 */
package com.dravotor.moviemaker.makevideo;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dravotor.moviemaker.nicedialog.BaseDialog;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final BaseDialog dialog;
    public final ResolutionDialogConverter parent;

    public DialogDismissClickListener(ResolutionDialogConverter parent, BaseDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        Drawable icon = this.parent.dismissIcon;
        // A null icon leaves the down arrow that was set when the dialog opened.
        if (icon != null) {
            this.parent.buttonListener.activity.resolutionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        }
    }
}
