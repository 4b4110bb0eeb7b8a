package app.player;

import control.ControlWrapper;

import android.view.View;
import android.view.animation.AlphaAnimation;

// ===== 组件接口 =====

public interface PlaybackOverlay {
    /**
     * Methods every playback overlay implements, including access to its view through getView.
     */
    void bindState(ControlWrapper state);

    View getView();

    void setFullscreen(boolean fullscreen);

    void setBufferProgress(int percent);

    void animateVisibility(boolean visible, AlphaAnimation anim);

    void setProgress(int progress);

    void setSize(int width, int height);
}
