package app.slideshow.ui;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicDownloadActivity;

public final class DownloadPageListener extends ViewPager2.OnPageChangeCallback {
    public final SlideshowMusicDownloadActivity activity;

    public DownloadPageListener(SlideshowMusicDownloadActivity slideshowMusicDownloadActivity) {
        this.activity = slideshowMusicDownloadActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        Log.e("Selected_Page", "" + i);
        SlideshowMusicDownloadActivity slideshowMusicDownloadActivity = this.activity;
        if (i == 0) {
            slideshowMusicDownloadActivity.copyrightButton.setVisibility(0);
        } else {
            slideshowMusicDownloadActivity.copyrightButton.setVisibility(4);
        }
    }
}
