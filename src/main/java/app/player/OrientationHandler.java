/*
 * Turns device rotation readings into screen orientation requests and full-screen changes for the
 * VideoController set as host. Readings are throttled, then sorted into buckets: near 90 degrees
 * requests reverse landscape, near 270 requests landscape, and within 10 degrees of upright
 * requests portrait. Other angles are ignored. The last applied bucket is kept in the controller's
 * currentOrientation, so a repeated reading in the same bucket does nothing. Entering a landscape
 * bucket either re-applies the full-screen state or asks the control wrapper to start full screen,
 * depending on the player's isFullScreen.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import xyz.doikki.videoplayer.controller.OrientationHelper;
import xyz.doikki.videoplayer.player.VideoView;

// ====== 根据系统事件来更改模式 ================

public final class OrientationHandler extends OrientationEventListener {
    public OrientationHelper.OnOrientationChangeListener host;

    /**
     * Minimum gap in milliseconds between handled readings.
     */
    private static final long FILTER_DURATION = 300;

    /**
     * Time of the last handled reading, updated only when a reading passes the throttle; readings
     * at 0, 100, 200 and 350 ms relative to a handled one are handled only at 0 and 350.
     */
    public long lastEventTime;


    public OrientationHandler(Context context) {
        super(context);
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        long now = System.currentTimeMillis();
        if ((now - this.lastEventTime) < FILTER_DURATION) {
            return;
        }
        if (this.host != null) {
            // host must be a VideoController, because its fields are read and written directly.
            VideoController controller = (VideoController) this.host;
            Activity activity = controller.activity;
            if (activity != null && !activity.isFinishing()) {
                int previous = controller.currentOrientation;
                // ORIENTATION_UNKNOWN, reported when the device lies close to flat, resets the
                // stored bucket to -1 so the next real reading is applied again.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    controller.currentOrientation = -1;
                } else if (orientation <= 350 && orientation >= 10) {
                    if (orientation > 80 && orientation < 100) {
                        // 反向横屏
                        if ((controller.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || previous != 90) && controller.currentOrientation != 90) {
                            controller.currentOrientation = 90;
                            // The currentOrientation check stops repeated readings from
                            // re-applying it.
                            controller.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            // When already in full screen, only the controller's full-screen state
                            // is re-applied instead of entering full screen a second time.
                            if (((MediaPlayerControl) controller.controlWrapper.playerControl).isFullScreen()) {
                                controller.applyState(VideoView.PLAYER_FULL_SCREEN);
                            } else {
                                controller.controlWrapper.startFullScreen();
                            }
                        }
                    } else if (orientation > 260 && orientation < 280 && (controller.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || previous != 270) && controller.currentOrientation != 270) {
                        // 正向横屏
                        controller.currentOrientation = 270;
                        controller.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        if (((MediaPlayerControl) controller.controlWrapper.playerControl).isFullScreen()) {
                            controller.applyState(VideoView.PLAYER_FULL_SCREEN);
                        } else {
                            controller.controlWrapper.startFullScreen();
                        }
                    }
                } else if ((controller.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || previous != 0) && controller.currentOrientation != 0) {
                    // 竖屏
                    controller.currentOrientation = 0;
                    // Portrait is recorded even when the controls are locked or orientation
                    // following is disabled, but the portrait request and the full-screen exit
                    // happen only when neither of these blocks them.
                    if (!controller.locked && controller.orientationEnabled) {
                        controller.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        controller.controlWrapper.stopFullScreen();
                    }
                }
            }
        }
        this.lastEventTime = now;
    }
}
