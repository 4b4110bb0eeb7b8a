// Stand-in for DKPlayer's BaseVideoController as app/player/PlaybackTicker reads it
// (hide, mControlWrapper's player, mControlComponents, mIsStartProgress, mOrientationHelper
// and View.postDelayed under other names); plain.
package app.player;

import android.view.OrientationEventListener;

import java.util.Map;

public abstract class PlaybackController {
    public PlayerRef playerRef;
    public Map overlays;
    public boolean running;
    public OrientationEventListener screenLock;

    public abstract void hideControls();

    public abstract boolean postDelayed(Runnable action, long delayMillis);

    public static class PlayerRef {
        public Object player;
    }
}
