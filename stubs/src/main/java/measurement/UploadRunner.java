// Stand-in for a Firebase measurement internal (under a made-up package): the upload runner,
// holding its service (BackgroundTask id 12).
package measurement;

import com.google.android.gms.measurement.internal.UploadService;

public class UploadRunner {
    public final UploadService service;

    public UploadRunner(UploadService service) {
        this.service = service;
    }
}
