/*
 * Declares the calls a player controls layer exposes for locking, display cutout, progress
 * updates, fade timing and showing or hiding.
 */
package app.player;

public interface ControlsVisibility {
    boolean isLocked();

    int getCutoutHeight();

    boolean hasCutout();

    void startProgress();

    void hide();

    void stopProgress();

    boolean isShowing();

    void stopFadeOut();

    void startFadeOut();

    void show();

    void setLocked(boolean locked);
}
