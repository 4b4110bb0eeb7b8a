// Stand-in for DKPlayer's ErrorView as ActionClickListener kind 1 uses it (mControlWrapper and its replay(false)
// under other names); plain.
package app.controls;

import android.content.Context;
import android.widget.LinearLayout;

public class PlayerOverlay extends LinearLayout {
    public OverlayController controller;

    public PlayerOverlay(Context context) {
        super(context);
    }

    public interface OverlayController {
        void setOverlayVisible(boolean visible);
    }
}
