/*
 * Runs one of many unrelated jobs, picked by an integer id, on whatever thread executes it. The id
 * is fixed at construction and the payload is cast to a different type in each branch, so a task
 * only works when its id and payload type match. The branches cover measurement upload startup,
 * backgrounding and trigger registration, ad-load failure reporting, bottom-sheet settling, cancel
 * callbacks, connection handling, playback progress, leaving a player screen, and deleting a video
 * through MediaStore with a user-approval fallback. Three ids (9, 5 and 1) do no work themselves:
 * each posts a new task (8, 4 and 0 in turn) to the UI thread with itself as the payload, so the
 * delete logic reads the confirm listener through the outer task. Any id without its own case
 * copies a bundled music file and unpacks a bundled theme archive into app storage.
 */
package app.handlers;

import measurement.BackgroundEvent;
import measurement.EventBuilder;
import measurement.EventLogger;
import measurement.Flag;
import measurement.LifecycleMonitor;
import measurement.LongPreference;
import measurement.MeasurementFlags;
import measurement.MonitorHolder;
import measurement.ServiceBinder;
import measurement.ServiceHolder;
import measurement.SessionTimer;
import measurement.SessionTracker;
import measurement.StartupParams;
import measurement.TriggerTask;
import measurement.UploadConfig;
import measurement.UploadDatabase;
import measurement.UploadMonitor;
import measurement.UploadPreferences;
import measurement.UploadQueue;
import measurement.UploadReporter;
import measurement.UploadRunner;
import measurement.UploadScheduler;
import measurement.UploadSettings;
import ads.AdLoadTask;
import cache.ResourceReference;
import client.ApiClient;
import common.Checks;
import connection.ApiConnection;
import connection.ApiManager;
import connection.AssetCopyTask;
import connection.ConnectionCallbacks;
import storage.StoryPath;
import playback.ProgressPoller;
import playback.SharedCallback;
import sheet.SettlingTracker;
import tasks.CancelListener;
import tasks.CancelNotifier;
import text.StringConcat;
import tasks.ViewPostRunnable;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.gms.ads.internal.client.AdEventListener;
import com.google.android.gms.ads.internal.client.AdListenerHolder;
import com.google.android.gms.ads.internal.util.client.AdsLog;
import com.google.android.gms.ads.internal.util.AdsTask;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.ReferenceCleaner;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.makevideo.imageeditor.utils.UiThreadUtil;
import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.SlideshowDashboard;
import com.dravotor.moviemaker.mymovie.MyPlayer;
import com.dravotor.moviemaker.mymovie.OfficeListedMovie;
import com.dravotor.moviemaker.mymovie.StatusPlayer;
import com.dravotor.moviemaker.theme.ThemDownloadActivity;
import com.dravotor.moviemaker.taskscheduler.TaskRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;

public final class BackgroundTask implements Runnable {
    /**
     * Chooses the branch in run. Any value without a case, including negatives or numbers above
     * 28, falls into the default asset-copy branch.
     */
    public final int taskId;
    /**
     * Untyped on purpose: each branch casts it to the one type it needs, so a payload of the wrong
     * type for the id fails with a ClassCastException only when run executes. It is public and not
     * final, so it can be set after construction.
     */
    public Object payload;

    /**
     * Leaves payload null. The caller must assign payload before run for every id whose branch
     * reads it.
     */
    public BackgroundTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // Shared by the delete branches (8, 7, 4 and 0). It is set only inside their catch blocks,
        // and a null value there means no approval request could be built.
        PendingIntent pendingIntent = null;
        switch (this.taskId) {
            case 28:
                throw null;

            case 27:
                ((ConnectionCallbacks) this.payload).handler.onConnectionFailed(new ConnectionResult(4));
                return;

            case 26: {
                // The payload is a SharedCallback whose connection field holds the ApiConnection.
                // The disconnect reason starts with the client's runtime class name, for example
                // "SomeClient disconnecting because it was signed out.".
                ApiClient client = ((ApiConnection) ((SharedCallback) this.payload).connection).client;
                client.disconnect(client.getClass().getName() + " disconnecting because it was signed out.");
                return;
            }

            case 25:
                ((ApiConnection) this.payload).reconnect();
                return;
            case 24: {
                ReferenceCleaner cleaner = (ReferenceCleaner) this.payload;
                while (true) {
                    // Each reference taken from the queue is passed to cleanUp, and remove() blocks
                    // while the queue is empty. An interrupt restores the thread's interrupt flag
                    // and ends the branch.
                    try {
                        while (true) {
                            cleaner.cleanUp((ResourceReference) ((ReferenceQueue) cleaner.queue).remove());
                        }
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }


            case 23: {
                // Clicks the text field's end icon in code. jumpDrawablesToCurrentState then makes
                // the icon's drawables show their final state at once, without running the
                // state-change animation that the click started.
                View view = ((TextInputLayout) this.payload).findViewById(com.google.android.material.R.id.text_input_end_icon);
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            }

            case 22:
                ((TaskRunner) this.payload).execute();
                return;

            case 21: {
                com.bumptech.glide.LifecycleRequestManager manager = (com.bumptech.glide.LifecycleRequestManager) this.payload;
                // Registers the manager as a listener of its own lifecycle on the thread that runs
                // this task.
                manager.lifecycle.addListener(manager);
                return;
            }

            case 20: {
                AdsTask task = (AdsTask) this.payload;
                Thread.currentThread();
                task.run();
                return;
            }

            case 19: {
                // Branches 19 and 18 do the same thing and differ only in where they find the
                // listener. A null listener is skipped silently, and a RemoteException from the
                // listener is logged, not rethrown, so run still returns normally.
                AdEventListener listener = ((AdListenerHolder) this.payload).listener;
                if (listener != null) {
                    try {
                        listener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException e) {
                        AdsLog.warn("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            }

            case 18: {
                // The listener is reached through the load task's adLoader and then gets the same
                // failure code 1 as in branch 19.
                AdEventListener listener = ((AdLoadTask) this.payload).adLoader.listener;
                if (listener != null) {
                    try {
                        listener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException e) {
                        AdsLog.warn("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            }

            case 17: {
                SettlingTracker tracker = (SettlingTracker) this.payload;
                // The posted flag is cleared before anything else, so continueSettling below is
                // free to post this task again. While the drag helper still reports movement, the
                // task keeps going through that call. Once movement stops, the sheet is moved to
                // targetState only if its state is still STATE_SETTLING.
                tracker.settlingPosted = false;
                ViewDragHelper helper = tracker.viewDragHelper;
                // A null drag helper is handled like a drag that has stopped moving, so control
                // goes straight to the state check below.
                if (helper != null && helper.continueSettling(true)) {
                    tracker.continueSettling(tracker.targetState);
                    return;
                }
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.behavior;
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                    bottomSheetBehavior.setState(tracker.targetState);
                    return;
                }
                return;
            }

            case 16: {
                CancelNotifier notifier = (CancelNotifier) this.payload;
                // onCanceled runs while the lock is held, so another thread that changes the
                // listener under the same lock waits until the callback returns. A null listener
                // is skipped.
                synchronized (notifier.lock) {
                    CancelListener listener = (CancelListener) notifier.listener;
                    if (listener != null) {
                        listener.onCanceled();
                    }
                }
                return;
            }

            case 15: {
                ServiceBinder binder = (ServiceBinder) this.payload;
                EventBuilder eventBuilder = binder.eventBuilder;
                // The builder, holder and logger each pass their check method before they are
                // used.
                ServiceBinder.checkBuilder(eventBuilder);
                eventBuilder.checkOnWorkerThread();
                // Only an eligibility value of 1 starts the trigger work. Every other value just
                // writes a warning.
                if (eventBuilder.getTriggerEligibility() == 1) {
                    ServiceHolder serviceHolder = binder.serviceHolder;
                    ServiceBinder.checkHolder(serviceHolder);
                    // TriggerTask id 3 gets the service holder as its payload and runs on a new
                    // thread of its own, not on the worker thread checked above.
                    TriggerTask triggerTask = new TriggerTask(3);
                    triggerTask.payload = serviceHolder;
                    new Thread(triggerTask).start();
                    return;
                }
                EventLogger logger = binder.logger;
                ServiceBinder.checkLogger(logger);
                logger.warn.log("registerTrigger called but app not eligible");
                return;
            }


            case 14: {
                com.google.android.gms.measurement.internal.UploadService service = (com.google.android.gms.measurement.internal.UploadService) this.payload;
                // Startup must run on the measurement worker thread, and this check runs before
                // any component is built.
                service.worker().checkOnWorkerThread();
                // Each component is built, initialized and stored before the next one, and initialized
                // is set only after all of them are assigned.
                service.monitor = new UploadMonitor(service);
                UploadDatabase database = new UploadDatabase(service);
                database.initialize();
                service.database = database;
                UploadConfig uploadConfig = service.config();
                UploadSettings settings = service.settings;
                Checks.checkNotNull(settings);
                uploadConfig.settings = settings;
                UploadPreferences preferences = new UploadPreferences(service);
                preferences.initialize();
                service.preferences = preferences;
                UploadQueue queue = new UploadQueue(service);
                queue.initialize();
                service.queue = queue;
                UploadScheduler scheduler = new UploadScheduler(service, 1);
                scheduler.initialize();
                service.scheduler = scheduler;
                UploadReporter reporter = new UploadReporter(service);
                reporter.initialize();
                service.reporter = reporter;
                service.runner = new UploadRunner(service);
                // Differing created and initialized counts are only logged; startup still completes
                // and initialized is set below.
                if (service.componentsCreated != service.componentsInitialized) {
                    service.logger().error.logValues(service.componentsCreated, "Not all upload components initialized", service.componentsInitialized);
                }
                service.initialized = true;
                // The second phase runs after initialized is set: the database is prepared, stale
                // trigger URIs are pruned, the first run time is recorded, and then the upload
                // chain starts.
                service.worker().checkOnWorkerThread();
                UploadDatabase database1 = service.database;
                com.google.android.gms.measurement.internal.UploadService.checkCreated(database1);
                database1.prepare();
                UploadDatabase database2 = service.database;
                com.google.android.gms.measurement.internal.UploadService.checkCreated(database2);
                database2.checkOnWorkerThread();
                database2.checkInitialized();
                // Pruning happens only when the database supports trigger URIs and the max-age
                // flag is not 0. A value of 0 turns pruning off.
                if (database2.supportsTriggerUris()) {
                    Flag maxAge = MeasurementFlags.TRIGGER_URI_MAX_AGE;
                    if (((Long) maxAge.get(null)).longValue() != 0) {
                        SQLiteDatabase sqLiteDatabase = database2.getDatabase();
                        // A row is deleted when its timestamp is further from now than the max
                        // age, in either direction. With now = 10000 and a max age of 3000, a row
                        // at 6000 (difference 4000) is deleted, a row at 8000 (difference 2000)
                        // stays, and a row at 14000 (difference 4000) is deleted as well.
                        int delete1 = sqLiteDatabase.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
                        if (delete1 > 0) {
                            database2.logger().verbose.logValue(Integer.valueOf(delete1), "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // A value of 0 means no first run time has been stored yet, so it is written only
                // once and later startups keep the first value.
                if (service.preferences.firstRunTime.get() == 0) {
                    LongPreference firstRunTime = service.preferences.firstRunTime;
                    firstRunTime.set(System.currentTimeMillis());
                }
                // Called last, so the first upload starts only after every component and
                // preference above is ready.
                service.startNextUpload();
                return;
            }

            case 13: {
                BackgroundEvent event = (BackgroundEvent) this.payload;
                // holder.target is the LifecycleMonitor. It is cast once for the thread check and
                // again for the work that follows.
                MonitorHolder holder = event.holder;
                ((LifecycleMonitor) holder.target).checkOnWorkerThread();
                LifecycleMonitor monitor = (LifecycleMonitor) holder.target;
                monitor.logger().info.log("Application going to the background");
                // The persisted backgrounded preference is written before the in-memory
                // inBackground flag.
                monitor.getPreferences().backgrounded.set(true);
                monitor.checkOnWorkerThread();
                monitor.inBackground = true;
                ServiceBinder binder = (ServiceBinder) monitor.binder;
                // When session tracking is disabled, the tracker is left untouched, but the
                // backgrounded log line below is still written.
                if (!binder.config.isSessionTrackingDisabled()) {
                    boolean updateFirst = binder.config.isEnabled(null, MeasurementFlags.UPDATE_SESSION_FIRST);
                    long elapsed = event.elapsedMillis;
                    SessionTracker tracker = monitor.sessionTracker;
                    // The UPDATE_SESSION_FIRST flag decides the order: the session is updated with
                    // the event's elapsed time and then its timer is cancelled, or the timer is
                    // cancelled first and the session updated afterwards.
                    if (updateFirst) {
                        tracker.update(elapsed, false, false);
                        ((SessionTimer) tracker.timer).cancel();
                    } else {
                        ((SessionTimer) tracker.timer).cancel();
                        tracker.update(elapsed, false, false);
                    }
                }
                monitor.logger().debug.logValue(event.timestampMillis, "Application backgrounded at: timestamp_millis");
                return;
            }

            case 12:
                ((UploadRunner) this.payload).service.startNextUpload();
                return;

            case 11: {
                ProgressPoller poller = (ProgressPoller) this.payload;
                // Progress is reported only while a player exists and is playing. The callback
                // then gets the current position in milliseconds, and a null callback gets
                // nothing.
                if (((MediaPlayer) poller.player) != null && ((MediaPlayer) poller.player).isPlaying()) {
                    int currentPosition = ((MediaPlayer) poller.player).getCurrentPosition();
                    SharedCallback callback = (SharedCallback) poller.callback;
                    if (callback != null) {
                        callback.onProgress(currentPosition);
                        return;
                    }
                    return;
                }
                return;
            }

            case 10: {
                // Branches 10 and 6 are the same. They close the progress dialog if it is showing,
                // stop the pending UI task, open the movie list with NEW_TASK and CLEAR_TOP, and
                // finish this player.
                StatusPlayer player = (StatusPlayer) this.payload;
                if (player.progressDialog != null && player.progressDialog.isShowing()) {
                    player.progressDialog.dismiss();
                }
                // Removing uiTask before finish keeps the handler from running it after this
                // screen is gone.
                player.handler.removeCallbacks(player.uiTask);
                Intent intent = new Intent(player, OfficeListedMovie.class);
                player.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                player.finish();
                return;
            }

            case 9:
                // Posts id 8 to the UI thread with this id-9 task as its payload, so branch 8
                // finds the confirm listener one level down, through this task's payload.
                UiThreadUtil.post(new BackgroundTask(this, 8));
                return;


            case 8: {
                // deleteTask is the id-9 task that posted this one. Its payload is the
                // DeleteConfirmListener, and that listener's target is the StatusPlayer whose
                // video is deleted.
                final BackgroundTask deleteTask = (BackgroundTask) this.payload;
                String videoPath = ((StatusPlayer) ((DeleteConfirmListener) deleteTask.payload).target).videoPath;

                Uri videoUri = Uri.parse(videoPath);
                Context context = (StatusPlayer) ((DeleteConfirmListener) deleteTask.payload).target;
                ContentResolver queryResolver = context.getContentResolver();
                String[] projection = {MediaStore.Video.Media._ID};
                long videoId = 0;
                // Finds the MediaStore row whose DATA column equals the path part of videoPath. A
                // plain path such as "/storage/x.mp4" parses with no scheme and gives the same
                // string back from getPath.
                Cursor cursor = queryResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.DATA + "=?", new String[]{videoUri.getPath()}, null);
                // When no row matches, videoId stays 0 and the delete URI built below ends in
                // "/0".
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                    videoId = cursor.getLong(index);
                }
                if (cursor != null) {
                    cursor.close();
                }
                // The row id is appended as a path segment, so an id of 42 gives
                // EXTERNAL_CONTENT_URI followed by "/42".
                Uri deleteUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf((int) videoId));
                Log.e("=File=====", "==" + deleteUri);

                ActivityResultLauncher deleteResultLauncher = ((StatusPlayer) ((DeleteConfirmListener) deleteTask.payload).target).resultLauncher;
                StatusPlayer player = (StatusPlayer) ((DeleteConfirmListener) deleteTask.payload).target;
                ContentResolver resolver = player.getContentResolver();
                try {
                    Log.e("Try", "==" + player.videoPath);
                    // After a direct delete the dialog is closed and the dashboard opens with
                    // NEW_TASK and CLEAR_TOP. This is the only delete branch that returns to the
                    // dashboard instead of the movie list.
                    resolver.delete(deleteUri, null, null);
                    if (player.progressDialog != null && player.progressDialog.isShowing()) {
                        player.progressDialog.dismiss();

                    }
                    Intent intent = new Intent(player, SlideshowDashboard.class);
                    player.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    player.finish();
                } catch (Exception e) {
                    // Without direct access, ask the user to approve the deletion
                    int sdkInt = Build.VERSION.SDK_INT;
                    // On API 30 and above, a delete request is built for any exception. On API 29,
                    // only a RecoverableSecurityException carries an approval intent. Below 29,
                    // there is none: the screen stays open and says the video was not deleted.
                    if (sdkInt >= Build.VERSION_CODES.R) {
                        Log.e("1", "==" + player.videoPath);
                        ArrayList<Uri> deleteRequest = new ArrayList<>();

                        deleteRequest.add(deleteUri);
                        pendingIntent = MediaStore.createDeleteRequest(resolver, deleteRequest);
                    } else if (sdkInt >= Build.VERSION_CODES.Q) {
                        Log.e("2", "==" + player.videoPath);
                        if (e instanceof RecoverableSecurityException) {
                            RecoverableSecurityException exception = (RecoverableSecurityException) e;
                            pendingIntent = exception.getUserAction().getActionIntent();
                        }
                    }

                    // The approval screen is started through the player's resultLauncher, so the
                    // player's own result callback sees whether the user approved.
                    if (pendingIntent != null) {
                        IntentSender sender = pendingIntent.getIntentSender();
                        IntentSenderRequest request = new IntentSenderRequest.Builder(sender).build();
                        deleteResultLauncher.launch(request);
                    } else if (player.progressDialog != null) {
                        player.progressDialog.dismiss();
                        Toast.makeText(player, "Video not deleted", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }


            // Runs only when the video file exists. The path is read from videoPath, and the MediaStore
            // lookup and approval fallback match id 8. The list is refreshed only after a direct
            // delete succeeds.
            case 7: {
                // The payload is a DispatchTask carrying the file, its path string, the confirm
                // listener and the dialog to close.
                DispatchTask dispatchTask = (DispatchTask) this.payload;
                if (dispatchTask.videoFile.exists()) {
                    String videoPath = dispatchTask.videoPath;

                    Uri videoUri = Uri.parse(videoPath);
                    // The query uses the adapter's context, and the delete runs through the
                    // adapter's OfficeListedMovie activity.
                    Context context = ((VideoItemClickListener) dispatchTask.confirmListener.target).adapter.context;
                    ContentResolver queryResolver = context.getContentResolver();
                    String[] projection = {MediaStore.Video.Media._ID};
                    long videoId = 0;
                    Cursor cursor = queryResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.DATA + "=?", new String[]{videoUri.getPath()}, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                        videoId = cursor.getLong(index);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    Uri deleteUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf((int) videoId));

                    OfficeListedMovie officeListedMovie = ((VideoItemClickListener) dispatchTask.confirmListener.target).adapter.activity;
                    final ContentResolver resolver = officeListedMovie.getContentResolver();

                    try {
                        resolver.delete(deleteUri, null, null);
                        // The list is rebuilt right after a direct delete. After an approval
                        // request, the list is not refreshed here.
                        officeListedMovie.refreshList();
                    } catch (Exception e) {
                        // Without direct access, ask the user to approve the deletion
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= Build.VERSION_CODES.R) {
                            ArrayList<Uri> deleteRequest = new ArrayList<>();

                            deleteRequest.add(deleteUri);
                            pendingIntent = MediaStore.createDeleteRequest(resolver, deleteRequest);

                        } else if (sdkInt >= Build.VERSION_CODES.Q) {
                            if (e instanceof RecoverableSecurityException) {
                                RecoverableSecurityException exception = (RecoverableSecurityException) e;
                                pendingIntent = exception.getUserAction().getActionIntent();
                            }
                        }

                        // Unlike the player branches, no toast is shown when no approval request
                        // can be built.
                        if (pendingIntent != null) {
                            IntentSender sender = pendingIntent.getIntentSender();
                            IntentSenderRequest request = new IntentSenderRequest.Builder(sender).build();
                            officeListedMovie.deleteLauncher.launch(request);
                        }
                    }
                    // The dialog closes after a direct delete and after any failure. When the file
                    // does not exist, the dialog is left open.
                    dispatchTask.dialog.dismiss();

                }

                return;
            }

            case 6: {
                StatusPlayer player = (StatusPlayer) this.payload;
                if (player.progressDialog != null && player.progressDialog.isShowing()) {
                    player.progressDialog.dismiss();
                }
                player.handler.removeCallbacks(player.uiTask);
                Intent intent = new Intent(player, OfficeListedMovie.class);
                player.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                player.finish();
                return;
            }

            case 5:
                // Posts id 4 to the UI thread with this id-5 task as its payload, in the same way
                // as 9 posts 8.
                UiThreadUtil.post(new BackgroundTask(this, 4));
                return;

            case 4: {
                // Works like branch 8 on a StatusPlayer, but a direct delete returns to the movie
                // list instead of the dashboard.
                final BackgroundTask deleteTask = (BackgroundTask) this.payload;
                String videoPath = ((StatusPlayer) ((DeleteConfirmListener) deleteTask.payload).target).videoPath;

                Uri videoUri = Uri.parse(videoPath);
                Context context = (StatusPlayer) ((DeleteConfirmListener) deleteTask.payload).target;
                ContentResolver queryResolver = context.getContentResolver();
                String[] projection = {MediaStore.Video.Media._ID};
                long videoId = 0;
                Cursor cursor = queryResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.DATA + "=?", new String[]{videoUri.getPath()}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                    videoId = cursor.getLong(index);
                }
                if (cursor != null) {
                    cursor.close();
                }
                Uri deleteUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf((int) videoId));
                Log.e("=File=====", "==" + deleteUri);

                StatusPlayer player = (StatusPlayer) ((DeleteConfirmListener) deleteTask.payload).target;
                ActivityResultLauncher deleteResultLauncher = ((StatusPlayer) ((DeleteConfirmListener) deleteTask.payload).target).resultLauncher;
                ContentResolver resolver = player.getContentResolver();
                try {
                    Log.e("Try", "==" + player.videoPath);
                    resolver.delete(deleteUri, null, null);
                    if (player.progressDialog != null && player.progressDialog.isShowing()) {
                        player.progressDialog.dismiss();

                    }
                    // The dialog is closed first, then the list opens, and the player finishes
                    // last.
                    Intent intent = new Intent(player, OfficeListedMovie.class);
                    player.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    player.finish();
                } catch (Exception e) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= Build.VERSION_CODES.R) {
                        Log.e("1", "==" + player.videoPath);
                        ArrayList<Uri> deleteRequest = new ArrayList<>();

                        deleteRequest.add(deleteUri);
                        pendingIntent = MediaStore.createDeleteRequest(resolver, deleteRequest);
                    } else if (sdkInt >= Build.VERSION_CODES.Q) {
                        Log.e("2", "==" + player.videoPath);
                        if (e instanceof RecoverableSecurityException) {
                            RecoverableSecurityException exception = (RecoverableSecurityException) e;
                            pendingIntent = exception.getUserAction().getActionIntent();
                        }
                    }

                    if (pendingIntent != null) {
                        IntentSender sender = pendingIntent.getIntentSender();
                        IntentSenderRequest request = new IntentSenderRequest.Builder(sender).build();
                        deleteResultLauncher.launch(request);
                    } else if (player.progressDialog != null) {
                        player.progressDialog.dismiss();
                        Toast.makeText(player, "Video not deleted", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }

            case 3:
                // The payload is a ViewPostRunnable whose activity is the movie list, and the
                // toast is shown on it.
                Toast.makeText((OfficeListedMovie) ((ViewPostRunnable) this.payload).activity, "Video Deleted Successfully", Toast.LENGTH_SHORT).show();
                return;

            case 2: {
                // Does the same as branch 6, but for a MyPlayer, whose pending callback is
                // updateRunnable.
                MyPlayer player = (MyPlayer) this.payload;
                if (player.progressDialog != null && player.progressDialog.isShowing()) {
                    player.progressDialog.dismiss();
                }
                player.handler.removeCallbacks(player.updateRunnable);
                Intent intent = new Intent(player, OfficeListedMovie.class);
                player.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                player.finish();
                return;
            }
            case 1:
                // Posts id 0 to the UI thread with this id-1 task as its payload, in the same way
                // as 9 posts 8.
                UiThreadUtil.post(new BackgroundTask(this, 0));
                return;
            case 0: {

                // The same delete flow as branch 4, but the target is a MyPlayer and the approval
                // request goes through its intentLauncher.
                final BackgroundTask deleteTask = (BackgroundTask) this.payload;
                String videoPath = ((MyPlayer) ((DeleteConfirmListener) deleteTask.payload).target).videoPath;

                Uri videoUri = Uri.parse(videoPath);
                Context context = (MyPlayer) ((DeleteConfirmListener) deleteTask.payload).target;
                ContentResolver queryResolver = context.getContentResolver();
                String[] projection = {MediaStore.Video.Media._ID};
                long videoId = 0;
                Cursor cursor = queryResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.DATA + "=?", new String[]{videoUri.getPath()}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                    videoId = cursor.getLong(index);
                }
                if (cursor != null) {
                    cursor.close();
                }
                Uri deleteUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf((int) videoId));
                Log.e("=File=====", "==" + deleteUri);

                MyPlayer player = (MyPlayer) ((DeleteConfirmListener) deleteTask.payload).target;
                ActivityResultLauncher deleteResultLauncher = ((MyPlayer) ((DeleteConfirmListener) deleteTask.payload).target).intentLauncher;
                ContentResolver resolver = player.getContentResolver();
                try {
                    Log.e("Try", "==" + player.videoPath);
                    resolver.delete(deleteUri, null, null);
                    if (player.progressDialog != null && player.progressDialog.isShowing()) {
                        player.progressDialog.dismiss();

                    }
                    Intent intent = new Intent(player, OfficeListedMovie.class);
                    player.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    player.finish();
                } catch (Exception e) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= Build.VERSION_CODES.R) {
                        Log.e("1", "==" + player.videoPath);
                        ArrayList<Uri> deleteRequest = new ArrayList<>();

                        deleteRequest.add(deleteUri);
                        pendingIntent = MediaStore.createDeleteRequest(resolver, deleteRequest);
                    } else if (sdkInt >= Build.VERSION_CODES.Q) {
                        Log.e("2", "==" + player.videoPath);
                        if (e instanceof RecoverableSecurityException) {
                            RecoverableSecurityException exception = (RecoverableSecurityException) e;
                            pendingIntent = exception.getUserAction().getActionIntent();
                        }
                    }

                    if (pendingIntent != null) {
                        IntentSender sender = pendingIntent.getIntentSender();
                        IntentSenderRequest request = new IntentSenderRequest.Builder(sender).build();
                        deleteResultLauncher.launch(request);
                    } else if (player.progressDialog != null) {
                        player.progressDialog.dismiss();
                        Toast.makeText(player, "Video not deleted", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }

            default: {
                // Reached for every id without a case. The payload must be an AssetCopyTask, whose
                // dashboard supplies the music path, resources and assets.
                AssetCopyTask copyTask = (AssetCopyTask) this.payload;
                // The music copy is skipped when the task's target file exists, and also when a
                // file already exists at musicPath. The theme step below runs in every case.
                if (!copyTask.targetFile.exists()) {
                    SlideshowDashboard dashboard = copyTask.dashboard;
                    File file = new File(dashboard.musicPath);
                    if (file.exists()) {
                        Log.e("===Music Copying ...", "already copy..");
                    } else {
                        Log.e("===Music Copying ...", " copy..");
                        InputStream rawStream = dashboard.getResources().openRawResource(R.raw.first_theme_bg_2);
                        try {
                            OutputStream fos = new FileOutputStream(dashboard.musicPath);
                            // Copies in chunks of up to 1024 bytes until read returns 0 or less. A
                            // 2500-byte resource is read as 1024, 1024 and 452 bytes, and the next
                            // read returns -1.
                            byte[] buf = new byte[1024];
                            int len;
                            try {
                                while ((len = rawStream.read(buf)) > 0) {
                                    fos.write(buf, 0, len);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Both streams are closed in finally, each in its own try, so a
                                // failed write or a failed close of the input still lets the
                                // output close.
                                try {
                                    rawStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Log.e("==", e.getMessage() + "");
                                }
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Log.e("==", e.getMessage() + "");
                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            Log.e("==", e.getMessage() + "");
                        }
                    }
                }
                SlideshowDashboard dashboard = copyTask.dashboard;
                // The theme directory for "love" comes from StoryPath. The archive and its
                // unpacked folder sit directly under it as love1.zip and love1.
                String themeDir = StoryPath.getThemeDir(dashboard, "love");
                String zipFileStr = StringConcat.concat(themeDir, "/love1");
                File zipFileStrFile = new File(zipFileStr);
                // Skip when the theme has already been unpacked
                if (zipFileStrFile.isDirectory() && zipFileStrFile.listFiles().length > 0) {
                    Log.e("==Animaton skip", "already copying...");
                } else {
                    Log.e("==Animaton enter", "just copying...");
                    themeDir = StoryPath.getThemeDir(dashboard, "love");
                    String zipFileStr1;
                    File themeDirFile = new File(themeDir);

                    // A .nomedia file in the theme directory tells Android's media scanner not to
                    // index the theme's files.
                    File noMediaFile = new File(themeDirFile, ".nomedia");

                    try {
                        if (!noMediaFile.exists()) {

                            noMediaFile.createNewFile();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        InputStream is = dashboard.getAssets().open("theme/love1.zip");

                        // Destination stream

                        zipFileStr = themeDir + "/love1.zip";
                        zipFileStrFile = new File(zipFileStr);
                        // An existing love1.zip is reused as it is. Only a missing archive is
                        // copied from the bundled assets.
                        if (!zipFileStrFile.exists()) {
                            zipFileStr1 = themeDir + "/love1.zip";
                            OutputStream os = new FileOutputStream(zipFileStr1);
                            int i;
                            byte[] buffer = new byte[1024];
                            while ((i = is.read(buffer)) > 0) {
                                os.write(buffer, 0, i);
                            }
                            os.close();
                            is.close();
                        }

                    } catch (IOException e) {
                        // A part of the zip is not kept for the next start to reuse.
                        new File(themeDir + "/love1.zip").delete();
                    }

                    try {
                        zipFileStr = themeDir + "/love1.zip";
                        zipFileStrFile = new File(zipFileStr);
                        zipFileStr1 = themeDir + "/love1";
                        File targetDir = new File(zipFileStr1);
                        // Unpacks love1.zip into the love1 directory next to it.
                        ThemDownloadActivity.unzip(zipFileStrFile, targetDir);
                    } catch (Exception e) {
                        // A failed unpack leaves neither a part of love1 nor the zip, so the next
                        // start copies and unpacks the theme again.
                        storage.FileUtils.deleteFolder(new File(themeDir, "love1"));
                        new File(themeDir, "love1").delete();
                        zipFileStrFile.delete();
                    }
                    File unpackedDir = new File(StringConcat.concat(themeDir, "/love1"));
                    // The archive is removed only when the love1 directory exists after the
                    // unpack, so it stays on disk as long as no unpacked folder is there.
                    if (unpackedDir.isDirectory()) {
                        File zipFile = new File(StringConcat.concat(themeDir, "/love1.zip"));
                        if (zipFile.exists()) {
                            zipFile.delete();
                        }
                    }
                }
                return;
            }


        }
    }

    /**
     * Used by the relay ids 9, 5 and 1 to pass themselves on to 8, 4 and 0, and for any other id
     * whose payload is known when the task is created.
     */
    public BackgroundTask(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    /**
     * The manager is not stored. The task always gets id 28, with the given task as its payload.
     */
    public BackgroundTask(ApiManager manager, Object task) {
        this.taskId = 28;
        this.payload = task;
    }

    /**
     * The flag is not stored. This always creates id 12, which only calls startNextUpload on
     * the runner's service.
     */
    public BackgroundTask(UploadRunner runner, boolean flag) {
        this.taskId = 12;
        this.payload = runner;
    }

    /**
     * The startup params are not stored. The task always gets id 14, whose branch builds the
     * upload components on the worker thread and then starts uploads.
     */
    public BackgroundTask(com.google.android.gms.measurement.internal.UploadService service, StartupParams params) {
        this.taskId = 14;
        this.payload = service;
    }


}
