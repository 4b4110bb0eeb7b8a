/*
 * Dispatches taps on the production screen's controls to the owning activity, with the kind fixed
 * at construction selecting the action. Kinds 0, 1, 5, 6 and any other value switch the aspect
 * ratio to 4:3, 3:4, 1:1, 16:9 and 9:16, using ratio codes 4, 5, 1, 2 and 3. Kind 2 removes music,
 * 3 opens the music picker through musicLauncher, and 4 toggles preview playback. Every ratio
 * change runs the same steps: highlight, store ratioCode, apply, set the frame size, reset the
 * frame directory, then render.
 */
package app.slideshow.production;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.dravotor.moviemaker.MultiAppManager;
import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;
import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicActivity;

import app.slideshow.AspectRatioUtil;
import imaging.BitmapUtils;

public final class ControlClickListener implements View.OnClickListener {
   public final int kind;
   public final SlideshowProductionActivity activity;

   public ControlClickListener(SlideshowProductionActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SlideshowProductionActivity activity = this.activity;
      switch (this.kind) {
         case 0:
            activity.highlightRatio(4);
            // ratioCode is stored before the output size is set and the frames re-rendered; theme
            // image paths elsewhere are built from it.
            activity.ratioCode = 4;
            activity.applyRatio(4);
            // For the landscape 4:3 ratio, the height is fixed at baseSize and the width is
            // derived from it.
            activity.frameWidth = AspectRatioUtil.widthForHeight(BitmapUtils.baseSize(), "4:3");
            activity.frameHeight = BitmapUtils.baseSize();
            // frameWidth and frameHeight are assigned before resetFrameDir and renderFrames run,
            // so both steps see the new size.
            activity.resetFrameDir();
            activity.renderFrames();
            break;
         case 1:
            activity.highlightRatio(5);
            activity.ratioCode = 5;
            activity.applyRatio(5);
            // For the portrait 3:4 ratio, the width is fixed at baseSize and the height is derived
            // from it, mirroring the landscape cases.
            activity.frameWidth = BitmapUtils.baseSize();
            activity.frameHeight = AspectRatioUtil.heightForWidth(BitmapUtils.baseSize(), "3:4");
            activity.resetFrameDir();
            activity.renderFrames();
            break;
         case 2:
            // The layouts switch before removeMusic runs. An exception from any of the three calls
            // is ignored, so the views may already show no music even if removal failed.
            try {
               activity.musicSelectedLayout.setVisibility(View.GONE);
               activity.noMusicLayout.setVisibility(View.VISIBLE);
               activity.removeMusic();
            } catch (Exception ex) {
            }
            break;
         case 3:
            try {
               // The picker's result comes back through the callback registered with
               // musicLauncher, not through this listener.
               Intent intent = new Intent(activity, SlideshowMusicActivity.class);
               activity.musicLauncher.launch(intent);
            } catch (Exception ex) {
            }
            break;
         case 4:
            // A tap while previewing stops the preview; otherwise the preview starts, so the same
            // button acts as a toggle.
            if (activity.isPreviewing) {
               activity.stopPreview();
            } else {
               // isPreviewing is set before seekDelayed resumes from seekPosition, so the next tap
               // pauses.
               activity.isPreviewing = true;
               activity.playButton.setVisibility(View.INVISIBLE);
               activity.seekDelayed(activity.seekPosition);
               // Music starts only when MultiAppManager reports music on and a player exists. The
               // isPlaying check avoids calling start on a player that is already running.
               if (MultiAppManager.isMusic()) {
                  try {
                     MediaPlayer player = activity.mediaPlayer;
                     if (player != null && !player.isPlaying()) {
                        player.start();
                     }
                  } catch (Exception ex) {
                     // Player errors are printed and do not stop the preview that has already been
                     // resumed.
                     ex.printStackTrace();
                  }
               }
            }
            break;
         case 5:
            activity.highlightRatio(1);
            activity.ratioCode = 1;
            activity.applyRatio(1);
            activity.frameWidth = BitmapUtils.baseSize();
            // The square ratio uses baseSize for both sides.
            activity.frameHeight = BitmapUtils.baseSize();
            activity.resetFrameDir();
            activity.renderFrames();
            break;
         case 6:
            activity.highlightRatio(2);
            activity.ratioCode = 2;
            activity.applyRatio(2);
            activity.frameWidth = AspectRatioUtil.widthForHeight(BitmapUtils.baseSize(), "16:9");
            activity.frameHeight = BitmapUtils.baseSize();
            activity.resetFrameDir();
            activity.renderFrames();
            break;
         // The default branch also catches any kind above 6, which all switch to 9:16 with ratio
         // code 3.
         default:
            activity.highlightRatio(3);
            activity.ratioCode = 3;
            activity.applyRatio(3);
            activity.frameWidth = BitmapUtils.baseSize();
            // For the portrait 9:16 ratio, the width is fixed and the height is derived, as in the
            // 3:4 case.
            activity.frameHeight = AspectRatioUtil.heightForWidth(BitmapUtils.baseSize(), "9:16");
            activity.resetFrameDir();
            activity.renderFrames();
      }
   }
}
