package com.dravotor.moviemaker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Asks for the storage permissions of the splash before the dashboard opens. */
public class SlideshowPermission extends AppCompatActivity {
    public static final String[] storagePermissions = SplashLaunchActivity.requiredPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideshow_permission);
    }
}
