/*
 * Runs one click action chosen by the kind fixed at construction. The target is cast to the type
 * that kind expects, so a target of the wrong type throws ClassCastException on click. Kinds 0 to
 * 5 show a reorder hint, hide the player overlay, leave fullscreen, go back from either theme
 * screen, or close the ad overlay. Any other kind runs a storage-permission flow for
 * SlideshowPermission. Unless AdGate reports busy, that flow either opens SlideshowDashboard or
 * asks for the storage permissions through EasyPermissions' PermissionHelper with request code 60.
 */
package app.callbacks;

import pub.devrel.easypermissions.helper.PermissionHelper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.internal.overlay.AdOverlay;
import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.SlideshowDashboard;
import com.dravotor.moviemaker.SlideshowPermission;
import com.dravotor.moviemaker.theme.ThemDownloadActivity;
import com.dravotor.moviemaker.theme.ThemeActivity;

import app.controls.ControllerView;
import app.controls.PlayerOverlay;
import app.playback.FullscreenState;
import pub.devrel.easypermissions.EasyPermissions;
import ads.AdGate;
import xyz.doikki.videoplayer.util.PlayerUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * kind and target are final, so one instance always runs the same branch against the same
     * object.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i;
        switch (this.kind) {
            case 0:
                ReorderAdapter reorderAdapter = (ReorderAdapter) this.target;
                // A plain tap only shows this hint, using the adapter's activity as the toast
                // context.
                Toast.makeText(reorderAdapter.activity, "Long press to change position", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                PlayerOverlay overlay = (PlayerOverlay) this.target;
                // The overlay is hidden, and the controller is told so its visibility state matches.
                overlay.setVisibility(View.GONE);
                overlay.controller.setOverlayVisible(false);
                return;
            case 2:
                ControllerView controllerView = (ControllerView) this.target;
                // scanForActivity can return null when no Activity is found from the view's
                // context; the null check below then makes the click do nothing.
                Activity hostActivity = PlayerUtils.scanForActivity(controllerView.getContext());
                // Fullscreen is left only when a hosting Activity is found and the state reports
                // fullscreen. Portrait orientation is requested before exiting.
                if (hostActivity != null && ((FullscreenState) controllerView.fullscreenController.state).isFullscreen()) {
                    hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    controllerView.fullscreenController.exitFullscreen();
                    return;
                }
                return;
            case 3:
                ((ThemDownloadActivity) target).onBackPressed();
                return;
            case 4:
                ((ThemeActivity) this.target).onBackPressed();
                return;
            case 5:
                AdOverlay adOverlay = (AdOverlay) target;
                // The overlay's state is set to 2 before its activity is asked to finish.
                adOverlay.state = 2;
                adOverlay.activity.finish();
                return;
            default:
                // While AdGate reports busy, the whole permission flow is skipped and the click
                // has no effect.
                if (!AdGate.isBusy()) {
                    Log.e("download ", "==");
                    SlideshowPermission slideshowPermission = (SlideshowPermission) this.target;
                    String[] storage = SlideshowPermission.storagePermissions;
                    // When every storage permission is already held, the dashboard opens and this
                    // screen finishes, so back does not return to it.
                    if (EasyPermissions.hasPermissions(slideshowPermission, storage)) {
                        slideshowPermission.startActivity(new Intent(slideshowPermission, SlideshowDashboard.class));
                        slideshowPermission.finish();
                    } else {
                        // Otherwise the request is built directly on PermissionHelper: resolve the
                        // rationale, OK and cancel texts, then show a rationale or request
                        // outright.
                        PermissionHelper helper = PermissionHelper.newInstance(slideshowPermission);
                        String title = helper.getContext().getString(R.string.rationale_storage);
                        String cancelText = helper.getContext().getString(R.string.cancel);
                        String okText = helper.getContext().getString(R.string.ok);
                        // Each null text falls back, to rationale_ask for the title and to the
                        // platform's own OK and cancel labels for the buttons.
                        if (title == null) {
                            title = helper.getContext().getString(R.string.rationale_ask);
                        }
                        if (okText == null) {
                            okText = helper.getContext().getString(android.R.string.ok);
                        }
                        if (cancelText == null) {
                            cancelText = helper.getContext().getString(android.R.string.cancel);
                        }
                        // perms and every array passed on from here are clones of
                        // storagePermissions, not the static array itself.
                        String[] perms = storage.clone();
                        if (!EasyPermissions.hasPermissions(helper.getContext(), perms.clone())) {
                            String[] requested = perms.clone();
                            // If any one permission needs a rationale, the rationale dialog is
                            // shown for the whole requested array with code 60 (theme argument
                            // -1). If none does, the system request is made directly with the same
                            // code.
                            for (String permission : requested) {
                                if (helper.shouldShowRequestPermissionRationale(permission)) {
                                    helper.showRequestPermissionRationale(title, okText, cancelText, -1, 60, requested);
                                    return;
                                }
                            }
                            helper.directRequestPermissions(60, requested);
                            return;
                        }
                        // If the recheck finds them granted, a result of all PERMISSION_GRANTED
                        // is dispatched under 60, as if a request had succeeded.
                        String[] granted = perms.clone();
                        // For n permissions, results holds n entries, each PERMISSION_GRANTED (0),
                        // matched by index to granted.
                        int[] results = new int[granted.length];
                        for (i = 0; i < granted.clone().length; i++) {
                            results[i] = PackageManager.PERMISSION_GRANTED;
                        }
                        EasyPermissions.onRequestPermissionsResult(60, granted, results, helper.getHost());
                        return;
                    }
                    return;
                }
        }
    }
}
