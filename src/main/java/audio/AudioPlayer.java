package audio;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Holds the one MediaPlayer that previews a song, and the listener told when it completes.
 * AudioListObserver stops and releases it when the observed lifecycle stops.
 */
public final class AudioPlayer {
    public static MediaPlayer mediaPlayer;
    public MediaPlayer.OnCompletionListener playerListener;

    /**
     * Stops playback if the player is playing; the player stays prepared for release.
     */
    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            log("stop()");
            mediaPlayer.stop();
        }
    }

    public void log(String message) {
        Log.d("AudioPlayer", message);
    }
}
