/*
 * Prepares and runs the crop screen. onCreate empties the temp directory, makes sure the main
 * story directory exists, clears the shared MultiAppManager.fileList, loads an ad into
 * adsContainer and reads the caller's photo list before validating default CropImageOptions. A
 * picked image comes back to onActivityResult under request 200. When reading it needs storage
 * permission, the request goes out under 201, and onRequestPermissionsResult shows a toast,
 * reports RESULT_CANCELED and finishes on denial.
 */
package com.dravotor.moviemaker.cropper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.ads.AdContainerLoader;
import com.dravotor.moviemaker.MultiAppManager;
import com.dravotor.moviemaker.R;

import java.io.File;
import java.util.ArrayList;

import storage.FileUtils;
import storage.StoryPath;

public class CropImageActivity extends AppCompatActivity {
    /**
     * Set from the pick result in onActivityResult and checked in the 201 permission answer; a
     * null value there sends that answer down the denial path.
     */
    public Uri imageUri;
    public CropImageOptions cropOptions;
    /**
     * Raw list taken from the serializable "mylist" extra; its size is only logged here.
     */
    public ArrayList photoList;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 200: RESULT_CANCELED passes the cancel on before finishing.
        if (requestCode == 200) {
            if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
                finish();
            }
            if (resultCode == RESULT_OK) {
                imageUri = CropImage.getPickImageResultUri(this, data);
                if (!CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    throw null;
                }
                // Answered in onRequestPermissionsResult under the same code, 201.
                // API 33 and later grant the per-media read permission, not the legacy one.
                requestPermissions(new String[]{Build.VERSION.SDK_INT >= 33
                        ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE"}, 201);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        // fullscreen, screen kept on
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        File file = new File(StoryPath.getTempDir(this));
        if (file.exists()) {
            FileUtils.deleteFolder(file);
        } else {
            file.mkdirs();
        }
        file.getAbsolutePath();

        // StoryPath.STORYPATH is a shared static location; mkdirs also creates any missing parent
        // directories.
        File mainDir = StoryPath.STORYPATH;
        if (!mainDir.exists()) {
            mainDir.mkdirs();
        }

        // Second pass on the same temp path: it is created first if absent, and in both cases it
        // then goes to FileUtils.deleteFolder.
        File dir2 = new File(StoryPath.getTempDir(this));
        if (!dir2.exists()) {
            dir2.mkdirs();
        }
        FileUtils.deleteFolder(dir2);
        dir2.getAbsolutePath();

        // fileList is static on MultiAppManager, so it outlives activities; emptying it keeps
        // files from an earlier session out of this one. Clearing an empty list would change
        // nothing, so the size check only skips a no-op.
        if (MultiAppManager.fileList.size() > 0) {
            MultiAppManager.fileList.clear();
        }

        Log.e("crop photo", "==");
        AdContainerLoader.load(findViewById(R.id.adsContainer));
        photoList = (ArrayList) getIntent().getSerializableExtra("mylist");
        cropOptions = new CropImageOptions();
        Log.e("Size Of Photos", "==" + photoList.size());
        cropOptions.validate();
        throw null;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 201) {
            // Proceeds only with a picked uri and a granted first result. An empty grantResults
            // means the request was interrupted and falls through to the toast.
            if (imageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                throw null;
            }
            Toast.makeText(this, R.string.crop_image_activity_no_permissions, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
        }
        // Code 2011 relaunches the picker without looking at grantResults, so it runs whether or
        // not the permission was granted.
        if (requestCode == 2011) {
            CropImage.startPickImageActivity(this);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        throw null;
    }

    @Override
    public final void onStop() {
        super.onStop();
        throw null;
    }
}
