/*
 * Sets up the settings screen, giving each of its four buttons a SettingsClickListener bound to
 * this activity and a distinct mode.
 */
package com.dravotor.moviemaker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.slideshow.SettingsClickListener;

/** Settings: rate the app, share it, and the homepage link, through SettingsClickListener. */
public class SlideshowSettings extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideshow_settings);
        // Each id must exist in the layout, since findViewById returns null for a missing one and
        // this call would then throw.
        findViewById(R.id.btnRate).setOnClickListener(new SettingsClickListener(this, 0));
        findViewById(R.id.btnShare).setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.btnUpdate).setOnClickListener(new SettingsClickListener(this, 2));
        findViewById(R.id.btnHomepage).setOnClickListener(new SettingsClickListener(this, 3));
    }
}
