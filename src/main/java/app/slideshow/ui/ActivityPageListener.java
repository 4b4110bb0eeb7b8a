package app.slideshow.ui;

import android.util.Log;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dravotor.moviemaker.slideshowmusic.SlideshowMusicActivity;

public final class ActivityPageListener extends ViewPager2.OnPageChangeCallback {
    public final SlideshowMusicActivity activity;

    public ActivityPageListener(SlideshowMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        Log.e("Selected_Page", "" + position);
        SlideshowMusicActivity slideshowMusicActivity = this.activity;
        if (position == 0) {
            slideshowMusicActivity.copyrightButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout, so nearby views do not shift when
            // paging away from page 0.
            slideshowMusicActivity.copyrightButton.setVisibility(View.INVISIBLE);
        }
    }
}
