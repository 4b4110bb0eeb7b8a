// Stand-in for the Android host's MediaStore provider (authority "media"), which Robolectric does not
// fill: images, video and audio tables in an in-memory SQLite database. The launcher and the tests
// register it and insert rows for sample files; it runs the app's own queries and deletes.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static final String COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
            + " title TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER,"
            + " datetaken INTEGER, duration INTEGER, width INTEGER, height INTEGER, bucket_id TEXT,"
            + " bucket_display_name TEXT, relative_path TEXT, artist TEXT, album TEXT, album_id INTEGER, orientation INTEGER)";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[] {"images", "video", "audio"}) {
            db.execSQL("CREATE TABLE " + table + " " + COLUMNS);
        }
        return true;
    }

    /** content://media/<volume>/<images|video|audio>/media[/<id>] → the table, and the id or null. */
    private static String table(Uri uri) {
        List<String> parts = uri.getPathSegments();
        return parts.size() >= 2 ? parts.get(1) : "";
    }

    private static String where(Uri uri, String selection) {
        List<String> parts = uri.getPathSegments();
        if (parts.size() < 4) {
            return selection;
        }
        String byId = "_id = " + Long.parseLong(parts.get(3));
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // As on Android, deleting a row deletes its file.
        try (Cursor rows = db.query(table(uri), new String[] {"_data"}, where(uri, selection), selectionArgs, null, null, null)) {
            while (rows.moveToNext()) {
                if (rows.getString(0) != null) {
                    new File(rows.getString(0)).delete();
                }
            }
        }
        return db.delete(table(uri), where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
