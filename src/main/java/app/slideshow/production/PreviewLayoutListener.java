/*
 * Runs once after the preview card is laid out. It records the card's measured width and height on
 * the activity, unregisters itself, and then loads the current theme overlay for those dimensions.
 * The theme path is built from themeCategory, themeName and ratioCode as in ActivityResultHandler
 * and ProductionCallbacks. If the PNG exists, the overlay is sized with fitThemeSize, shown, and
 * recorded in MultiAppManager; otherwise the theme is cleared and the overlay hidden.
 */
package app.slideshow.production;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dravotor.moviemaker.MultiAppManager;
import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;

import java.io.File;

import text.StringConcat;
import storage.StoryPath;

public final class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final SlideshowProductionActivity activity;

   public PreviewLayoutListener(SlideshowProductionActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onGlobalLayout() {
      SlideshowProductionActivity activity = this.activity;
      // The size is read here rather than at creation because a view reports 0 width and height
      // until it has been laid out.
      activity.previewWidth = activity.scaleCard.getWidth();
      activity.previewHeight = activity.scaleCard.getHeight();
      StringBuilder message = new StringBuilder();
      message.append("Width: ");
      message.append(activity.previewWidth);
      message.append(", Height: ");
      message.append(activity.previewHeight);
      Log.e("theme_preview_width", message.toString());
      // Removing the listener means later layout passes do not reload the theme from the fields
      // and overwrite an overlay chosen afterwards.
      activity.scaleCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      StringBuilder pathBuilder = StringConcat.builderOf(StoryPath.getThemeDir(activity, activity.themeCategory));
      pathBuilder.append(File.separator);
      pathBuilder.append(activity.themeName);
      pathBuilder.append(File.separator);
      pathBuilder.append(SlideshowProductionActivity.themeFileName(activity.ratioCode, activity.themeName));
      pathBuilder.append(".png");
      activity.themePath = pathBuilder.toString();
      File themeFile = new File(activity.themePath);
      message = new StringBuilder();
      message.append("==");
      message.append(themeFile);
      Log.e("name ", message.toString());
      if (themeFile.exists()) {
         activity.themeOverlay.setVisibility(View.VISIBLE);
         MultiAppManager.setThemePhoto(1);
         MultiAppManager.setTheme(activity.themePath);
         // Uses the preview size recorded just above, so the overlay matches the card as measured
         // in this pass.
         Size themeDimensions = SlideshowProductionActivity.fitThemeSize(activity.previewWidth, activity.previewHeight, activity.ratioCode);
         Bitmap themeBitmap = BitmapFactory.decodeFile(themeFile.getAbsolutePath());
         activity.themeOverlay.getLayoutParams().width = themeDimensions.getWidth();
         activity.themeOverlay.getLayoutParams().height = themeDimensions.getHeight();
         // The changed layout params are applied by requestLayout before the bitmap is set.
         activity.themeOverlay.requestLayout();
         activity.themeOverlay.setImageBitmap(themeBitmap);
      } else {
         // With no image for the current ratio, the theme is cleared in MultiAppManager and the
         // overlay is hidden.
         MultiAppManager.setThemePhoto(0);
         MultiAppManager.setTheme(null);
         activity.themeOverlay.setVisibility(View.GONE);
      }

   }
}
