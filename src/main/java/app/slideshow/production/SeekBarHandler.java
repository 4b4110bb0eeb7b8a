/*
 * Listens to two seek bars on the production screen, chosen by kind: 0 is the music start bar, and
 * any other value is the preview timeline. For music, dragging clamps the progress, mirrors it
 * into musicSeekBar and updates the start label. Releasing stores musicPosition, saves it with
 * MultiAppManager.setTime and seeks the player there. For the timeline, moves made by the user map
 * progress onto totalDuration and either reschedule the running preview or seek the stopped one.
 */
package app.slideshow.production;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.SeekBar;

import com.dravotor.moviemaker.MultiAppManager;
import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;

public final class SeekBarHandler implements SeekBar.OnSeekBarChangeListener {
   public final int kind;
   public final SlideshowProductionActivity activity;

   public SeekBarHandler(SlideshowProductionActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      SlideshowProductionActivity activity = this.activity;
      switch (this.kind) {
         case 0:
            // Without a player, the duration is unknown, so no clamping or label update happens.
            if (activity.mediaPlayer == null) {
               break;
            }
            // Keep the music start at least 5 seconds before the end of the track
            int maxStart = activity.mediaPlayer.getDuration() - 5000;
            // For a 60000 ms track, maxStart is 55000, so a progress of 58000 is set back to
            // 55000.
            if (progress > maxStart) {
               activity.musicSeekBar.setProgress(maxStart);
            } else {
               activity.musicSeekBar.setProgress(progress);
            }

            activity.musicSeekBar.setProgress(bar.getProgress());

            if (activity.mediaPlayer != null) {
               // The label shows the bar's current progress against the full track duration, both
               // passed through formatTime.
               activity.startText.setText("Start :" + SlideshowProductionActivity.formatTime(bar.getProgress()) + "/" + SlideshowProductionActivity.formatTime(activity.mediaPlayer.getDuration()));
            }
            break;
         default:
            if (fromUser) {
               // Progress is treated as a percentage of totalDuration. For example, 25 with a
               // totalDuration of 40000 gives position 10000.
               long position = (long)((float)progress / 100.0F * activity.totalDuration);
               Log.e("===", "==" + position);
               activity.seekPosition = position;
               if (activity.isPreviewing) {
                  // removeCallbacksAndMessages(null) drops every pending handler task, so an
                  // earlier scheduled seek cannot fire after the new one.
                  activity.mainHandler.removeCallbacksAndMessages(null);
                  activity.seekDelayed(activity.seekPosition);
               } else {
                  // When not previewing, the position is applied at once with seekTo instead of
                  // being scheduled.
                  activity.seekTo(position);
               }
            }
      }
   }

   @Override
   public final void onStartTrackingTouch(SeekBar bar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar bar) {
      // Only the music bar acts on release; the timeline already seeks while it is being dragged.
      switch (this.kind) {
         case 0:
            int progress = bar.getProgress();
            SlideshowProductionActivity activity = this.activity;
            // musicPosition is stored before the player seeks, and the player reads it back from
            // the field.
            activity.musicPosition = progress;
            MultiAppManager.setTime(progress);
            activity.musicSeekBar.setProgress(bar.getProgress());

            if (activity.mediaPlayer != null) {
               activity.startText.setText("Start :" + SlideshowProductionActivity.formatTime(bar.getProgress()) + "/" + SlideshowProductionActivity.formatTime(activity.mediaPlayer.getDuration()));
            }

            MediaPlayer player = activity.mediaPlayer;
            if (player != null) {
               try {
                  player.seekTo(activity.musicPosition);
               } catch (IllegalStateException ex) {
                  ex.printStackTrace();
               }
            }
            break;
      }
   }
}
