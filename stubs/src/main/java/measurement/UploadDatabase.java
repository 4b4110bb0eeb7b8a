// Stand-in for a Firebase measurement internal (under a made-up package): the upload database; it
// keeps no trigger URIs, and getDatabase() is an empty in-memory database.
package measurement;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.measurement.internal.UploadService;

public class UploadDatabase {
    private final EventLogger logger = new EventLogger();
    private SQLiteDatabase database;

    public UploadDatabase(UploadService service) {
    }

    public void initialize() {
    }

    public void prepare() {
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public boolean supportsTriggerUris() {
        return false;
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
        }
        return database;
    }

    public EventLogger logger() {
        return logger;
    }
}
