/*
 * Acts as a single Runnable that runs one of eleven unrelated branches, picked by the type given
 * at construction and applied to target, which each branch casts to the class it expects, so a
 * target of the wrong class fails with a ClassCastException. The jobs are posting a dashboard
 * callback to the UI thread, expiring a stored app set ID, failing a consent web view on timeout,
 * loading a consent form, assigning slide transitions, applying a theme overlay, attaching chosen
 * music, and updating export progress. No state is kept between runs beyond what the targets and
 * the MultiAppManager statics hold.
 */
package app.slideshow;

import tasks.AudioTask;
import tasks.ProgressUpdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.util.Size;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.consent_sdk.ConsentSdkError;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.makevideo.imageeditor.IEManager;
import com.makevideo.imageeditor.utils.UiThreadUtil;
import com.dravotor.moviemaker.MultiAppManager;
import com.dravotor.moviemaker.SlideshowDashboard;
import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;

import consent.CachedProvider;
import consent.ConsentComponent;
import app.iter.ConsentManager;
import consent.FormBuilder;
import consent.FormConfig;
import consent.FormHostProvider;
import consent.FormLoader;
import consent.FormViewProvider;
import consent.LinkedProvider;
import consent.MainThreadCheck;
import consent.SchedulerProvider;
import consent.TimeoutCallback;
import consent.TimeoutHandler;
import effects.TransitionFactory;
import factories.FormFactory;
import flow.ConsentRequest;
import text.StringConcat;
import consent.ConvertHolder;
import storage.StoryPath;
import production.ProgressSubscriber;
import app.slideshow.production.SlideshowSetupTask;
import providers.ValueProvider;
import app.theme2.LogClickListener;
import consent.Holder;
import progress.ProgressDialogHolder;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

/**
 * Runs one of several deferred tasks, selected by {@code type}, against {@code target}.
 */
public final class TaskRunner implements Runnable {

    /**
     * Selects the branch in run; values 0 through 9 have their own case, and every other value
     * falls to the progress update in default.
     */
    public final int type;
    /**
     * Must be an instance of the class the chosen branch casts to, for example a TaskRunner for 0,
     * a TimeoutHandler for 3, or a ProgressUpdate for 9 and default.
     */
    public final Object target;

    public TaskRunner(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Counter used only by the loop for unlisted styles in case 5.
        int i = 0;
        Object obj = this.target;
        switch (type) {
            // Reached through case 1: the target here is the runner that was posted, and its own
            // target is the dashboard whose onPostedTask is called.
            case 0:
                ((SlideshowDashboard) ((TaskRunner) obj).target).onPostedTask();
                return;
            case 1:
                // Wraps this runner in a type 0 runner and posts it, so onPostedTask runs on the
                // UI thread; trace: new TaskRunner(dashboard, 1).run() posts TaskRunner(runner,
                // 0), whose run reads runner.target and calls dashboard.onPostedTask().
                UiThreadUtil.post(new TaskRunner(this, 0));
                return;
            case 2:
                // Clears the stored app set ID once it has not been used for 390 days.
                com.google.android.gms.internal.appset.AppSetClient appSetClient = (com.google.android.gms.internal.appset.AppSetClient) obj;
                // A stored -1, the default when no last-used time was saved, means no expiry is
                // computed and the branch returns without touching anything.
                long lastUsed = com.google.android.gms.internal.appset.AppSetClient.preferences(appSetClient.context).getLong("app_set_id_last_used_time", -1L);
                // 33696000000 ms is 390 × 86,400,000 ms, so a time last used at t expires once the
                // clock passes t plus that span.
                long expiry = lastUsed != -1L ? lastUsed + 33696000000L : -1L;
                if (expiry != -1L) {
                    if (System.currentTimeMillis() > expiry) {
                        Context context = appSetClient.context;
                        // commit returns false when the write fails, and that is logged rather
                        // than thrown; the second removal still runs even if the first one fails.
                        if (!com.google.android.gms.internal.appset.AppSetClient.preferences(context).edit().remove("app_set_id").commit()) {
                            String packageName = String.valueOf(context.getPackageName());
                            Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                        }
                        // The timestamp is removed from the app_set_id_storage preferences file,
                        // which is opened directly by name in private mode (0).
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                            String packageName2 = String.valueOf(context.getPackageName());
                            Log.e("AppSet", packageName2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName2) : new String("Failed to clear app set ID last used time for App "));
                        }
                    }
                    return;
                }
                return;
            case 3:
                TimeoutHandler timeoutHandler = (TimeoutHandler) obj;
                ConsentSdkError timeoutError = new ConsentSdkError(4, "Web view timed out.");
                // getAndSet(null) takes the pending callback and leaves null behind, so a later
                // run of this branch finds nothing and fails no callback a second time.
                TimeoutCallback timeoutCallback = (TimeoutCallback) timeoutHandler.pendingCallback.getAndSet(null);
                if (timeoutCallback != null) {
                    timeoutCallback.onFailure(timeoutError.toFormError());
                    return;
                }
                return;
            case 4:
                ConsentRequest consentRequest = (ConsentRequest) obj;
                ConvertHolder convertHolder = (ConvertHolder) consentRequest.holder;
                // The unused getClass calls throw NullPointerException at this point if the holder
                // is null.
                convertHolder.getClass();
                ResultForwarder resultForwarder = new ResultForwarder((ResultCallback) consentRequest.callback);
                Activity activity = (Activity) convertHolder.value;
                // When the consent state provider reports consent as already resolved, the
                // forwarder receives null as its result and no form is loaded.
                if (((ConsentManager) ((CachedProvider) ConsentComponent.from(activity).stateProvider).get()).isConsentResolved()) {
                    resultForwarder.onResult(null);
                    return;
                } else {
                    FormLoader formLoader = (FormLoader) ((CachedProvider) ConsentComponent.from(activity).loaderProvider).get();
                    MainThreadCheck.verify();
                    // Success goes through a ConvertHolder that carries the activity and the
                    // forwarder, and failure goes through a Holder on the forwarder, so both
                    // outcomes reach the same ResultCallback.
                    ConvertHolder successHolder = new ConvertHolder(22, activity, resultForwarder);
                    Holder failureHolder = new Holder(resultForwarder);
                    formLoader.getClass();
                    MainThreadCheck.verify();
                    // A form can be built only from a pending config; without one, the failure
                    // path gets a ConsentSdkError with code 3 and loading stops here.
                    FormConfig formConfig = (FormConfig) formLoader.pendingConfig.get();
                    if (formConfig == null) {
                        failureHolder.onFailure(new ConsentSdkError(3, "No available form can be built.").toFormError());
                        return;
                    }
                    // The builder comes from builderProvider, and its component supplies the app,
                    // handler, scheduler, store and info providers wired below.
                    FormBuilder formBuilder = (FormBuilder) formLoader.builderProvider.get();
                    formBuilder.getClass();
                    ConsentComponent component = formBuilder.component;
                    ValueProvider appProvider = (ValueProvider) component.appProvider;
                    // cachedAppProvider wraps the app provider in a LinkedProvider with argument
                    // 2, passed through CachedProvider.of, and is shared by the view, host and
                    // factory providers.
                    CachedProvider cachedAppProvider = CachedProvider.of(new LinkedProvider(appProvider, 2));
                    ValueProvider configProvider = new ValueProvider(formConfig);
                    // formProvider starts with no delegate because FormViewProvider needs it
                    // before the factory that backs it exists, and that factory in turn depends on
                    // hostProvider, which wraps viewProvider.
                    LinkedProvider formProvider = new LinkedProvider();
                    ValueProvider sharedAppProvider;
                    CachedProvider storeProvider;
                    FormViewProvider viewProvider = new FormViewProvider(sharedAppProvider = (ValueProvider) component.appProvider, cachedAppProvider, (CachedProvider) component.handlerProvider, (SchedulerProvider) component.scheduler, formProvider, storeProvider = (CachedProvider) component.storeProvider);
                    FormHostProvider hostProvider = new FormHostProvider(cachedAppProvider, viewProvider);
                    CachedProvider formFactoryProvider = CachedProvider.of(new FormFactory(sharedAppProvider, (CachedProvider) component.infoProvider, cachedAppProvider, storeProvider, configProvider, hostProvider));
                    // The delegate may be set only once; if one is already present, this throws
                    // IllegalStateException.
                    if (formProvider.delegate != null) {
                        throw new IllegalStateException();
                    }
                    // Setting the delegate closes the cycle; the first get then yields a
                    // TimeoutHandler whose loadForm starts loading with the success and failure
                    // holders.
                    formProvider.delegate = formFactoryProvider;
                    ((TimeoutHandler) formProvider.get()).loadForm(successHolder, failureHolder);
                    return;
                }
            case 5:
                SlideshowSetupTask slideshowSetupTask = (SlideshowSetupTask) obj;
                // Each style from 0 to 9 picks its own id array (styles 0 to 2 go through
                // basicTransition, 3 to 9 through extendedTransition) and assigns one transition
                // of length 2000 to every image in order.
                int style = slideshowSetupTask.activity.transitionStyle;
                SlideshowProductionActivity activity2 = slideshowSetupTask.activity;
                if (style == 0) {
                    // slot wraps back to 0 after 9, so ids repeat every ten images: with 12
                    // images, positions 0 to 9 use slots 0 to 9 and positions 10 and 11 use slots
                    // 0 and 1, so the array needs an entry for each slot that is reached, up to
                    // ten.
                    int slot = 0;
                    for (int position = 0; position < SlideshowProductionActivity.imagePaths.size(); position++) {
                        if (slot == 10) {
                            slot = 0;
                        }
                        IEManager.getInstance().setTransition(position, TransitionFactory.basicTransition(activity2.transitionIds[slot]), 2000, false);
                        slot++;
                    }
                    return;
                }
                if (style == 1) {
                    int slot = 0;
                    for (int position = 0; position < SlideshowProductionActivity.imagePaths.size(); position++) {
                        if (slot == 10) {
                            slot = 0;
                        }
                        IEManager.getInstance().setTransition(position, TransitionFactory.basicTransition(activity2.transitionIdsB[slot]), 2000, false);
                        slot++;
                    }
                    return;
                }
                if (style == 2) {
                    int slot = 0;
                    for (int position = 0; position < SlideshowProductionActivity.imagePaths.size(); position++) {
                        if (slot == 10) {
                            slot = 0;
                        }
                        IEManager.getInstance().setTransition(position, TransitionFactory.basicTransition(activity2.transitionIdsC[slot]), 2000, false);
                        slot++;
                    }
                    return;
                }
                if (style == 3) {
                    int slot = 0;
                    for (int position = 0; position < SlideshowProductionActivity.imagePaths.size(); position++) {
                        if (slot == 10) {
                            slot = 0;
                        }
                        IEManager.getInstance().setTransition(position, TransitionFactory.extendedTransition(activity2.transitionIdsD[slot]), 2000, false);
                        slot++;
                    }
                    return;
                }
                if (style == 4) {
                    int slot = 0;
                    for (int position = 0; position < SlideshowProductionActivity.imagePaths.size(); position++) {
                        if (slot == 10) {
                            slot = 0;
                        }
                        IEManager.getInstance().setTransition(position, TransitionFactory.extendedTransition(activity2.transitionIdsE[slot]), 2000, false);
                        slot++;
                    }
                    return;
                }
                if (style == 5) {
                    int slot = 0;
                    for (int position = 0; position < SlideshowProductionActivity.imagePaths.size(); position++) {
                        if (slot == 10) {
                            slot = 0;
                        }
                        IEManager.getInstance().setTransition(position, TransitionFactory.extendedTransition(activity2.transitionIdsF[slot]), 2000, false);
                        slot++;
                    }
                    return;
                }
                // Styles 6 to 9 use while loops but follow the same slot cycle as the for loops
                // above.
                if (style == 6) {
                    int slot = 0;
                    int position = 0;
                    while (position < SlideshowProductionActivity.imagePaths.size()) {
                        if (slot == 10) {
                            slot = 0;
                        }
                        IEManager.getInstance().setTransition(position, TransitionFactory.extendedTransition(activity2.transitionIdsG[slot]), 2000, false);
                        position++;
                        slot++;
                    }
                    return;
                }
                if (style == 7) {
                    int slot = 0;
                    int position = 0;
                    while (position < SlideshowProductionActivity.imagePaths.size()) {
                        if (slot == 10) {
                            slot = 0;
                        }
                        IEManager.getInstance().setTransition(position, TransitionFactory.extendedTransition(activity2.transitionIdsH[slot]), 2000, false);
                        position++;
                        slot++;
                    }
                    return;
                }
                if (style == 8) {
                    int slot = 0;
                    int position = 0;
                    while (position < SlideshowProductionActivity.imagePaths.size()) {
                        if (slot == 10) {
                            slot = 0;
                        }
                        IEManager.getInstance().setTransition(position, TransitionFactory.extendedTransition(activity2.transitionIdsI[slot]), 2000, false);
                        position++;
                        slot++;
                    }
                    return;
                }
                // Any style outside 0 to 9 is logged and then passed straight to basicTransition
                // as the id for every image, with no cycling; for example, style 12 gives every
                // image transition 12.
                if (style != 9) {
                    Log.e("IDDD", "==" + activity2.transitionStyle);
                    while (i < SlideshowProductionActivity.imagePaths.size()) {
                        IEManager.getInstance().setTransition(i, TransitionFactory.basicTransition(activity2.transitionStyle), 2000, false);
                        i++;
                    }
                    return;
                }
                // Style 9 is handled last, once every other value has returned.
                int slot = 0;
                int position = 0;
                while (position < SlideshowProductionActivity.imagePaths.size()) {
                    if (slot == 10) {
                        slot = 0;
                    }
                    IEManager.getInstance().setTransition(position, TransitionFactory.extendedTransition(activity2.transitionIdsJ[slot]), 2000, false);
                    position++;
                    slot++;
                }
                return;
            case 6:
                SlideshowProductionActivity productionActivity = ((SlideshowSetupTask) obj).activity;
                // The preview area's click (the play toggle) runs first, then any showing dialog
                // is dismissed, and only then is the theme file looked up.
                productionActivity.previewArea.performClick();
                // The dialog may be null or already hidden, and dismiss is called only on one that
                // is showing.
                ProgressDialogHolder holder = productionActivity.dialogHolder;
                Dialog dialog = holder.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                String directory = StoryPath.getThemeDir(productionActivity, productionActivity.themeCategory);
                StringBuilder builder = StringConcat.newBuilder(directory);
                String separator = File.separator;
                // The separator is appended after the theme name, so the file name added next
                // becomes the last path element.
                StringBuilder pathBuilder = builder.append(separator).append(productionActivity.themeName).append(separator);
                String themeName = productionActivity.themeName;
                // The path is <directory>/<themeName>/<themeFileName(ratioCode, themeName)>.png.
                // It is kept in themePath for the checks below and for setTheme.
                productionActivity.themePath = pathBuilder.append(SlideshowProductionActivity.themeFileName(productionActivity.ratioCode, themeName)).append(".png").toString();
                File file = new File(productionActivity.themePath);
                // When there is no file for this theme and ratio, the theme photo flag is 0, no
                // theme is set, and the overlay is GONE, so it takes no layout space.
                if (!file.exists()) {
                    MultiAppManager.setThemePhoto(0);
                    MultiAppManager.setTheme(null);
                    productionActivity.themeOverlay.setVisibility(View.GONE);
                    return;
                } else {
                    productionActivity.themeOverlay.setVisibility(View.VISIBLE);
                    MultiAppManager.setThemePhoto(1);
                    MultiAppManager.setTheme(productionActivity.themePath);
                    // The overlay's layout size comes from fitThemeSize for the preview and
                    // ratio, is set before the bitmap is attached, and takes effect through
                    // requestLayout.
                    Size size = SlideshowProductionActivity.fitThemeSize(productionActivity.previewWidth, productionActivity.previewHeight, productionActivity.ratioCode);
                    // The bitmap is decoded from the full path without any decoding options.
                    Bitmap themeBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    productionActivity.themeOverlay.getLayoutParams().width = size.getWidth();
                    productionActivity.themeOverlay.getLayoutParams().height = size.getHeight();
                    productionActivity.themeOverlay.requestLayout();
                    productionActivity.themeOverlay.setImageBitmap(themeBitmap);
                    return;
                }
            case 7:
                AudioTask audioTask = (AudioTask) obj;
                // audioFile is cast to File, and only whether it exists on disk decides between
                // the music-selected state and the no-music state.
                if (((File) audioTask.audioFile).exists()) {
                    SlideshowProductionActivity slideshowProductionActivity = (SlideshowProductionActivity) audioTask.activity;
                    slideshowProductionActivity.musicSelectedLayout.setVisibility(View.VISIBLE);
                    slideshowProductionActivity.noMusicLayout.setVisibility(View.GONE);
                    // commit is called right after putBoolean, so the flag is written before the
                    // music path is set.
                    MultiAppManager.editor.putBoolean("ismusic", true);
                    MultiAppManager.editor.commit();
                    MultiAppManager.setMusic(SlideshowProductionActivity.musicPath);
                    TextView textView = slideshowProductionActivity.titleText;
                    StringBuilder nameBuilder = new StringBuilder("");
                    Intent intent = (Intent) audioTask.data;
                    // The title shows the audioname extra from the intent stored in the task's
                    // data.
                    nameBuilder.append(intent.getStringExtra("audioname"));
                    textView.setText(nameBuilder.toString());
                    // Progress and the stored time are set to 0 before prepareMusic, so the track
                    // starts from its beginning and the seek bar is then matched to that 0.
                    slideshowProductionActivity.musicPosition = 0;
                    MultiAppManager.setTime(0);
                    slideshowProductionActivity.prepareMusic();
                    slideshowProductionActivity.musicSeekBar.setProgress(slideshowProductionActivity.musicPosition);
                    return;
                }
                SlideshowProductionActivity slideshowProductionActivity2 = (SlideshowProductionActivity) audioTask.activity;
                slideshowProductionActivity2.noMusicLayout.setVisibility(View.VISIBLE);
                slideshowProductionActivity2.musicSelectedLayout.setVisibility(View.GONE);
                MultiAppManager.editor.putBoolean("ismusic", false);
                MultiAppManager.editor.commit();
                // Without a readable file, the flag is committed as false and a long snackbar on
                // the music panel asks for another file; its Ok action uses LogClickListener(4).
                Snackbar messageBar = Snackbar.make(slideshowProductionActivity2.panelMusic, "Select different audio file ... !", Snackbar.LENGTH_LONG);
                messageBar.setAction("Ok", new LogClickListener(4));
                int color = ContextCompat.getColor(slideshowProductionActivity2.getApplicationContext(), android.R.color.holo_red_light);
                ((SnackbarContentLayout) ((ViewGroup) messageBar.getView()).getChildAt(0)).getActionView().setTextColor(color);
                messageBar.show();
                return;
            case 8:
                ProgressSubscriber progressHolder = (ProgressSubscriber) obj;
                // Resets the export bar to 0 and sets the export status text.
                progressHolder.activity.exportProgressBar.setProgress(0);
                progressHolder.activity.exportStatusText.setText("Export Video file ...");
                return;
            case 9:
                ProgressUpdate progressUpdate = (ProgressUpdate) obj;
                SlideshowProductionActivity slideshowProductionActivity3 = ((ProgressSubscriber) progressUpdate.holder).activity;
                // The bar may be null, in which case no progress is set and nothing is logged.
                if (slideshowProductionActivity3.exportProgressBar != null) {
                    // Percent done: elapsedTime is first divided by 1000 in integer arithmetic,
                    // then by videoDuration × 1000; for example, elapsedTime 5,000,000 and
                    // videoDuration 10 give 5000 / 10000 = 0.5, so the bar shows 50.
                    int round = (int) Math.round((double) (progressUpdate.elapsedTime / 1000L) / (long) (slideshowProductionActivity3.videoDuration * 1000) * 100.0d);
                    Log.e("===", "==" + round);
                    slideshowProductionActivity3.exportProgressBar.setProgress(round);
                    return;
                }
                return;
            default:
                // Computes the same percentage with the same null check as case 9 and is used for
                // every type not matched above.
                ProgressUpdate progressUpdate2 = (ProgressUpdate) obj;
                SlideshowProductionActivity slideshowProductionActivity4 = ((ProgressSubscriber) progressUpdate2.holder).activity;
                if (slideshowProductionActivity4.exportProgressBar != null) {
                    int round2 = (int) Math.round((double) (progressUpdate2.elapsedTime / 1000L) / (slideshowProductionActivity4.videoDuration * 1000L) * 100.0d);
                    Log.e("===", "==" + round2);
                    slideshowProductionActivity4.exportProgressBar.setProgress(round2);
                    return;
                }
                return;
        }
    }
}
