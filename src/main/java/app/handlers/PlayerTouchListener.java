/*
 * Touch handler with two unrelated modes. Mode 0 toggles StatusPlayer playback. Pausing shows the
 * overlay, and resuming posts DeferredRunnable mode 0 to hide the overlay 2000 ms later. Other
 * modes toggle a DropdownEndIcon's popup on ACTION_UP. Both return false, so the view's own touch
 * handling still runs.
 */
package app.handlers;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.mymovie.StatusPlayer;

import endicon.DropdownEndIcon;

public final class PlayerTouchListener implements View.OnTouchListener {

    public final int mode;
    public final Object target;

    public PlayerTouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                StatusPlayer player = (StatusPlayer) this.target;
                // This branch checks no action type, so every MotionEvent the view delivers
                // toggles playback.
                if (player.videoView.isPlaying()) {
                    player.videoView.pause();
                    player.overlay.setVisibility(View.VISIBLE);
                    player.playIcon.setImageResource(R.drawable.baseline_pause_24);
                } else {
                    player.playIcon.setImageResource(R.drawable.baseline_play_arrow_24);
                    player.videoView.start();
                    new Handler(Looper.getMainLooper()).postDelayed(new DeferredRunnable(player, 0), 2000L);
                }
                return false;
            default:
                DropdownEndIcon dropdownIcon = (DropdownEndIcon) this.target;
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Negative elapsed means the clock moved backwards. That case, like anything
                    // over 300 ms, counts as expired. For example, 150 ms keeps popupDirty and 500
                    // ms clears it before the toggle.
                    long elapsed = System.currentTimeMillis() - dropdownIcon.lastPopupTime;
                    boolean expired = true;
                    if (elapsed >= 0 && elapsed <= 300) {
                        expired = false;
                    }
                    if (expired) {
                        dropdownIcon.popupDirty = false;
                    }
                    dropdownIcon.togglePopup();
                    // After each toggle the icon is marked dirty and timestamped, and the next
                    // ACTION_UP measures its 300 ms window from here.
                    dropdownIcon.popupDirty = true;
                    dropdownIcon.lastPopupTime = System.currentTimeMillis();
                }
                return false;
        }
    }
}
