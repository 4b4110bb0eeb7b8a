/*
 * Runs one of several setup jobs for the slideshow production screen, chosen by kind. Kinds 0 and
 * 1 post a TaskRunner with codes 5 and 6. Kind 2 fills the activity's transitionList with 52
 * entries and themeList with 24, then posts ThemeListSetup to attach adapters for them. Any other
 * kind is one step of the preview loop. It loads the image at previewIndex into previewImage
 * through a PreviewBitmapTarget, advances the index, and reschedules previewLoopTask on
 * previewHandler every 50 ms until previewStopped is set.
 */
package app.slideshow.production;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.makevideo.imageeditor.utils.UiThreadUtil;
import com.dravotor.moviemaker.data.transition.TransitionData;
import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;
import com.dravotor.moviemaker.tabmode.ItemMode;
import app.slideshow.TaskRunner;

import java.util.ArrayList;

public final class SlideshowSetupTask implements Runnable {

    /**
     * Selects the job in run(): 0, 1, 2, or any other value for the preview step.
     */
    public final int kind;

    public final SlideshowProductionActivity activity;

    public SlideshowSetupTask(SlideshowProductionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        SlideshowProductionActivity activity = this.activity;
        switch (this.kind) {

            case 0:
                UiThreadUtil.post(new TaskRunner(this, 5));
                return;

            case 1:
                UiThreadUtil.post(new TaskRunner(this, 6));
                return;

            case 2:
                // Both lists are rebuilt from scratch on each run, so running kind 2 twice leaves
                // one copy of each entry rather than two.
                activity.transitionList = new ArrayList<>();
                activity.transitionList.clear();

                // This order must match the thumbnails array that ThemeListSetup gives
                // TransitionAdapter. Both hold the same 52 names in the same order, with the ten
                // Mix entries first and the E entries after them.
                activity.transitionList.add(new TransitionData("Mix1"));
                activity.transitionList.add(new TransitionData("Mix2"));
                activity.transitionList.add(new TransitionData("Mix3"));
                activity.transitionList.add(new TransitionData("Mix4"));
                activity.transitionList.add(new TransitionData("Mix5"));
                activity.transitionList.add(new TransitionData("Mix6"));
                activity.transitionList.add(new TransitionData("Mix7"));
                activity.transitionList.add(new TransitionData("Mix8"));
                activity.transitionList.add(new TransitionData("Mix9"));
                activity.transitionList.add(new TransitionData("Mix10"));

                activity.transitionList.add(new TransitionData("E1"));
                activity.transitionList.add(new TransitionData("E2"));
                activity.transitionList.add(new TransitionData("E3"));
                activity.transitionList.add(new TransitionData("E4"));
                activity.transitionList.add(new TransitionData("E5"));
                activity.transitionList.add(new TransitionData("E6"));
                activity.transitionList.add(new TransitionData("E7"));
                activity.transitionList.add(new TransitionData("E8"));
                activity.transitionList.add(new TransitionData("E9"));
                activity.transitionList.add(new TransitionData("E10"));
                activity.transitionList.add(new TransitionData("E11"));
                activity.transitionList.add(new TransitionData("E12"));
                activity.transitionList.add(new TransitionData("E13"));
                activity.transitionList.add(new TransitionData("E14"));
                activity.transitionList.add(new TransitionData("E15"));
                activity.transitionList.add(new TransitionData("E16"));
                // The E numbers skip values (17 to 23, for example), but list positions stay
                // contiguous, so position 26 is E24.
                activity.transitionList.add(new TransitionData("E24"));
                activity.transitionList.add(new TransitionData("E25"));
                activity.transitionList.add(new TransitionData("E27"));
                activity.transitionList.add(new TransitionData("E28"));
                activity.transitionList.add(new TransitionData("E32"));
                activity.transitionList.add(new TransitionData("E33"));
                activity.transitionList.add(new TransitionData("E34"));
                activity.transitionList.add(new TransitionData("E35"));
                activity.transitionList.add(new TransitionData("E36"));
                activity.transitionList.add(new TransitionData("E41"));
                activity.transitionList.add(new TransitionData("E43"));
                activity.transitionList.add(new TransitionData("E44"));
                activity.transitionList.add(new TransitionData("E45"));
                activity.transitionList.add(new TransitionData("E46"));
                activity.transitionList.add(new TransitionData("E47"));
                activity.transitionList.add(new TransitionData("E48"));
                activity.transitionList.add(new TransitionData("E50"));
                activity.transitionList.add(new TransitionData("E51"));
                activity.transitionList.add(new TransitionData("E52"));
                activity.transitionList.add(new TransitionData("E53"));
                activity.transitionList.add(new TransitionData("E54"));
                activity.transitionList.add(new TransitionData("E55"));

                activity.transitionList.add(new TransitionData("E57"));
                activity.transitionList.add(new TransitionData("E59"));
                activity.transitionList.add(new TransitionData("E60"));

                activity.transitionList.add(new TransitionData("E61"));

                activity.themeList = new ArrayList<>();
                activity.themeList.clear();

                // Position 0 is the no-theme entry, shown with the no_theme thumbnail in
                // ThemeListSetup.
                activity.themeList.add(new ItemMode(0, "remove", "remove"));

                // Each ItemMode's first argument equals its position in themeList, 0 through 23.
                // This matches the 24 thumbnails ThemeListSetup supplies in the same order.
                activity.themeList.add(new ItemMode(1, "love", "love1"));
                activity.themeList.add(new ItemMode(2, "love", "love2"));
                activity.themeList.add(new ItemMode(3, "love", "love3"));
                activity.themeList.add(new ItemMode(4, "love", "love4"));
                activity.themeList.add(new ItemMode(5, "love", "love5"));
                activity.themeList.add(new ItemMode(6, "love", "love6"));
                activity.themeList.add(new ItemMode(7, "love", "love7"));
                activity.themeList.add(new ItemMode(8, "love", "love8"));
                activity.themeList.add(new ItemMode(9, "love", "love9"));

                activity.themeList.add(new ItemMode(10, "birthday", "birthday1"));
                activity.themeList.add(new ItemMode(11, "birthday", "birthday2"));
                activity.themeList.add(new ItemMode(12, "birthday", "birthday3"));
                activity.themeList.add(new ItemMode(13, "birthday", "birthday4"));
                activity.themeList.add(new ItemMode(14, "birthday", "birthday5"));


                activity.themeList.add(new ItemMode(15, "film", "film1"));
                activity.themeList.add(new ItemMode(16, "film", "film2"));
                activity.themeList.add(new ItemMode(17, "film", "film3"));
                activity.themeList.add(new ItemMode(18, "film", "film4"));
                activity.themeList.add(new ItemMode(19, "film", "film5"));
                activity.themeList.add(new ItemMode(20, "film", "film6"));
                activity.themeList.add(new ItemMode(21, "film", "film7"));
                activity.themeList.add(new ItemMode(22, "film", "film8"));
                activity.themeList.add(new ItemMode(23, "film", "film9"));

                // Adapter setup is posted rather than done here, and it reads both lists, so they
                // must be complete before this post.
                UiThreadUtil.post(new ThemeListSetup(this));
                return;

            default:
                // Shows the next preview image, then schedules itself again unless the preview was stopped
                synchronized (activity) {
                    try {
                        // Wraps the index back into range: with 5 images, an index of 5 becomes 0
                        // and the loop restarts. With no images the modulo throws
                        // ArithmeticException, which the catch ignores, and the loop still
                        // reschedules.
                        activity.previewIndex %= SlideshowProductionActivity.imagePaths.size();
                        RequestManager requestManager = Glide.with(activity);
                        RequestBuilder<Bitmap> request = requestManager.asBitmap()
                                .load(SlideshowProductionActivity.imagePaths.get(activity.previewIndex));
                        // A fresh time-based signature with DiskCacheStrategy.NONE gives each
                        // request a new cache key, so Glide decodes the file again rather than
                        // reusing an earlier bitmap.
                        ObjectKey signature = new ObjectKey(System.currentTimeMillis());
                        RequestBuilder<Bitmap> signedRequest = request.apply(new RequestOptions().signature(signature).diskCacheStrategy(DiskCacheStrategy.NONE));
                        // The bitmap reaches previewImage whenever Glide finishes; the index moves
                        // on without waiting for it.
                        signedRequest.into(new PreviewBitmapTarget(activity));

                        activity.previewIndex++;
                        // The memory cache is emptied after each request, so the bitmaps the loop
                        // produces every 50 ms are not kept.
                        Glide.get(activity).clearMemory();
                    } catch (Exception ignored) {

                    }
                }
                // The stop flag is checked outside the lock. Once previewStopped is true, this
                // step posts nothing and the loop ends.
                if (!activity.previewStopped) {

                    // Each step schedules previewLoopTask again after 50 ms, so the preview
                    // changes at most about 20 times per second.
                    activity.previewHandler.postDelayed(activity.previewLoopTask, 50);
                }
        }
    }
}
