/*
 * Contract for a view component attached to a control wrapper that receives lock, player-state,
 * visibility, play-state and progress callbacks.
 */
package app.player;

import control.ControlWrapper;

import android.view.View;
import android.view.animation.AlphaAnimation;

// ===== 组件接口 =====

public interface PlaybackOverlay {
    void attach(ControlWrapper controlWrapper);

    View getView();

    void onLockStateChanged(boolean isLocked);

    void onPlayerStateChanged(int playerState);

    void onVisibilityChanged(boolean isVisible, AlphaAnimation anim);

    void onPlayStateChanged(int playState);

    void setProgress(int duration, int position);
}
