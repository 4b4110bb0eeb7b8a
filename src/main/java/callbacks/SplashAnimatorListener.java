package callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dravotor.moviemaker.SlideshowDashboard;
import com.dravotor.moviemaker.SlideshowPermission;
import com.dravotor.moviemaker.SplashLaunchActivity;
import com.dravotor.moviemaker.slidephoto.ui.SlideshowPhotosActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * End of an animation. Mode 1: the photo picker's album panel has faded out, and the panel is hidden (GONE).
 * Mode 6: the splash fade is over; the permission screen opens while the storage permissions are
 * missing, else the dashboard, and the splash finishes. A fade cancelled by onStop (Home) leads on
 * too; after Back the splash is finishing and starts nothing.
 */
public class SplashAnimatorListener extends AnimatorListenerAdapter {
    public final Activity activity;
    public final int mode;

    public SplashAnimatorListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mode == 1) {
            ((SlideshowPhotosActivity) activity).bottomPanel.setVisibility(View.GONE);
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        Class<?> next = EasyPermissions.hasPermissions(activity, SplashLaunchActivity.requiredPermissions)
                ? SlideshowDashboard.class : SlideshowPermission.class;
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }
}
