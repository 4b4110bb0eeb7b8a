package checks;

import android.app.Activity;

import app.slideshow.FlagValueProvider;

import picker.PickerSettings;

/**
 * Checks before the photo picker opens: the launching activity and the defaults must be given, and
 * the picker settings start again from the defaults, so nothing carries over from a previous
 * launch.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static void check(Activity activity, FlagValueProvider defaults) {
        if (activity == null) {
            throw new NullPointerException("The photo picker needs an activity to start from");
        }
        if (defaults == null) {
            throw new NullPointerException("The photo picker needs its default settings");
        }
        PickerSettings.showCamera = defaults.showCamera;
        PickerSettings.maxSelection = defaults.maxSelection;
        PickerSettings.multiSelect = defaults.multiSelect;
    }
}
