// Stand-in for an obfuscated Google Mobile Ads internal holding small helpers that R8 moved here,
// written from their call sites: e logs an unexpected value, h takes an ad container (nothing to
// show, since ads never fill), l adds a named transition to the editor's list. l builds the app's
// TransitionData by reflection so that these stand-ins compile without the app's sources.
package com.google.android.gms.internal.ads;

import android.util.Log;
import android.view.View;

import java.util.List;

public final class a0_2 {
    private static final String TRANSITION_DATA = "com.dravotor.moviemaker.data.transition.TransitionData";

    private a0_2() {
    }

    public static void e(int value, String message, String tag) {
        Log.w(tag, message + value);
    }

    public static void h(View adContainer) {
    }

    @SuppressWarnings("unchecked")
    public static <T> void l(String name, List<T> list) {
        try {
            list.add((T) Class.forName(TRANSITION_DATA).getConstructor(String.class).newInstance(name));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make a TransitionData", e);
        }
    }
}
