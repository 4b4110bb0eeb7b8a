package listeners;

import android.view.View;

import com.dravotor.moviemaker.slidephoto.ui.SlideshowPhotosActivity;

/**
 * The photo picker's close button: goes back as the Back key does.
 */
public final class BackButtonClickListener implements View.OnClickListener {
    public final SlideshowPhotosActivity activity;

    public BackButtonClickListener(SlideshowPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
