// Stand-in for a Firebase measurement internal (under a made-up package): the upload scheduler
// component; initialize() has nothing to schedule.
package measurement;

import com.google.android.gms.measurement.internal.UploadService;

public class UploadScheduler {
    public UploadScheduler(UploadService service, int kind) {
    }

    public void initialize() {
    }
}
