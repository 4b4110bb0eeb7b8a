package app.handlers;

import measurement.BackgroundEvent;
import measurement.EventBuilder;
import measurement.EventLogger;
import measurement.Flag;
import measurement.LifecycleMonitor;
import measurement.LongPreference;
import measurement.MeasurementFlags;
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
import convert.ConvertHolder;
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
import android.content.DialogInterface;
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

import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzew;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.Q0_2;
import com.google.android.gms.internal.ads.vc;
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

/**
 * Runs one of many unrelated jobs, chosen by taskId. The type of payload depends on taskId, and
 * each branch casts it without checking, so a payload of the wrong type throws ClassCastException.
 * Any id not matched below, including negative ids, falls to the asset-copy branch in default.
 */
public final class BackgroundTask implements Runnable {
    public final int taskId;
    public Object payload;

    /**
     * payload stays null here, so it must be assigned before run() for any id whose branch reads
     * it.
     */
    public BackgroundTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // Shared by all delete branches. It starts null and is set only in a catch block, so
        // launching happens only after a failed delete that yielded an intent.
        PendingIntent pendingIntent = null;
        switch (this.taskId) {
            case 28:
                // Throwing null raises a NullPointerException, so running id 28 always ends in
                // that exception without reading the payload.
                throw null;

            case 27:
                ((ConnectionCallbacks) this.payload).handler.onConnectionFailed(new ConnectionResult(4));
                return;

            case 26: {
                ApiClient client = ((ApiConnection) ((SharedCallback) this.payload).connection).client;
                client.disconnect(client.getClass().getName() + " disconnecting because it was signed out.");
                return;
            }

            case 25:
                ((ApiConnection) this.payload).reconnect();
                return;
            case 24: {
                vc cleaner = (vc) this.payload;
                while (true) {
                    // Each reference taken from the queue is passed to k, and remove() blocks
                    // while the queue is empty. An interrupt restores the thread's interrupt flag
                    // and ends the branch.
                    try {
                        while (true) {
                            cleaner.k((ResourceReference) ((ReferenceQueue) cleaner.j).remove());
                        }
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }


            case 23: {
                View view = ((TextInputLayout) this.payload).findViewById(com.google.android.material.R.id.text_input_end_icon);
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            }

            case 22:
                ((TaskRunner) this.payload).execute();
                return;

            case 21: {
                com.bumptech.glide.k_2 manager = (com.bumptech.glide.k_2) this.payload;
                manager.f.c(manager);
                return;
            }

            case 20: {
                zzb task = (zzb) this.payload;
                Thread.currentThread();
                task.zza();
                return;
            }

            case 19: {
                zzbh listener = ((zzew) this.payload).b;
                if (listener != null) {
                    try {
                        listener.zze(1);
                        return;
                    } catch (RemoteException e) {
                        zzm.zzk("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            }

            case 18: {
                zzbh listener = ((AdLoadTask) this.payload).adLoader.listener;
                if (listener != null) {
                    try {
                        listener.zze(1);
                        return;
                    } catch (RemoteException e) {
                        zzm.zzk("Could not notify onAdFailedToLoad event.", e);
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
                // targetState only if its state is still 2 (settling).
                tracker.settlingPosted = false;
                ViewDragHelper helper = tracker.viewDragHelper;
                if (helper != null && helper.continueSettling(true)) {
                    tracker.continueSettling(tracker.targetState);
                    return;
                }
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.behavior;
                if (bottomSheetBehavior.getState() == 2) {
                    bottomSheetBehavior.setState(tracker.targetState);
                    return;
                }
                return;
            }

            case 16: {
                CancelNotifier notifier = (CancelNotifier) this.payload;
                // The listener is read and called while notifier.lock is held, so it cannot be
                // swapped between the null check and the call. A null listener makes this a no-op.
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
                ServiceBinder.checkBuilder(eventBuilder);
                eventBuilder.checkOnWorkerThread();
                // The trigger task runs on a new thread instead of this worker thread. Any
                // eligibility value other than 1 only logs a warning.
                if (eventBuilder.getTriggerEligibility() == 1) {
                    ServiceHolder serviceHolder = binder.serviceHolder;
                    ServiceBinder.checkHolder(serviceHolder);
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
                com.google.android.gms.measurement.internal.b service = (com.google.android.gms.measurement.internal.b) this.payload;
                service.zzl().checkOnWorkerThread();
                // Each component is built, initialized and stored before the next one, and z is
                // set only after all of them are assigned.
                service.x = new UploadMonitor(service);
                UploadDatabase database = new UploadDatabase(service);
                database.initialize();
                service.f = database;
                UploadConfig uploadConfig = service.K();
                UploadSettings settings = service.b;
                Checks.checkNotNull(settings);
                uploadConfig.settings = settings;
                UploadPreferences preferences = new UploadPreferences(service);
                preferences.initialize();
                service.v = preferences;
                UploadQueue queue = new UploadQueue(service);
                queue.initialize();
                service.n = queue;
                UploadScheduler scheduler = new UploadScheduler(service, 1);
                scheduler.initialize();
                service.u = scheduler;
                UploadReporter reporter = new UploadReporter(service);
                reporter.initialize();
                service.m = reporter;
                service.j = new UploadRunner(service);
                // Differing E and F counts are only logged; startup still completes and z is set
                // below.
                if (service.E != service.F) {
                    service.zzj().error.logValues(service.E, "Not all upload components initialized", service.F);
                }
                service.z = true;
                service.zzl().checkOnWorkerThread();
                UploadDatabase database1 = service.f;
                com.google.android.gms.measurement.internal.b.h(database1);
                database1.prepare();
                UploadDatabase database2 = service.f;
                com.google.android.gms.measurement.internal.b.h(database2);
                database2.checkOnWorkerThread();
                database2.checkInitialized();
                if (database2.supportsTriggerUris()) {
                    Flag maxAge = MeasurementFlags.TRIGGER_URI_MAX_AGE;
                    // A max age of 0 turns pruning off.
                    if (((Long) maxAge.get(null)).longValue() != 0) {
                        SQLiteDatabase sqLiteDatabase = database2.getDatabase();
                        // Rows are dropped when their timestamp is farther from now than the max
                        // age in either direction, so future timestamps are pruned too. Example:
                        // with a max age of 86400000 and now at 1000000000000, a row at
                        // 999900000000 (100000000 away) is deleted and one at 999950000000
                        // (50000000 away) is kept.
                        int delete1 = sqLiteDatabase.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
                        if (delete1 > 0) {
                            database2.zzj().verbose.logValue(Integer.valueOf(delete1), "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // The first-run time is written only while it is still 0, so a stored value
                // survives later starts.
                if (service.v.firstRunTime.get() == 0) {
                    LongPreference firstRunTime = service.v.firstRunTime;
                    firstRunTime.set(System.currentTimeMillis());
                }
                service.z();
                return;
            }

            case 13: {
                BackgroundEvent event = (BackgroundEvent) this.payload;
                ConvertHolder holder = event.holder;
                ((LifecycleMonitor) holder.target).checkOnWorkerThread();
                LifecycleMonitor monitor = (LifecycleMonitor) holder.target;
                monitor.zzj().info.log("Application going to the background");
                // The stored backgrounded preference is set before the in-memory flag.
                monitor.getPreferences().backgrounded.set(true);
                monitor.checkOnWorkerThread();
                monitor.inBackground = true;
                ServiceBinder binder = (ServiceBinder) monitor.binder;
                if (!binder.config.isSessionTrackingDisabled()) {
                    boolean updateFirst = binder.config.isEnabled(null, MeasurementFlags.UPDATE_SESSION_FIRST);
                    long elapsed = event.elapsedMillis;
                    SessionTracker tracker = monitor.sessionTracker;
                    // The flag decides only the order of the session update and the timer cancel.
                    // With session tracking disabled, neither happens, but the backgrounded state
                    // and log lines are still written.
                    if (updateFirst) {
                        tracker.update(elapsed, false, false);
                        ((SessionTimer) tracker.timer).cancel();
                    } else {
                        ((SessionTimer) tracker.timer).cancel();
                        tracker.update(elapsed, false, false);
                    }
                }
                monitor.zzj().debug.logValue(event.timestampMillis, "Application backgrounded at: timestamp_millis");
                return;
            }

            case 12:
                ((UploadRunner) this.payload).service.z();
                return;

            case 11: {
                ProgressPoller poller = (ProgressPoller) this.payload;
                // Progress is reported only while playback is running. A null player or a null
                // callback skips the report.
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
                StatusPlayer vp = (StatusPlayer) this.payload;
                if (vp.progressDialog != null && vp.progressDialog.isShowing()) {
                    vp.progressDialog.dismiss();
                }
                // Pending uiTask callbacks are removed before finishing, so none of them run
                // against the finished player.
                vp.handler.removeCallbacks(vp.uiTask);
                Intent intent1 = new Intent(vp, OfficeListedMovie.class);
                vp.startActivity(intent1.addFlags(335544320));
                vp.finish();
                return;
            }

            case 9:
                // Posts id 8 to the UI thread with this task as payload. Id 8 reads this task's
                // payload as a DeleteConfirmListener, so the payload given to id 9 must be one.
                UiThreadUtil.post(new BackgroundTask(this, 8));
                return;


            // Deletes the playing video through MediaStore and returns to the dashboard. If the
            // resolver refuses, the user is asked to approve the deletion, and the launcher
            // receives the result.
            case 8: {
                final BackgroundTask backgroundTask = (BackgroundTask) this.payload;
                String strSPath = ((StatusPlayer) ((DeleteConfirmListener) backgroundTask.payload).target).videoPath;

                Uri uriSDPath = Uri.parse(strSPath);
                Context c = (StatusPlayer) ((DeleteConfirmListener) backgroundTask.payload).target;
                ContentResolver cr = c.getContentResolver();
                String[] projection = {MediaStore.Video.Media._ID};
                long i = 0;
                // Finds the MediaStore row whose DATA column equals the file path. When no row
                // matches, the id stays 0 and the delete targets row 0. Example: a match with _ID
                // 57 gives EXTERNAL_CONTENT_URI/57.
                Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.DATA + "=?", new String[]{uriSDPath.getPath()}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                    i = cursor.getLong(index);
                }
                if (cursor != null) {
                    cursor.close();
                }
                Uri uri4 = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf((int) i));
                Log.e("=File=====", "==" + uri4);

                ActivityResultLauncher deleteResultLauncher = ((StatusPlayer) ((DeleteConfirmListener) backgroundTask.payload).target).resultLauncher;
                StatusPlayer ctx = (StatusPlayer) ((DeleteConfirmListener) backgroundTask.payload).target;
                ContentResolver resolver = ctx.getContentResolver();
                try {
                    Log.e("Try", "==" + ctx.videoPath);
                    resolver.delete(uri4, null, null);
                    if (ctx.progressDialog != null && ctx.progressDialog.isShowing()) {
                        ctx.progressDialog.dismiss();

                    }
                    Intent i1 = new Intent(ctx, SlideshowDashboard.class);
                    ctx.startActivity(i1.addFlags(335544320));
                    ctx.finish();
                } catch (Exception e) {
                    // Without direct access, ask the user to approve the deletion
                    int SDK_INT = Build.VERSION.SDK_INT;
                    // On API 30 and above, a delete request is built for any exception. On API 29,
                    // only a RecoverableSecurityException carries an approval intent. Below 29,
                    // there is none: the screen stays open and says the video was not deleted.
                    if (SDK_INT >= 30) {
                        Log.e("1", "==" + ctx.videoPath);
                        ArrayList<Uri> deleteRequest = new ArrayList<>();

                        deleteRequest.add(uri4);
                        PendingIntent p = MediaStore.createDeleteRequest(resolver, deleteRequest);
                        pendingIntent = p;
                    } else if (SDK_INT >= 29) {
                        Log.e("2", "==" + ctx.videoPath);
                        if (e instanceof RecoverableSecurityException) {
                            RecoverableSecurityException exception = (RecoverableSecurityException) e;
                            pendingIntent = exception.getUserAction().getActionIntent();
                        }
                    }

                    // Null means no approval path was found, so nothing is launched.
                    if (pendingIntent != null) {
                        IntentSender sender = pendingIntent.getIntentSender();
                        IntentSenderRequest request = new IntentSenderRequest.Builder(sender).build();
                        deleteResultLauncher.launch(request);
                    } else if (ctx.progressDialog != null) {
                        ctx.progressDialog.dismiss();
                        Toast.makeText(ctx, "Video not deleted", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }


            // Runs only when the source file exists. The path is read from tag, and the MediaStore
            // lookup and consent fallback match id 8. The list is refreshed only after a direct
            // delete succeeds.
            case 7: {
                DispatchTask dispatchTask = (DispatchTask) this.payload;
                if (((File) dispatchTask.source).exists()) {
                    String strSPath1 = (String) dispatchTask.tag;

                    Uri uriSDPath1 = Uri.parse(strSPath1);
                    Context c1 = ((VideoItemClickListener) ((DeleteConfirmListener) dispatchTask.target).target).holder.context;
                    ContentResolver cr1 = c1.getContentResolver();
                    String[] projection1 = {MediaStore.Video.Media._ID};
                    long i1 = 0;
                    Cursor cursor1 = cr1.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection1, MediaStore.Video.Media.DATA + "=?", new String[]{uriSDPath1.getPath()}, null);
                    if (cursor1 != null && cursor1.getCount() > 0) {
                        cursor1.moveToFirst();
                        int index = cursor1.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                        i1 = cursor1.getLong(index);
                    }
                    if (cursor1 != null) {
                        cursor1.close();
                    }
                    Uri deleteUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf((int) i1));

                    OfficeListedMovie officeListedMovie = ((VideoItemClickListener) ((DeleteConfirmListener) dispatchTask.target).target).holder.activity;
                    final ContentResolver resolver = officeListedMovie.getContentResolver();

                    try {
                        resolver.delete(deleteUri, null, null);
                        officeListedMovie.refreshList();
                    } catch (Exception e) {
                        // Without direct access, ask the user to approve the deletion
                        int SDK_INT = Build.VERSION.SDK_INT;
                        if (SDK_INT >= 30) {
                            ArrayList<Uri> deleteRequest = new ArrayList<>();

                            deleteRequest.add(deleteUri);
                            PendingIntent p = MediaStore.createDeleteRequest(resolver, deleteRequest);
                            pendingIntent = p;

                        } else if (SDK_INT >= 29) {
                            if (e instanceof RecoverableSecurityException) {
                                RecoverableSecurityException exception = (RecoverableSecurityException) e;
                                pendingIntent = exception.getUserAction().getActionIntent();
                            }
                        }

                        if (pendingIntent != null) {
                            IntentSender sender = pendingIntent.getIntentSender();
                            IntentSenderRequest request = new IntentSenderRequest.Builder(sender).build();
                            officeListedMovie.deleteLauncher.launch(request);
                        }
                    }
                    ((DialogInterface) dispatchTask.payload).dismiss();

                }

                return;
            }

            case 6: {
                StatusPlayer sp = (StatusPlayer) this.payload;
                if (sp.progressDialog != null && sp.progressDialog.isShowing()) {
                    sp.progressDialog.dismiss();
                }
                // Pending uiTask callbacks are removed before finishing, so none of them run
                // against the finished player.
                sp.handler.removeCallbacks(sp.uiTask);
                Intent intent1 = new Intent(sp, OfficeListedMovie.class);
                sp.startActivity(intent1.addFlags(335544320));
                sp.finish();
                return;
            }

            case 5:
                // Same hand-off as id 9: id 4 reads this task's payload as a DeleteConfirmListener
                // whose target is a StatusPlayer.
                UiThreadUtil.post(new BackgroundTask(this, 4));
                return;

            // Same flow as id 8 for StatusPlayer, except a successful delete opens the movie list
            // instead of the dashboard.
            case 4: {
                final BackgroundTask backgroundTask1 = (BackgroundTask) this.payload;
                String strSPath1 = ((StatusPlayer) ((DeleteConfirmListener) backgroundTask1.payload).target).videoPath;

                Uri uriSDPath1 = Uri.parse(strSPath1);
                Context c2 = (StatusPlayer) ((DeleteConfirmListener) backgroundTask1.payload).target;
                ContentResolver cr2 = c2.getContentResolver();
                String[] projection2 = {MediaStore.Video.Media._ID};
                long i2 = 0;
                Cursor cursor2 = cr2.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection2, MediaStore.Video.Media.DATA + "=?", new String[]{uriSDPath1.getPath()}, null);
                if (cursor2 != null && cursor2.getCount() > 0) {
                    cursor2.moveToFirst();
                    int index = cursor2.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                    i2 = cursor2.getLong(index);
                }
                if (cursor2 != null) {
                    cursor2.close();
                }
                Uri uri6 = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf((int) i2));
                Log.e("=File=====", "==" + uri6);

                StatusPlayer ctx = (StatusPlayer) ((DeleteConfirmListener) backgroundTask1.payload).target;
                ActivityResultLauncher deleteResultLauncher1 = ((StatusPlayer) ((DeleteConfirmListener) backgroundTask1.payload).target).resultLauncher;
                ContentResolver cr1 = ctx.getContentResolver();
                try {
                    Log.e("Try", "==" + ctx.videoPath);
                    cr1.delete(uri6, null, null);
                    if (ctx.progressDialog != null && ctx.progressDialog.isShowing()) {
                        ctx.progressDialog.dismiss();

                    }
                    Intent i1 = new Intent(ctx, OfficeListedMovie.class);
                    ctx.startActivity(i1.addFlags(335544320));
                    ctx.finish();
                } catch (Exception e) {
                    int SDK_INT = Build.VERSION.SDK_INT;
                    if (SDK_INT >= 30) {
                        Log.e("1", "==" + ctx.videoPath);
                        ArrayList<Uri> deleteRequest = new ArrayList<>();

                        deleteRequest.add(uri6);
                        PendingIntent p = MediaStore.createDeleteRequest(cr1, deleteRequest);
                        pendingIntent = p;
                    } else if (SDK_INT >= 29) {
                        Log.e("2", "==" + ctx.videoPath);
                        if (e instanceof RecoverableSecurityException) {
                            RecoverableSecurityException exception = (RecoverableSecurityException) e;
                            pendingIntent = exception.getUserAction().getActionIntent();
                        }
                    }

                    if (pendingIntent != null) {
                        IntentSender sender = pendingIntent.getIntentSender();
                        IntentSenderRequest request = new IntentSenderRequest.Builder(sender).build();
                        deleteResultLauncher1.launch(request);
                    } else if (ctx.progressDialog != null) {
                        ctx.progressDialog.dismiss();
                        Toast.makeText(ctx, "Video not deleted", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }

            case 3:
                Toast.makeText((OfficeListedMovie) ((ViewPostRunnable) this.payload).activity, "Video Deleted Successfully", Toast.LENGTH_SHORT).show();
                return;

            case 2: {
                MyPlayer mp = (MyPlayer) this.payload;
                if (mp.progressDialog != null && mp.progressDialog.isShowing()) {
                    mp.progressDialog.dismiss();
                }
                // Pending updateRunnable callbacks are removed before finishing, so none of them
                // run against the finished player.
                mp.handler.removeCallbacks(mp.updateRunnable);
                Intent intent1 = new Intent(mp, OfficeListedMovie.class);
                mp.startActivity(intent1.addFlags(335544320));
                mp.finish();
                return;
            }
            case 1:
                // Same hand-off as id 9: id 0 reads this task's payload as a DeleteConfirmListener
                // whose target is a MyPlayer.
                UiThreadUtil.post(new BackgroundTask(this, 0));
                return;
            // Same flow as id 8 for MyPlayer, except a successful delete opens the movie list
            // instead of the dashboard.
            case 0: {

                final BackgroundTask backgroundTask4 = (BackgroundTask) this.payload;
                String strSPath4 = ((MyPlayer) ((DeleteConfirmListener) backgroundTask4.payload).target).videoPath;

                Uri uriSDPath4 = Uri.parse(strSPath4);
                Context c6 = (MyPlayer) ((DeleteConfirmListener) backgroundTask4.payload).target;
                ContentResolver cr6 = c6.getContentResolver();
                String[] projection6 = {MediaStore.Video.Media._ID};
                long i6 = 0;
                Cursor cursor6 = cr6.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection6, MediaStore.Video.Media.DATA + "=?", new String[]{uriSDPath4.getPath()}, null);
                if (cursor6 != null && cursor6.getCount() > 0) {
                    cursor6.moveToFirst();
                    int index1 = cursor6.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                    i6 = cursor6.getLong(index1);
                }
                if (cursor6 != null) {
                    cursor6.close();
                }
                Uri uri10 = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf((int) i6));
                Log.e("=File=====", "==" + uri10);

                MyPlayer ctx4 = (MyPlayer) ((DeleteConfirmListener) backgroundTask4.payload).target;
                ActivityResultLauncher deleteResultLauncher4 = ((MyPlayer) ((DeleteConfirmListener) backgroundTask4.payload).target).intentLauncher;
                ContentResolver cr4 = ctx4.getContentResolver();
                try {
                    Log.e("Try", "==" + ctx4.videoPath);
                    cr4.delete(uri10, null, null);
                    if (ctx4.progressDialog != null && ctx4.progressDialog.isShowing()) {
                        ctx4.progressDialog.dismiss();

                    }
                    Intent i1 = new Intent(ctx4, OfficeListedMovie.class);
                    ctx4.startActivity(i1.addFlags(335544320));
                    ctx4.finish();
                } catch (Exception e) {
                    int SDK_INT = Build.VERSION.SDK_INT;
                    if (SDK_INT >= 30) {
                        Log.e("1", "==" + ctx4.videoPath);
                        ArrayList<Uri> deleteRequest = new ArrayList<>();

                        deleteRequest.add(uri10);
                        PendingIntent p = MediaStore.createDeleteRequest(cr4, deleteRequest);
                        pendingIntent = p;
                    } else if (SDK_INT >= 29) {
                        Log.e("2", "==" + ctx4.videoPath);
                        if (e instanceof RecoverableSecurityException) {
                            RecoverableSecurityException exception = (RecoverableSecurityException) e;
                            pendingIntent = exception.getUserAction().getActionIntent();
                        }
                    }

                    if (pendingIntent != null) {
                        IntentSender sender = pendingIntent.getIntentSender();
                        IntentSenderRequest request = new IntentSenderRequest.Builder(sender).build();
                        deleteResultLauncher4.launch(request);
                    } else if (ctx4.progressDialog != null) {
                        ctx4.progressDialog.dismiss();
                        Toast.makeText(ctx4, "Video not deleted", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }

            default: {
                // Copies the bundled music to musicPath when both targetFile and musicPath are
                // missing. It then unpacks the love theme unless it is already unpacked.
                AssetCopyTask copyTask = (AssetCopyTask) this.payload;
                if (!((File) copyTask.targetFile).exists()) {
                    SlideshowDashboard slideshowDashboard = (SlideshowDashboard) copyTask.dashboard;
                    File file = new File(slideshowDashboard.musicPath);
                    if (file.exists()) {
                        Log.e("===Music Copying ...", "already copy..");
                    } else {
                        Log.e("===Music Copying ...", " copy..");
                        InputStream rawStream = slideshowDashboard.getResources().openRawResource(+R.raw.first_theme_bg_2);
                        try {
                            OutputStream fos = new FileOutputStream(slideshowDashboard.musicPath);
                            byte[] buf = new byte[1024];
                            int len;
                            try {
                                // read returns -1 at end of stream, and each pass writes only the
                                // len bytes it read. Example: a 2500-byte resource is written as
                                // 1024 + 1024 + 452.
                                while ((len = rawStream.read(buf)) > 0) {
                                    fos.write(buf, 0, len);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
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
                SlideshowDashboard slideshowDashboard1 = (SlideshowDashboard) copyTask.dashboard;
                String themePathStr = "";
                themePathStr = StoryPath.getThemeDir(slideshowDashboard1, "love");
                String zipFileStr = StringConcat.concat(themePathStr, "/love1");
                File zipFileStrFile = new File(zipFileStr);
                // Skip when the theme has already been unpacked
                boolean dd = zipFileStrFile.isDirectory() && zipFileStrFile.listFiles().length > 0;
                if (dd) {
                    Log.e("==Animaton skip", "already copying...");
                } else {
                    Log.e("==Animaton enter", "just copying...");
                    themePathStr = StoryPath.getThemeDir(slideshowDashboard1, "love");
                    String zipFileStr1;
                    File zipFileStrFile3 = new File(themePathStr);

                    // The .nomedia file keeps the media scanner from indexing the theme folder. A
                    // failure to create it is only printed.
                    File f3 = new File(zipFileStrFile3, ".nomedia");

                    try {
                        if (!f3.exists()) {

                            f3.createNewFile();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        InputStream is = slideshowDashboard1.getAssets().open("theme/love1.zip");

                        // Destination stream

                        zipFileStr = themePathStr + "/love1.zip";
                        zipFileStrFile = new File(zipFileStr);
                        // An existing love1.zip is reused as is and is not copied again.
                        if (!zipFileStrFile.exists()) {
                            zipFileStr1 = themePathStr + "/love1.zip";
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
                        new File(themePathStr + "/love1.zip").delete();
                    }

                    try {
                        zipFileStr = themePathStr + "/love1.zip";
                        zipFileStrFile = new File(zipFileStr);
                        zipFileStr1 = themePathStr + "/love1";
                        File zipFile1 = new File(zipFileStr1);
                        ThemDownloadActivity.unzip(zipFileStrFile, zipFile1);
                    } catch (Exception e) {
                        // A failed unpack leaves neither a part of love1 nor the zip, so the next
                        // start copies and unpacks the theme again.
                        storage.FileUtils.deleteFolder(new File(themePathStr, "love1"));
                        new File(themePathStr, "love1").delete();
                        zipFileStrFile.delete();
                    }
                    File f7 = new File(StringConcat.concat(themePathStr, "/love1"));
                    if (f7.isDirectory()) {
                        File f8 = new File(StringConcat.concat(themePathStr, "/love1.zip"));
                        if (f8.exists()) {
                            f8.delete();
                        }
                    }
                }
                return;
            }


        }
    }

    public BackgroundTask(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    /**
     * The manager argument is not stored. This always creates id 28.
     */
    public BackgroundTask(ApiManager manager, Q0_2 task) {
        this.taskId = 28;
        this.payload = task;
    }

    /**
     * The flag is not stored. This always creates id 12, which only calls z on the runner's
     * service.
     */
    public BackgroundTask(UploadRunner runner, boolean flag) {
        this.taskId = 12;
        this.payload = runner;
    }

    /**
     * The params are not stored. This always creates id 14 with the service as payload.
     */
    public BackgroundTask(com.google.android.gms.measurement.internal.b service, StartupParams params) {
        this.taskId = 14;
        this.payload = service;
    }


}
