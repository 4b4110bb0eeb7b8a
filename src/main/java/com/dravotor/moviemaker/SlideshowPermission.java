package com.dravotor.moviemaker;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.callbacks.ActionClickListener;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Asks for the splash's storage permissions (request 60, through ActionClickListener's default
 * branch). Granted: the dashboard opens and this screen finishes; denied: it stays.
 */
public class SlideshowPermission extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    public static final String[] storagePermissions = SplashLaunchActivity.requiredPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideshow_permission);
        findViewById(R.id.btnAllow).setOnClickListener(new ActionClickListener(this, -1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 60 && EasyPermissions.hasPermissions(this, storagePermissions)) {
            startActivity(new Intent(this, SlideshowDashboard.class));
            finish();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denied: the screen stays, and its button asks again.
    }
}
