/*
 * Click handler for the OfficeListedMovie screen. Mode 0 acts as the back button. Any other mode
 * first checks whether AdGate reports blocked. If it does not, the handler runs a precondition
 * check and sets the static picker settings to camera off, multi-select, up to 200 items. It then
 * opens SlideshowPhotosActivity for a result with request code 16 under a zoom transition.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import app.slideshow.FlagValueProvider;

import checks.Preconditions;

import com.dravotor.moviemaker.R;
import com.dravotor.moviemaker.mymovie.OfficeListedMovie;
import com.dravotor.moviemaker.slidephoto.ui.SlideshowPhotosActivity;

import ads.AdGate;

import picker.PickerSettings;

public final class MovieClickListener implements View.OnClickListener {

    public final int mode;
    public final OfficeListedMovie movie;

    public MovieClickListener(OfficeListedMovie movie, int mode) {
        this.mode = mode;
        this.movie = movie;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                movie.onBackPressed();
                return;
            default:
                if (AdGate.isBlocked()) {
                    return;
                }
                Preconditions.check(movie, FlagValueProvider.getInstance());
                // These static fields are written before startActivityForResult, so they are
                // already set when the photos screen starts. They keep these values for any later
                // reader until something changes them.
                PickerSettings.showCamera = false;
                PickerSettings.maxSelection = 200;
                PickerSettings.multiSelect = true;
                Intent intent = new Intent(movie, SlideshowPhotosActivity.class);
                // The result returns to the movie activity's onActivityResult tagged with request
                // code 16.
                movie.startActivityForResult(intent, 16);
                movie.overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_out);
                return;
        }
    }
}
