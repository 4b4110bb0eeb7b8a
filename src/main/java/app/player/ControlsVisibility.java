package app.player;

/**
 * Lock, visibility and auto-hide operations exposed by the player controls.
 */
public interface ControlsVisibility {
    boolean isLockedState();

    int getCutoutHeight();

    boolean isFullyHidden();

    void showSystemBars();

    void hideControls();

    void onTouchLock();

    boolean isShowing();

    void pauseAutoHide();

    void scheduleHide();

    void show();

    void setLocked(boolean locked);
}
