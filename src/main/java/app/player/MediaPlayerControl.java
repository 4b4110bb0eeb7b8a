package app.player;

/**
 * OrientationHandler calls isFullScreen here to choose between applyState and startFullScreen.
 */
public interface MediaPlayerControl {
    void seekTo(long position);

    void start();

    void pause();

    long getCurrentPosition();

    long getDuration();

    void setMute(boolean isMute);

    boolean isPlaying();

    float getSpeed();

    boolean isFullScreen();

    void stopFullScreen();

    void startFullScreen();

    int getBufferedPercentage();
}
