/*
 * Applies activity results to the owning production screen, with the kind fixed at construction
 * choosing the branch: 0 handles a music pick, and any other value handles a theme pick. A music
 * result stores the returned audio path in the static musicPath and hands loading to an AudioTask
 * on the shared executor. Cancelling it shows the no-music layout and persists ismusic as false. A
 * theme result records category, name and position, then builds the ratio-specific PNG path. It
 * either shows the overlay sized to the preview or clears the theme when that file is absent.
 */
package app.slideshow.production;

import tasks.AudioTask;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.Size;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dravotor.moviemaker.MultiAppManager;
import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;

import java.io.File;

import storage.StoryPath;

public final class ActivityResultHandler implements ActivityResultCallback {
   public final int kind;
   public final SlideshowProductionActivity activity;

   public ActivityResultHandler(SlideshowProductionActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onActivityResult(Object value) {
      Intent resultData;
      switch (this.kind) {
         case 0:
            ActivityResult musicResult = (ActivityResult) value;
            // Any code other than RESULT_OK and RESULT_CANCELED leaves state untouched.
            if (musicResult.getResultCode() == Activity.RESULT_OK) {
               Log.e("RESULT_OK", "RESULT_OK");
               resultData = musicResult.getData();
               // Any exception in this block is caught and ignored. If getStringExtra returns
               // null, for example, the File constructor throws after musicPath has already been
               // assigned, and no task is started.
               try {
                  SlideshowProductionActivity.musicPath = resultData.getStringExtra("audiopath");
                  Log.e("audiopath", ":" + SlideshowProductionActivity.musicPath);
                  File musicFile = new File(SlideshowProductionActivity.musicPath);
                  // The task receives the activity, the file and the whole result intent, and runs
                  // on MediaExecutors.executor rather than on the callback's thread.
                  AudioTask musicLoadTask = new AudioTask(activity, musicFile, resultData, 12, false);
                  MediaExecutors.executor.execute(musicLoadTask);
               } catch (Exception ex) {
               }
            } else if (musicResult.getResultCode() == Activity.RESULT_CANCELED) {
               Log.e("RESULT_CANCELED", "RESULT_CANCELED");
               activity.noMusicLayout.setVisibility(View.VISIBLE);
               activity.musicSelectedLayout.setVisibility(View.GONE);
               MultiAppManager.editor.putBoolean("ismusic", false);
               // commit writes the flag synchronously before the callback returns, so later reads
               // of ismusic see false.
               MultiAppManager.editor.commit();
            }
            break;
         default:
            ActivityResult themeResult = (ActivityResult) value;
            if (themeResult.getResultCode() == Activity.RESULT_OK) {
               resultData = themeResult.getData();
               try {
                  activity.themeCategory = resultData.getStringExtra("category");
                  activity.themeName = resultData.getStringExtra("filename");
                  // Defaults to -1 when the extra is missing; the value is later passed unchanged
                  // to scrollToPosition.
                  activity.themePosition = resultData.getIntExtra("position", -1);
                  Log.e("theme_position", ":" + activity.themePosition);
                  String themeFolder = StoryPath.getThemeDir(activity, activity.themeCategory);
                  activity.themePath = themeFolder + File.separator + activity.themeName + File.separator + SlideshowProductionActivity.themeFileName(activity.ratioCode, activity.themeName) + ".png";
                  File themeFile = new File(activity.themePath);
                  if (themeFile.exists()) {
                     activity.themeOverlay.setVisibility(View.VISIBLE);
                     MultiAppManager.setThemePhoto(1);
                     MultiAppManager.setTheme(activity.themePath);
                     // The fitted size depends on previewWidth and previewHeight, which
                     // PreviewLayoutListener fills from the scale card's measured size.
                     Size themeDimensions = SlideshowProductionActivity.fitThemeSize(activity.previewWidth, activity.previewHeight, activity.ratioCode);
                     Bitmap themeBitmap = BitmapFactory.decodeFile(themeFile.getAbsolutePath());
                     // The new layout params only take effect after requestLayout, so the size is
                     // set before the bitmap is shown.
                     activity.themeOverlay.getLayoutParams().width = themeDimensions.getWidth();
                     activity.themeOverlay.getLayoutParams().height = themeDimensions.getHeight();
                     activity.themeOverlay.requestLayout();
                     activity.themeOverlay.setImageBitmap(themeBitmap);
                     activity.themeAdapter.selectTheme(activity.themeName);
                     activity.themeRecycler.scrollToPosition(activity.themePosition);
                  } else {
                     MultiAppManager.setThemePhoto(0);
                     MultiAppManager.setTheme(null);
                     activity.themeOverlay.setVisibility(View.GONE);
                  }
               } catch (Exception ex) {
               }
            } else if (themeResult.getResultCode() == Activity.RESULT_CANCELED) {
               Log.e("THEME_CANCELED", "RESULT_CANCELED");
            }
      }
   }
}
