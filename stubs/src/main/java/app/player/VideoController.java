// Stand-in for DKPlayer's BaseVideoController as app/player/OrientationHandler reads it
// (mActivity, mOrientation, mIsLocked, mEnableOrientation, mControlWrapper and
// handlePlayerStateChanged under other names); plain.
package app.player;

import android.app.Activity;

import control.ControlWrapper;

import xyz.doikki.videoplayer.controller.OrientationHelper;

public abstract class VideoController implements OrientationHelper.OnOrientationChangeListener {
    public Activity activity;
    public int currentOrientation;
    public boolean locked;
    public boolean orientationEnabled;
    public ControlWrapper controlWrapper;

    public abstract void applyState(int state);
}
