/*
 * Builds the transition and theme adapters from the lists SlideshowSetupTask fills, attaches them
 * to their recyclers and sets each initial selection. Each adapter's thumbnails array is matched
 * to its items by position. The 52 transition drawables and 24 theme drawables must therefore keep
 * the order of transitionList and themeList.
 */
package app.slideshow.production;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravotor.moviemaker.R;

import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;

import app.slideshow.theme.ThemeAdapter;
import app.slideshow.transition.TransitionAdapter;

public final class ThemeListSetup implements Runnable {

    public final SlideshowSetupTask host;

    public ThemeListSetup(SlideshowSetupTask host) {
        this.host = host;
    }

    @Override
    public final void run() {
        SlideshowProductionActivity activity = this.host.activity;

        TransitionAdapter transitionAdapter = new TransitionAdapter();
        // Position i here is the preview for transitionList entry i: mix1 for Mix1, and e24 for
        // E24 at position 26.
        transitionAdapter.thumbnails = new Integer[]{R.drawable.mix1, R.drawable.mix2, R.drawable.mix3, R.drawable.mix4, R.drawable.mix5, R.drawable.mix6, R.drawable.mix7,
                R.drawable.mix8, R.drawable.mix9, R.drawable.mix10, R.drawable.e1, R.drawable.e2, R.drawable.e3, R.drawable.e4, R.drawable.e5,
                R.drawable.e6, R.drawable.e7, R.drawable.e8, R.drawable.e9, R.drawable.e10, R.drawable.e11, R.drawable.e12, R.drawable.e13,
                R.drawable.e14, R.drawable.e15, R.drawable.e16, R.drawable.e24, R.drawable.e25, R.drawable.e27, R.drawable.e28, R.drawable.e32,
                R.drawable.e33, R.drawable.e34, R.drawable.e35, R.drawable.e36, R.drawable.e41, R.drawable.e43, R.drawable.e44, R.drawable.e45,
                R.drawable.e46, R.drawable.e47, R.drawable.e48, R.drawable.e50, R.drawable.e51, R.drawable.e52, R.drawable.e53, R.drawable.e54,
                R.drawable.e55, R.drawable.e57, R.drawable.e59, R.drawable.e60, R.drawable.e61};
        transitionAdapter.items = activity.transitionList;
        // The same SharedPreferences object is stored on the adapter and kept locally to create
        // the editor the adapter gets below.
        SharedPreferences preferences = transitionAdapter.preferences = activity.getSharedPreferences("person", Context.MODE_PRIVATE);
        transitionAdapter.context = activity;
        transitionAdapter.editor = preferences.edit();
        activity.transitionAdapter = transitionAdapter;
        activity.transitionRecycler.setAdapter(activity.transitionAdapter);
        // Each setup selects the first transition, Mix1, whatever was chosen before.
        activity.transitionAdapter.setSelectedPosition(0);

        ThemeAdapter themeAdapter = new ThemeAdapter();
        // no_theme sits at position 0 for the remove entry, and the love, birthday and film
        // drawables follow in themeList order up to position 23.
        themeAdapter.thumbnails = new Integer[]{R.drawable.no_theme, R.drawable.love1, R.drawable.love2, R.drawable.love3, R.drawable.love4, R.drawable.love5, R.drawable.love6,
                R.drawable.love7, R.drawable.love8, R.drawable.love9, R.drawable.birthday1, R.drawable.birthday2, R.drawable.birthday3, R.drawable.birthday4, R.drawable.birthday5,
                R.drawable.film1, R.drawable.film2, R.drawable.film3, R.drawable.film4, R.drawable.film5, R.drawable.film6, R.drawable.film7, R.drawable.film8,
                R.drawable.film9};
        themeAdapter.items = activity.themeList;
        SharedPreferences themePreferences = activity.getSharedPreferences("theme_name", Context.MODE_PRIVATE);
        themeAdapter.context = activity;
        themePreferences.edit();
        activity.themeAdapter = themeAdapter;
        // Unlike the transition adapter, the theme adapter gets no SharedPreferences or editor
        // from this method.
        activity.themeRecycler.setAdapter(activity.themeAdapter);
        // Restores the previous theme choice. themePosition must stay within 0 to 23.
        activity.themeAdapter.setSelectedPosition(activity.themePosition);
    }
}
