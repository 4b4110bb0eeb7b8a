package app.player;

/**
 * OrientationHandler calls isFullscreen here to choose between applyState and startFullScreen.
 */
public interface MediaPlayerControl {
    void seekTo(long position);

    void start();

    void pause();

    long getCurrentPosition();

    long getDuration();

    void setMuted(boolean muted);

    boolean isPlaying();

    float getSpeed();

    boolean isFullscreen();

    void stopFullScreen();

    void startFullScreen();

    int getBufferedPercentage();
}
