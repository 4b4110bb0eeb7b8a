package data;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.dravotor.moviemaker.reorder.object.ImageSelect;

import model.Album;
import model.AlbumStore;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Loads the photo picker's albums from MediaStore images into albumStore's list albums: album 0 "All Photos" with every
 * photo, then one album per bucket in the order first met; photos newest first. The same ImageSelect stands for a
 * photo in album 0 and in its bucket. getInstance() is the last load, or null before the first.
 */
public final class LoadItemsCallable implements Callable<AlbumStore> {
    public static final String ALL_PHOTOS = "All Photos";
    public static LoadItemsCallable instance;
    public final Context context;
    public final AlbumStore albumStore = new AlbumStore();

    public LoadItemsCallable(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LoadItemsCallable getInstance() {
        return instance;
    }

    @Override
    public AlbumStore call() {
        Album all = new Album(ALL_PHOTOS);
        HashMap<String, Album> buckets = new HashMap<>();
        albumStore.albums.clear();
        albumStore.albums.add(all);
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path == null) {
                    continue;
                }
                ImageSelect photo = new ImageSelect();
                photo.id = (int) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                photo.albumId = (int) cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                photo.path = path;
                photo.uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo.id);
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String key = String.valueOf(photo.albumId);
                Album album = buckets.get(key);
                if (album == null) {
                    album = new Album(bucketName != null ? bucketName : key);
                    buckets.put(key, album);
                    albumStore.albums.add(album);
                }
                all.photos.add(photo);
                album.photos.add(photo);
            }
        } catch (RuntimeException e) {
            // No permission or no provider: no photos.
            Log.e("LoadItemsCallable", "" + e.getMessage());
        }
        if (all.photos.isEmpty()) {
            albumStore.albums.clear();
        }
        instance = this;
        return albumStore;
    }
}
