// Stand-in for Android-Image-Cropper's CropImage helpers under an obfuscated name (not Glide), as CropImageActivity
// calls them: e = getPickImageResultUri, g = isReadExternalStoragePermissionsRequired, k = startPickImageActivity
// (request 200); plain.
package com.bumptech.glide;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class d {
    private d() {
    }

    public static Uri e(Activity activity, Intent data) {
        return data != null ? data.getData() : null;
    }

    public static boolean g(Context context, Uri uri) {
        return uri != null && "content".equals(uri.getScheme())
                && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    public static void k(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(pick, "Select source"), 200);
    }
}
