// Stand-in for DKPlayer's AndroidMediaPlayer as TaskRunnable kind 1 reads it (mMediaPlayer under another name);
// plain.
package app.player;

import android.media.MediaPlayer;

public class MediaEngine {
    public MediaPlayer mediaPlayer;
}
