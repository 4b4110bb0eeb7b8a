package com.dravotor.moviemaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dravotor.moviemaker.mymovie.OfficeListedMovie;
import com.dravotor.moviemaker.nicedialog.DialogBuilder;
import com.dravotor.moviemaker.slidephoto.ui.SlideshowPhotosActivity;
import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicDownloadActivity;
import com.dravotor.moviemaker.taskscheduler.TaskScheduler;
import com.dravotor.moviemaker.theme.ThemDownloadActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;

import app.handlers.BackgroundTask;
import checks.Preconditions;
import app.slideshow.AdInitListener;
import app.slideshow.FlagValueProvider;
import app.slideshow.TaskRunner;
import connection.AssetCopyTask;
import picker.PickerSettings;
import storage.FileUtils;

/**
 * The home screen: a new slideshow (the photo picker), My Videos, all themes, music and settings.
 * The first run copies the default music and unpacks the bundled love theme in the background, then
 * loads the interstitial. Back asks to rate or exit.
 */
public class SlideshowDashboard extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /** The default music; the first run copies the bundled song here. */
    public String musicPath;
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideshow_dashboard);
        findViewById(R.id.btnCreate).setOnClickListener(this);
        findViewById(R.id.btnMyVideos).setOnClickListener(this);
        findViewById(R.id.btnThemes).setOnClickListener(this);
        findViewById(R.id.btnMusic).setOnClickListener(this);
        findViewById(R.id.btnSettings).setOnClickListener(this);
        musicPath = FileUtils.getCategoryDir(this, "general") + "/sunnyafternoon.mp3";
        TaskScheduler.execute(new BackgroundTask(new AssetCopyTask(new File(musicPath), this), -1));
        TaskScheduler.execute(new TaskRunner(this, 1));
    }

    /** Run on the main thread once the first-run files are in place. */
    public void onPostedTask() {
        MobileAds.initialize(this, new AdInitListener(this, 0));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnCreate) {
            // The picker is set up as My Videos' new-slideshow card sets it up.
            Preconditions.check(this, FlagValueProvider.getInstance());
            PickerSettings.showCamera = false;
            PickerSettings.maxSelection = 200;
            PickerSettings.multiSelect = true;
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
            startActivity(new Intent(this, SlideshowPhotosActivity.class));
        } else if (id == R.id.btnMyVideos) {
            startActivity(new Intent(this, OfficeListedMovie.class));
        } else if (id == R.id.btnThemes) {
            startActivity(new Intent(this, ThemDownloadActivity.class));
        } else if (id == R.id.btnMusic) {
            startActivity(new Intent(this, SlideshowMusicDownloadActivity.class));
        } else if (id == R.id.btnSettings) {
            startActivity(new Intent(this, SlideshowSettings.class));
        }
    }

    @Override
    public void onBackPressed() {
        DialogBuilder builder = new DialogBuilder();
        builder.layoutId = R.layout.dialog_rate_exit;
        builder.convertListener = new RatingDialogListener(this);
        builder.margin = 20;
        builder.show(getSupportFragmentManager());
    }
}
