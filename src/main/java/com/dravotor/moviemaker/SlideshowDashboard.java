package com.dravotor.moviemaker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The home screen. */
public class SlideshowDashboard extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideshow_dashboard);
    }
}
