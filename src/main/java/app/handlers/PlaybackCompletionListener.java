/*
 * Starts StatusPlayer's video view again whenever playback completes, so the video repeats.
 */
package app.handlers;

import android.media.MediaPlayer;

import com.dravotor.moviemaker.mymovie.StatusPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final StatusPlayer player;

    public PlaybackCompletionListener(StatusPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.player.videoView.start();
    }
}
