package app.slideshow.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarRetryListener implements View.OnClickListener {
    public final int action;
    public final Snackbar snackbar;

    public SnackbarRetryListener(Snackbar snackbar, int action) {
        this.action = action;
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        // Every action code behaves identically. The code only records which click listener built
        // the snackbar, and each dismisses it.
        switch (this.action) {
            case 0:
                this.snackbar.dismiss();
                return;
            case 1:
                this.snackbar.dismiss();
                return;
            case 2:
                this.snackbar.dismiss();
                return;
            default:
                this.snackbar.dismiss();
                return;
        }
    }
}
