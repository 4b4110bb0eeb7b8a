/*
 * Click listener that only writes a log line: modes 0 and 1 log the same message, and any other
 * mode does nothing.
 */
package app.theme2;

import android.util.Log;
import android.view.View;

public final class LogClickListener implements View.OnClickListener {

    public final int mode;

    public LogClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:

                Log.e("===", "==");
                break;
            case 1:
                Log.e("===", "==");
        }
    }
}
