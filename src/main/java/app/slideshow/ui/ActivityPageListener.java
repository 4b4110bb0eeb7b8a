package app.slideshow.ui;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicActivity;

public final class ActivityPageListener extends ViewPager2.OnPageChangeCallback {
    public final SlideshowMusicActivity activity;

    public ActivityPageListener(SlideshowMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        Log.e("Selected_Page", "" + i);
        SlideshowMusicActivity slideshowMusicActivity = this.activity;
        if (i == 0) {
            slideshowMusicActivity.copyrightButton.setVisibility(0);
        } else {
            slideshowMusicActivity.copyrightButton.setVisibility(4);
        }
    }
}
