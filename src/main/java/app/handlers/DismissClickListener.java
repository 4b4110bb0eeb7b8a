/*
 * Dialog button listener that closes the dialog for every kind except 6 and 7, which return and
 * leave it open. VideoItemClickListener passes kind 2 for its Cancel button. The which argument is
 * never read.
 */
package app.handlers;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * Only 6 and 7 change behaviour. Every other value, negative ones included, dismisses.
     */
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            case 6:
            case 7:
                // These kinds leave the dialog open.
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
