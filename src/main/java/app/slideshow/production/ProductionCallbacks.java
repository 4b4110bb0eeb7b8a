/*
 * Handles selections and slider changes from the production screen for the owning activity.
 * onItemSelected branches on kind: 1 picks a transition style and any other kind picks a theme,
 * and both do nothing while AdGate.isBlocked() is true. onValueChanged turns the speed slider
 * value into the static imageDuration and updates the speed label. onTrackingChanged then lays
 * every image out back to back in IEManager with that duration and recomputes totalDuration before
 * reapplying transitions.
 */
package app.slideshow.production;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.Size;
import android.view.View;

import com.makevideo.imageeditor.IEManager;
import com.dravotor.moviemaker.MultiAppManager;
import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;
import com.dravotor.moviemaker.theme.ThemeActivity;

import java.io.File;

import ads.AdGate;
import storage.StoryPath;
import listeners.ProductionListener;

public final class ProductionCallbacks implements ProductionListener {
   public final int kind;
   public final SlideshowProductionActivity activity;

   public ProductionCallbacks(SlideshowProductionActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   public void onItemSelected(int position) {
      switch (this.kind) {
         case 1: {
            SlideshowProductionActivity activity = this.activity;
            try {
               // The adapter is highlighted and transitionStyle stored before reapplyTransitions
               // runs, so the reapply sees the new style.
               if (!AdGate.isBlocked()) {
                  activity.transitionAdapter.selectTransition(position);
                  activity.transitionStyle = position;
                  activity.reapplyTransitions();
               }
            } catch (Exception ex) {
               ex.printStackTrace();
            }
            return;
         }
         default: {
            try {
               // If the gate check itself throws, the trace is printed and the selection is
               // dropped, just as when it is blocked.
               if (AdGate.isBlocked()) {
                  return;
               }
            } catch (Exception ex) {
               ex.printStackTrace();
               return;
            }

            SlideshowProductionActivity activity = this.activity;
            try {
               // Position 0 clears the theme and hides the overlay while still highlighting entry
               // 0 in the adapter.
               if (position == 0) {
                  MultiAppManager.setThemePhoto(0);
                  MultiAppManager.setTheme(null);
                  activity.themeOverlay.setVisibility(View.GONE);
                  activity.themeAdapter.selectTheme(activity.themeList.get(position).name);
               } else {
                  // The category is taken from the entry's thumbnail field, and the name from its
                  // name field.
                  activity.themeCategory = activity.themeList.get(position).thumbnail;
                  activity.themeName = activity.themeList.get(position).name;
                  String themeFolder = StoryPath.getThemeDir(activity, activity.themeCategory);
                  activity.themePath = themeFolder + File.separator + activity.themeName + File.separator + SlideshowProductionActivity.themeFileName(activity.ratioCode, activity.themeName) + ".png";
                  File themeFile = new File(activity.themePath);
                  if (themeFile.exists()) {
                     // The adapter highlight moves only when the ratio-specific image exists.
                     // Otherwise ThemeActivity is launched and the old highlight stays.
                     activity.themeAdapter.selectTheme(activity.themeList.get(position).name);
                     activity.themeOverlay.setVisibility(View.VISIBLE);
                     MultiAppManager.setThemePhoto(1);
                     MultiAppManager.setTheme(activity.themePath);
                     Size themeDimensions = SlideshowProductionActivity.fitThemeSize(activity.previewWidth, activity.previewHeight, activity.ratioCode);
                     Bitmap themeBitmap = BitmapFactory.decodeFile(themeFile.getAbsolutePath());
                     activity.themeOverlay.getLayoutParams().width = themeDimensions.getWidth();
                     activity.themeOverlay.getLayoutParams().height = themeDimensions.getHeight();
                     activity.themeOverlay.requestLayout();
                     activity.themeOverlay.setImageBitmap(themeBitmap);
                  } else {
                     Intent intent = new Intent(activity, ThemeActivity.class);
                     activity.themeLauncher.launch(intent);
                  }
               }
            } catch (Exception ex) {
               ex.printStackTrace();
            }
         }
      }
   }

   @Override
   public void onValueChanged(float value) {
      // The cast truncates the slider value, so 2.7 becomes 2 seconds and imageDuration becomes
      // 2000 ms.
      int seconds = (int) value;
      // Only the stored duration changes here; clip timings are rebuilt later in
      // onTrackingChanged.
      SlideshowProductionActivity.imageDuration = seconds * 1000;
      SlideshowProductionActivity activity = this.activity;
      // The total is image count times whole seconds. For example, 5 images at 3 s shows "Total
      // :15s".
      long result = SlideshowProductionActivity.imagePaths.size() * seconds;
      activity.speedText.setText("Speed :" + seconds + "s" + "/image" + " , Total :" + result + "s");
      activity.speedSeekBar.getLeftSeekBar().setIndicatorText(seconds + "s");
   }

   @Override
   public void onTrackingChanged(boolean isLeft) {
      SlideshowProductionActivity activity = this.activity;
      Log.e("==add transition =", "==");
      // start accumulates clip offsets. With 3 images at 2000 ms, the clips get 0–2000, 2000–4000
      // and 4000–6000, and totalDuration ends at 6000.
      long start = 0L;

      try {
         // totalDuration is reset before the loop so repeated slider releases do not add onto the
         // previous total.
         activity.totalDuration = 0L;

         for (int i = 0; i < SlideshowProductionActivity.imagePaths.size(); ++i) {
            IEManager editor = IEManager.getInstance();
            long duration = SlideshowProductionActivity.imageDuration;
            editor.setClipDuration(i, duration, start, start + duration);
            long step = SlideshowProductionActivity.imageDuration;
            start += step;
            activity.totalDuration += step;
         }

         // Transitions are reapplied only after every clip has its new duration and offset.
         activity.reapplyTransitions();
         String duration = SlideshowProductionActivity.formatTimeHms(activity.totalDuration);
         activity.durationText.setText(duration);
      } catch (Exception ex) {
      }
   }
}
