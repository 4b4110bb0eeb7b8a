// Stand-in for a Firebase measurement internal (under a made-up package): the upload scheduler
// component; initialize() has nothing to schedule.
package measurement;

import com.google.android.gms.measurement.internal.b;

public class UploadScheduler {
    public UploadScheduler(b service, int kind) {
    }

    public void initialize() {
    }
}
