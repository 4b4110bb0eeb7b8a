// Stand-in for a Firebase measurement internal (under a made-up package): the upload preferences:
// first-run time and the backgrounded flag.
package measurement;

import com.google.android.gms.measurement.internal.UploadService;

public class UploadPreferences {
    public final LongPreference firstRunTime = new LongPreference();
    public final BooleanPreference backgrounded = new BooleanPreference();

    public UploadPreferences(UploadService service) {
    }

    public void initialize() {
    }

    public static class BooleanPreference {
        private boolean value;

        public void set(boolean value) {
            this.value = value;
        }
    }
}
