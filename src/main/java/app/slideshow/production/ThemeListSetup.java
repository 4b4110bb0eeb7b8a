package app.slideshow.production;

import android.content.SharedPreferences;

import com.dravotor.moviemaker.makevideo.SlideshowProductionActivity;

import app.slideshow.theme.ThemeAdapter;
import app.slideshow.transition.TransitionAdapter;

import java.util.ArrayList;

/**
 * Runs on the UI thread after SlideshowSetupTask kind 2 has filled transitionList and themeList.
 * It builds both adapters and attaches them to their recyclers.
 */
public final class ThemeListSetup implements Runnable {

    public final SlideshowSetupTask host;

    public ThemeListSetup(SlideshowSetupTask slideshowSetupTask) {
        this.host = slideshowSetupTask;
    }

    @Override
    public final void run() {
        SlideshowProductionActivity activity = this.host.activity;

        ArrayList transitions = activity.transitionList;
        TransitionAdapter transitionAdapter = new TransitionAdapter();
        // There are 52 ids, one for each transitionList entry, in the same order. Adding, removing
        // or reordering a transition needs the same change here.
        transitionAdapter.thumbnails = new Integer[]{2131231190, 2131231192, 2131231193, 2131231194, 2131231195, 2131231196, 2131231197,
                2131231198, 2131231199, 2131231191, 2131231003, 2131231011, 2131231016, 2131231022, 2131231031,
                2131231039, 2131231042, 2131231043, 2131231044, 2131231004, 2131231005, 2131231006, 2131231007,
                2131231008, 2131231009, 2131231010, 2131231012, 2131231013, 2131231014, 2131231015, 2131231017,
                2131231018, 2131231019, 2131231020, 2131231021, 2131231023, 2131231024, 2131231025, 2131231026,
                2131231027, 2131231028, 2131231029, 2131231030, 2131231032, 2131231033, 2131231034, 2131231035,
                2131231036, 2131231037, 2131231038, 2131231040, 2131231041};
        transitionAdapter.items = transitions;
        // The transition adapter reads and writes the "person" preferences file through this
        // instance and its editor.
        SharedPreferences preferences = transitionAdapter.preferences = activity.getSharedPreferences("person", 0);
        transitionAdapter.context = activity;
        transitionAdapter.editor = preferences.edit();
        activity.transitionAdapter = transitionAdapter;
        activity.transitionRecycler.setAdapter(activity.transitionAdapter);
        // The transition row always starts with position 0 (Mix1) selected.
        activity.transitionAdapter.setSelectedPosition(0);

        ArrayList themes = activity.themeList;
        ThemeAdapter themeAdapter = new ThemeAdapter();
        // There are 24 ids matching themeList positions 0 to 23. Position 0 pairs with the
        // "remove" entry.
        themeAdapter.thumbnails = new Integer[]{2131231059, 2131231160, 2131231161, 2131231162, 2131231163, 2131231164, 2131231165,
                2131231166, 2131231167, 2131231168, 2131230895, 2131230896, 2131230897, 2131230898, 2131230899,
                2131231048, 2131231049, 2131231050, 2131231051, 2131231052, 2131231053, 2131231054, 2131231055,
                2131231056};
        themeAdapter.items = themes;
        SharedPreferences themePreferences = activity.getSharedPreferences("theme_name", 0);
        themeAdapter.context = activity;
        themePreferences.edit();
        activity.themeAdapter = themeAdapter;
        activity.themeRecycler.setAdapter(activity.themeAdapter);
        // Restores the previous theme choice. themePosition must stay within 0 to 23.
        activity.themeAdapter.setSelectedPosition(activity.themePosition);
    }
}
