package com.dravotor.moviemaker.slideshowmusic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import ads.AdGate;

import adapters.CategoryTabsFragment;

import app.handlers.ActivityLayoutListener;
import app.iter.ConsentHelper;
import app.slideshow.ResultCallback;
import app.slideshow.ui.ActivityClickListener;
import app.slideshow.ui.ActivityPageListener;
import app.slideshow.ui.AdInitListener;
import app.slideshow.ui.ItemBinder;
import app.slideshow.ui.SlideFragmentAdapter;

import audio.AudioListFragment;

import com.dravotor.moviemaker.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.FormError;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The music picker the editor opens for a result: an online page (13 categories of songs to
 * download) and a device page (the phone's audio files) under two tabs. A row tap chooses its song
 * (setSong); done returns it as "audiopath" / "audioname" (ActivityClickListener 1 and 2), back
 * leaves without one. A banner shows once consent allows ads, and an interstitial on done.
 */
public class SlideshowMusicActivity extends AppCompatActivity implements ResultCallback, View.OnClickListener {
    /** The result when the picker is left without a song. */
    public static int defaultResultCode = RESULT_CANCELED;
    /** The chosen song's file; empty until a row is tapped, so done asks for a download. */
    public String songPath = "";
    public String songTitle;
    public String songCopyright;
    public InterstitialAd interstitialAd;
    public View copyrightButton;
    public TextView songView;
    public LinearLayout adContainer;
    public final AtomicBoolean isLoading = new AtomicBoolean(false);
    public ConsentHelper consentForm;
    public ViewPager2 pager;
    public TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideshow_music);
        setResult(defaultResultCode);
        findViewById(R.id.music_back).setOnClickListener(new ActivityClickListener(this, 0));
        findViewById(R.id.music_done).setOnClickListener(new ActivityClickListener(this, 1));
        findViewById(R.id.music_use).setOnClickListener(new ActivityClickListener(this, 2));
        copyrightButton = findViewById(R.id.music_copyright);
        copyrightButton.setOnClickListener(this);
        songView = findViewById(R.id.music_song);
        adContainer = findViewById(R.id.adContainer);
        pager = findViewById(R.id.music_pager);
        tabs = findViewById(R.id.music_tabs);

        SlideFragmentAdapter adapter = new SlideFragmentAdapter(getSupportFragmentManager(), getLifecycle(), 0);
        adapter.fragments = new ArrayList();
        adapter.fragments.add(new CategoryTabsFragment());
        adapter.fragments.add(new AudioListFragment());
        pager.setAdapter(adapter);
        // Swipes belong to the category pager inside the online page; the tabs switch pages.
        pager.setUserInputEnabled(false);
        pager.registerOnPageChangeCallback(new ActivityPageListener(this));
        new TabLayoutMediator(tabs, pager, new ItemBinder(0, new String[]{"Online", "Device"})).attach();

        consentForm = new ConsentHelper(this);
        consentForm.gatherConsent(this);
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityLayoutListener(this, 6));
    }

    /**
     * Called by a row (MusicItemClickListener): the song done will return.
     */
    public void setSong(String path, String title, String copyright) {
        songPath = path;
        songTitle = title;
        songCopyright = copyright;
        songView.setText(title);
    }

    /** The end of consent gathering: ads may start, and their start loads banner and interstitial. */
    @Override
    public void onResult(FormError formError) {
        if (consentForm.consentManager.canRequestAds()) {
            MobileAds.initialize(this, new AdInitListener(this, 0));
        }
    }

    public void loadBannerAd() {
        AdGate.loadBanner(this, adContainer);
    }

    /** The copyright button: the chosen online song's credit. */
    @Override
    public void onClick(View view) {
        showCredit(this, songCopyright);
    }

    /**
     * Shows a song's credit text, or where to find it when no online song is chosen.
     */
    public static void showCredit(Activity activity, String copyright) {
        String message = copyright == null || copyright.isEmpty()
                ? "Songs of the online page are free to use with credit: tap a song's info button to copy its credit."
                : copyright;
        new AlertDialog.Builder(activity).setTitle("Copyright").setMessage(message).setPositiveButton("OK", null).show();
    }
}
