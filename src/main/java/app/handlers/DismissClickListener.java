package app.handlers;

import android.content.DialogInterface;

/**
 * Dialog button listener whose action depends on kind. Every kind dismisses the dialog except 6
 * and 7, and unknown values fall to the default, which also dismisses.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    private final void ignoreClick(DialogInterface ctx, int which) {}

    private final void ignoreOtherClick(DialogInterface ctx, int which) {}

    @Override
    public final void onClick(DialogInterface ctx, int which) {
        switch (this.kind) {
            case 0:
                ctx.dismiss();
                return;
            case 1:
                ctx.dismiss();
                return;
            case 2:
                ctx.dismiss();
                return;
            case 3:
                ctx.dismiss();
                return;
            case 4:
                ctx.dismiss();
                return;
            case 5:
                ctx.dismiss();
                return;
            case 6:
            case 7:
                // These kinds leave the dialog open.
                return;
            default:
                ctx.dismiss();
                return;
        }
    }
}
