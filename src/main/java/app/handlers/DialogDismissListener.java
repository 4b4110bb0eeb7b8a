/*
 * Click listener that dismisses a NiceDialog. Mode 0 lets any exception from dismiss reach the
 * caller. Modes 1, 2 and any other value catch the exception and drop it, so the click still
 * counts as handled.
 */
package app.handlers;

import android.view.View;

import com.dravotor.moviemaker.nicedialog.NiceDialog;

public final class DialogDismissListener implements View.OnClickListener {

    public final int mode;
    public final NiceDialog dialog;

    public DialogDismissListener(NiceDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                // If dismiss throws here, the exception is discarded and the dialog stays in
                // whatever state dismiss left it.
                try {
                    this.dialog.dismiss();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 2:
                try {
                    this.dialog.dismiss();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                try {
                    this.dialog.dismiss();
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
