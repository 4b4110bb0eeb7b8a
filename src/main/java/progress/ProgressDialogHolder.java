package progress;

import android.app.Dialog;

/**
 * Holds the editor's "please wait" dialog while the frames are re-rendered, so the task that ends
 * the render (TaskRunner 6) can dismiss it.
 */
public final class ProgressDialogHolder {
    public Dialog dialog;
}
