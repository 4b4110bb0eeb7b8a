package app.player;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

import xyz.doikki.videoplayer.controller.OrientationHelper;

// ====== 根据系统事件来更改模式 ================

public final class OrientationHandler extends OrientationEventListener {
    public OrientationHelper.OnOrientationChangeListener host;

    /**
     * Events within this many milliseconds of the last handled one are dropped.
     */
    private static final long FILTER_DURATION = 300;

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
            // Host must be a VideoController, or this cast throws.
            VideoController controller = (VideoController) this.host;
            Activity activity = controller.activity;
            if (activity != null && !activity.isFinishing()) {
                int previous = controller.currentOrientation;
                // -1 means the angle is unknown (device lying flat); it is only recorded, and the
                // requested orientation is unchanged.
                if (orientation == -1) {
                    controller.currentOrientation = -1;
                } else if (orientation <= 350 && orientation >= 10) {
                    // Only 81..99 and 261..279 enter landscape; other angles from 10 to 350 change
                    // nothing.
                    if (orientation > 80 && orientation < 100) {
                        // 反向横屏
                        if ((controller.activity.getRequestedOrientation() != 1 || previous != 90) && controller.currentOrientation != 90) {
                            controller.currentOrientation = 90;
                            // 8 is reverse landscape; the currentOrientation check stops repeated
                            // readings from re-applying it.
                            controller.activity.setRequestedOrientation(8);
                            if (((MediaPlayerControl) controller.controlWrapper.playerControl).isFullscreen()) {
                                controller.applyState(11);
                            } else {
                                controller.controlWrapper.startFullScreen();
                            }
                        }
                    } else if (orientation > 260 && orientation < 280 && (controller.activity.getRequestedOrientation() != 1 || previous != 270) && controller.currentOrientation != 270) {
                        // 正向横屏
                        controller.currentOrientation = 270;
                        controller.activity.setRequestedOrientation(0);
                        if (((MediaPlayerControl) controller.controlWrapper.playerControl).isFullscreen()) {
                            controller.applyState(11);
                        } else {
                            controller.controlWrapper.startFullScreen();
                        }
                    }
                } else if ((controller.activity.getRequestedOrientation() != 0 || previous != 0) && controller.currentOrientation != 0) {
                    // 竖屏
                    controller.currentOrientation = 0;
                    Activity portraitActivity = controller.activity;
                    // Portrait is requested only when unlocked and enabled; the landscape branches
                    // check neither flag.
                    if (!controller.locked && controller.orientationEnabled) {
                        portraitActivity.setRequestedOrientation(1);
                        controller.controlWrapper.stopFullScreen();
                    }
                }
            }
        }
        // Also stamped when the host is null or the activity is finishing.
        this.lastEventTime = now;
    }
}
