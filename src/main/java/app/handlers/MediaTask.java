package app.handlers;

import android.content.Intent;

import com.dravotor.moviemaker.reorder.SlideshowReorderActivity;
import com.dravotor.moviemaker.reorder.object.ImageSelect;
import com.dravotor.moviemaker.slidephoto.ui.SlideshowPhotosActivity;

import store.ImageSelectStore;

import java.util.ArrayList;

/**
 * The photo picker's NEXT step (the picker builds it with mode 1), run on the main thread: the chosen photos, in the
 * order chosen, become the store's selection, numbered by position, and the arrange screen opens for request 15.
 */
public final class MediaTask implements Runnable {
    public final SlideshowPhotosActivity activity;
    public final int mode;

    public MediaTask(SlideshowPhotosActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        ArrayList<ImageSelect> selection = ImageSelectStore.orderedItems;
        selection.clear();
        for (Object chosen : activity.selectedPhotos) {
            ImageSelect photo = (ImageSelect) chosen;
            // A photo chosen twice becomes two entries, each with its own position.
            ImageSelect entry = new ImageSelect();
            entry.id = photo.id;
            entry.albumId = photo.albumId;
            entry.path = photo.path;
            entry.uri = photo.uri;
            entry.position = selection.size();
            selection.add(entry);
        }
        activity.startActivityForResult(new Intent(activity, SlideshowReorderActivity.class), 15);
    }
}
