package listeners;

import android.view.View;

import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;

/**
 * The editor's preview view. Once it is on screen, the loading spinner onCreate showed gives way
 * to the render: the photos become frames at the chosen ratio under the wait dialog
 * (resetFrameDir empties the frame folder, renderFrames renders and hands the frames to the
 * engine). When it leaves the screen a running preview stops. kind is 1, the only one built.
 */
public final class PreviewAttachListener implements View.OnAttachStateChangeListener {
    public final SlideshowProductionActivity activity;
    public final int kind;

    public PreviewAttachListener(SlideshowProductionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.resetFrameDir();
        activity.renderFrames();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (activity.isPreviewing) {
            activity.stopPreview();
        }
    }
}
