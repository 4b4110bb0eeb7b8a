// Stand-in for a Firebase measurement internal (under a made-up package): an upload component;
// initialize() has nothing to set up.
package measurement;

import com.google.android.gms.measurement.internal.UploadService;

public class UploadReporter {
    public UploadReporter(UploadService service) {
    }

    public void initialize() {
    }
}
