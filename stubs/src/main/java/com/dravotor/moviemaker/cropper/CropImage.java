// Stand-in for Android-Image-Cropper's CropImage helpers as CropImageActivity calls them: getPickImageResultUri,
// isReadExternalStoragePermissionsRequired and startPickImageActivity (request 200); plain.
package com.dravotor.moviemaker.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class CropImage {
    private CropImage() {
    }

    /**
     * Unlike the library, which can return the camera capture file's URI, this stub only returns
     * the intent's data, or null.
     */
    public static Uri getPickImageResultUri(Activity activity, Intent data) {
        return data != null ? data.getData() : null;
    }

    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        return uri != null && "content".equals(uri.getScheme())
                && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    public static void startPickImageActivity(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(pick, "Select source"), 200);
    }
}
