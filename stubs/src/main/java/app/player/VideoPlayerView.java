// Stand-in for DKPlayer's BaseVideoView as TaskRunnable kind 1 uses it (mIsMute, mMediaPlayer, start, pause,
// isPlaying under other names); plain.
package app.player;

public abstract class VideoPlayerView {
    public boolean muted;
    public MediaEngine player;

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();
}
