/*
 * Queries MediaStore external audio on the calling thread and returns the raw Cursor, which the
 * receiver must close. The selection is built from the given column and " not like ? " through
 * StringConcat.appendClause, with rows sorted by datetaken descending.
 */
package audio;

import text.StringConcat;

import android.content.ContentResolver;
import android.provider.MediaStore;

import java.util.concurrent.Callable;

public final class AudioQueryCallable implements Callable {
    public final AudioListFragment fragment;
    public final String[] projection;
    public final String selection;
    public final String[] selectionArgs;

    public AudioQueryCallable(AudioListFragment fragment, String[] projection, String selection, String[] selectionArgs) {
        this.fragment=fragment;
        this.projection=projection;
        this.selection=selection;
        this.selectionArgs=selectionArgs;
    }

    @Override
    public final Object call() {
        // Needs the fragment to still be attached, because getActivity() returns null after it
        // detaches.
        ContentResolver contentResolver=this.fragment.getActivity().getContentResolver();
        return contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, this.projection, StringConcat.appendClause(new StringBuilder(), this.selection, " not like ? "), this.selectionArgs, "datetaken DESC");
    }
}
