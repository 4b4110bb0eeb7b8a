// Stand-in for DKPlayer's CompleteView as ActionClickListener kind 2 uses it (mControlWrapper, its player state and
// stopFullScreen under other names); plain.
package app.controls;

import android.content.Context;
import android.widget.FrameLayout;

public class ControllerView extends FrameLayout {
    public FullscreenController fullscreenController;

    public ControllerView(Context context) {
        super(context);
    }

    public abstract static class FullscreenController {
        public Object state;

        public abstract void exitFullscreen();
    }
}
