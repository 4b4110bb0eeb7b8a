package com.dravotor.moviemaker.slideshowmusic;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import ads.AdGate;

import adapters.CategoryTabsFragment;

import app.handlers.ActivityLayoutListener;
import app.handlers.BannerInitListener;
import app.iter.ConsentHelper;
import app.slideshow.ResultCallback;
import app.slideshow.ui.DownloadClickListener;
import app.slideshow.ui.DownloadPageListener;
import app.slideshow.ui.ItemBinder;
import app.slideshow.ui.SlideFragmentAdapter;

import audio.AudioListFragment;

import com.dravotor.moviemaker.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.FormError;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The dashboard's music screen: the picker's online and device pages, to download songs ahead of
 * time, with no result and no interstitial. Back leaves (DownloadClickListener 0); a banner shows
 * once consent allows ads.
 */
public class SlideshowMusicDownloadActivity extends AppCompatActivity implements ResultCallback, View.OnClickListener {
    /** The result when the screen is left. */
    public static int defaultResultCode = RESULT_CANCELED;
    /** No row chooses a song here (MusicItemClickListener hands songs to the picker only). */
    public String songPath = "";
    public String songTitle;
    public View copyrightButton;
    public LinearLayout adContainer;
    public final AtomicBoolean isLoading = new AtomicBoolean(false);
    public ConsentHelper consentForm;
    public ViewPager2 pager;
    public TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slideshow_music_download);
        setResult(defaultResultCode);
        findViewById(R.id.music_back).setOnClickListener(new DownloadClickListener(this, 0));
        copyrightButton = findViewById(R.id.music_copyright);
        copyrightButton.setOnClickListener(this);
        adContainer = findViewById(R.id.adContainer);
        pager = findViewById(R.id.music_pager);
        tabs = findViewById(R.id.music_tabs);

        SlideFragmentAdapter adapter = new SlideFragmentAdapter(getSupportFragmentManager(), getLifecycle(), 1);
        adapter.fragments = new ArrayList();
        adapter.fragments.add(new CategoryTabsFragment());
        adapter.fragments.add(new AudioListFragment());
        pager.setAdapter(adapter);
        // Swipes belong to the category pager inside the online page; the tabs switch pages.
        pager.setUserInputEnabled(false);
        pager.registerOnPageChangeCallback(new DownloadPageListener(this));
        new TabLayoutMediator(tabs, pager, new ItemBinder(1, new String[]{"Online", "Device"})).attach();

        consentForm = new ConsentHelper(this);
        consentForm.gatherConsent(this);
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityLayoutListener(this, 8));
    }

    /** The end of consent gathering: ads may start, and their start loads the banner. */
    @Override
    public void onResult(FormError formError) {
        if (consentForm.consentManager.canRequestAds()) {
            MobileAds.initialize(this, new BannerInitListener(this, 3));
        }
    }

    public void loadBannerAd() {
        AdGate.loadBanner(this, adContainer);
    }

    /** The copyright button: where the online songs' credits are. */
    @Override
    public void onClick(View view) {
        SlideshowMusicActivity.showCredit(this, null);
    }
}
