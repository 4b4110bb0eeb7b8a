/*
 * Carries one int value to a target object and runs the action chosen by kind, so one Runnable
 * type serves several posting sites. Kind 0 sets the slideshow progress bar, and 1 and 5 react to
 * an audio focus change. Kind 2 runs a retrying signal fetch on the owner's executor, 3 and 4 pass
 * a window visibility to an ad view, and 6 scrolls the calendar's month list. Any other kind hands
 * value to IntReceiver.receive. The target must be the type its kind casts to, or run throws
 * ClassCastException.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.util.Log;

import app.events.IntReceiver;
import app.player.AudioFocusHelper;
import app.player.MediaEngine;
import app.player.VideoPlayerView;

import com.google.android.gms.internal.ads.AudioFocusListener;
import com.google.android.gms.internal.ads.AudioFocusManager;
import com.google.android.gms.internal.ads.SignalFetcher;
import com.google.android.gms.internal.ads.AdViewContainer;
import com.google.android.gms.internal.ads.Signal;
import com.google.android.gms.internal.ads.AdViewHolder;
import com.google.android.gms.internal.ads.Player;
import com.google.android.gms.internal.ads.PlayerControl;
import com.google.android.gms.internal.ads.AdViewBase;
import com.google.android.gms.internal.ads.WindowVisibilityAdView;
import com.google.android.gms.internal.ads.SignalReader;
import com.google.android.material.datepicker.MaterialCalendar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Future;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Depending on kind, value is a progress amount, an audio focus code, an attempt number, a
     * window visibility, a list position or a plain int.
     */
    public final int value;

    public TaskRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((SlideshowTask) target).activity.progressBar.setProgress(value);
                return;
            }
            case 1: {
                AudioFocusHelper focusHelper = (AudioFocusHelper) target;
                // viewRef.get() may return null, and the focus change is then dropped.
                VideoPlayerView videoView = (VideoPlayerView) focusHelper.viewRef.get();
                if (videoView != null) {
                    // value is an audio focus change. Any other value does nothing here.
                    if (value != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                        if (value != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && value != AudioManager.AUDIOFOCUS_LOSS) {
                            if (value == AudioManager.AUDIOFOCUS_GAIN || value == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
                                if (focusHelper.resumePending || focusHelper.pausedByFocusLoss) {
                                    videoView.start();
                                    // Both flags are cleared together so a later gain does not
                                    // call start again.
                                    focusHelper.resumePending = false;
                                    focusHelper.pausedByFocusLoss = false;
                                }
                                if (!videoView.muted) {
                                    MediaEngine player = videoView.player;
                                    if (player != null) {
                                        player.mediaPlayer.setVolume(1.0f, 1.0f);
                                    }
                                }
                            }
                        } else if (videoView.isPlaying()) {
                            focusHelper.pausedByFocusLoss = true;
                            videoView.pause();
                        }
                    } else if (videoView.isPlaying() && !videoView.muted) {
                        MediaEngine duckedPlayer = videoView.player;
                        if (duckedPlayer != null) {
                            duckedPlayer.mediaPlayer.setVolume(0.1f, 0.1f);
                        }
                    }
                }
                return;
            }
            case 2: {
                Signal signal = null;
                int i = value;
                SignalFetcher owner = (SignalFetcher) target;
                // Attempt n waits n seconds before fetching: attempt 0 runs at once, attempt 3
                // after 3000 ms. An interrupt only cuts the wait short.
                if (i > 0) {
                    try {
                        Thread.sleep((long) (i * 1000));
                    } catch (InterruptedException unused) {}
                }
                try {
                    PackageInfo packageInfo = owner.context.getPackageManager().getPackageInfo(owner.context.getPackageName(), 0);
                    Context context = owner.context;
                    signal = SignalReader.read(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
                } catch (Throwable th) {
                    signal = null;
                }
                ((SignalFetcher) target).result = signal;
                // A retry follows only while value is below 4, so counting from 0 at most attempts
                // 0 through 4 run, five in all. It is triggered by a null signal or any failed
                // check in this condition.
                if (value < 4 && (signal == null || !signal.s0()
                        || signal.z0().equals("0000000000000000000000000000000000000000000000000000000000000000")
                        || !signal.t0() || !signal.x0().C() || signal.x0().A() == -2L)) {
                    // schedule another attempt with the next retry count
                    SignalFetcher retryOwner = (SignalFetcher) target;
                    int attempt = value + 1;
                    // No further attempt is submitted while owner.running is false.
                    if (retryOwner.running) {
                        // The retry is submitted to the owner's executor rather than run here, so
                        // its sleep happens on that executor's thread.
                        Future future = retryOwner.executor.submit(new TaskRunnable(attempt, 2, retryOwner));
                        if (attempt == 0) {
                            retryOwner.firstAttempt = future;
                        }
                    }
                }
                return;
            }
            case 3: {
                AdViewBase view = ((AdViewHolder) target).view;
                if (view != null) {
                    ((WindowVisibilityAdView) view).onWindowVisibilityChanged(value);
                    return;
                }
                return;
            }
            case 4: {
                AdViewBase view = ((AdViewContainer) target).view;
                if (view != null) {
                    ((WindowVisibilityAdView) view).onWindowVisibilityChanged(value);
                    return;
                }
                return;
            }
            case 5:
                AudioFocusManager focusManager = ((AudioFocusListener) this.target).manager;
                int focusChange = this.value;
                // Same focus codes as case 1. -3 calls setAudioFocusState(3) without the listener;
                // -2 calls the listener, then setAudioFocusState(2); -1 calls the listener, then
                // abandonAudioFocusIfHeld(); 1 calls setAudioFocusState(1) before the listener.
                // Anything else, including 2, is only logged.
                if (focusChange == -3 || focusChange == -2) {
                    if (focusChange != -2) {
                        focusManager.setAudioFocusState(3);
                        return;
                    }
                    PlayerControl listener = focusManager.playerControl;
                    if (listener != null) {
                        Player player = listener.player;
                        // The current playWhenReady picks the second argument, 2 when true and 1
                        // when false, and is passed back unchanged as the third.
                        boolean playWhenReady = player.getPlayWhenReady();
                        player.updatePlayWhenReady(0, playWhenReady ? 2 : 1, playWhenReady);
                    }
                    focusManager.setAudioFocusState(2);
                } else if (focusChange != -1) {
                    if (focusChange != 1) {
                        Log.w("AudioFocusManager", "Unknown focus change type: " + focusChange);
                        return;
                    }
                    focusManager.setAudioFocusState(1);
                    PlayerControl gainListener = focusManager.playerControl;
                    if (gainListener != null) {
                        Player gainPlayer = gainListener.player;
                        gainPlayer.updatePlayWhenReady(1, 1, gainPlayer.getPlayWhenReady());
                    }
                } else {
                    PlayerControl lossListener = focusManager.playerControl;
                    if (lossListener != null) {
                        Player lossPlayer = lossListener.player;
                        boolean lossPlayWhenReady = lossPlayer.getPlayWhenReady();
                        lossPlayer.updatePlayWhenReady(-1, lossPlayWhenReady ? 2 : 1, lossPlayWhenReady);
                    }
                    focusManager.abandonAudioFocusIfHeld();
                }
                return;
            case 6:
                ((RecyclerView) ((MaterialCalendar) target).getView().findViewById(com.google.android.material.R.id.mtrl_calendar_months)).smoothScrollToPosition(value);
                return;
            default:
                ((IntReceiver) target).receive(value);
                return;
        }
    }
}
