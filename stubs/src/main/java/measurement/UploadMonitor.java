// Stand-in for a Firebase measurement internal (under a made-up package): the upload monitor
// component.
package measurement;

import com.google.android.gms.measurement.internal.UploadService;

public class UploadMonitor {
    public UploadMonitor(UploadService service) {
    }
}
