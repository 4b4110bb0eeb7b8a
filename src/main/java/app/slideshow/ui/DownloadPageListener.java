package app.slideshow.ui;

import android.util.Log;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicDownloadActivity;

public final class DownloadPageListener extends ViewPager2.OnPageChangeCallback {
    public final SlideshowMusicDownloadActivity activity;

    public DownloadPageListener(SlideshowMusicDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        Log.e("Selected_Page", "" + position);
        SlideshowMusicDownloadActivity slideshowMusicDownloadActivity = this.activity;
        // Only position 0 shows the button; every other page hides it.
        if (position == 0) {
            slideshowMusicDownloadActivity.copyrightButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // between pages.
            slideshowMusicDownloadActivity.copyrightButton.setVisibility(View.INVISIBLE);
        }
    }
}
