/*
 * Runs one of three deferred actions on a PlaybackController, picked by the action code: 0 hides
 * its controls, 1 pushes playback progress to every overlay, and any other code enables its
 * screenLock. Code 1 forms a loop: while the player reports playing, the same instance posts
 * itself again through postDelayed, and once playback stops it clears the controller's running
 * flag and stops posting.
 */
package app.player;

import java.util.Iterator;
import java.util.Map;

/**
 * Action 0 hides controls, action 1 updates progress overlays each second, and any other action
 * re-enables the orientation listener.
 */
public final class PlaybackTicker implements Runnable {
    public final int action;
    public final PlaybackController controller;

    public PlaybackTicker(PlaybackController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.controller.hideControls();
                return;
            case 1:
                PlaybackController playbackController = this.controller;
                // Position and duration are read once per tick and cast to int, so every overlay
                // in this pass gets the same pair.
                int currentPosition = (int) ((MediaPlayerControl) playbackController.playerRef.player).getCurrentPosition();
                int duration = (int) ((MediaPlayerControl) playbackController.playerRef.player).getDuration();
                // Only the map's keys are overlays to update; its values are not read here.
                Iterator it = playbackController.overlays.entrySet().iterator();
                while (it.hasNext()) {
                    ((PlaybackOverlay) ((Map.Entry) it.next()).getKey()).setProgress(duration, currentPosition);
                }
                // At position 12,300 and speed 1 the next tick is due 1000 - 300 = 700 later, at
                // 13,000.
                if (((MediaPlayerControl) playbackController.playerRef.player).isPlaying()) {
                    // Reschedule at the next whole second of playback, scaled by the playback speed.
                    playbackController.postDelayed(this, (long) ((1000 - (currentPosition % 1000)) / ((MediaPlayerControl) playbackController.playerRef.player).getSpeed()));
                    return;
                } else {
                    // No repost happens here, so the loop ends until something posts this ticker
                    // again.
                    playbackController.running = false;
                    return;
                }
            default:
                this.controller.screenLock.enable();
                return;
        }
    }
}
