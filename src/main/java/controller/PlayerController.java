package controller;

import android.content.Context;

import xyz.doikki.videocontroller.StandardVideoController;

/**
 * MyPlayer's DKPlayer controller: the standard controls (prepare, complete, error, title, seek bar
 * with play/pause and full screen, gestures) with the video's name as the title.
 */
public class PlayerController extends StandardVideoController {

    public PlayerController(Context context) {
        super(context);
    }

    /**
     * Adds the standard control components for an on-demand (not live) video, titled title.
     */
    public void setTitle(String title) {
        addDefaultControlComponent(title, false);
    }
}
