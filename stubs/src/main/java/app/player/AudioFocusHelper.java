// Stand-in for DKPlayer's AudioFocusHelper (package-private in xyz.doikki.videoplayer.player) as TaskRunnable kind 1
// reads it (mWeakVideoView, mStartRequested, mPausedForLoss under other names); plain.
package app.player;

import java.lang.ref.WeakReference;

public class AudioFocusHelper {
    public WeakReference<VideoPlayerView> viewRef;
    public boolean resumePending;
    public boolean pausedByFocusLoss;
}
