// Stand-in for a Google Mobile Ads internal (under a made-up package) that carries a download
// progress event, as decor.ProgressUpdater's default branch builds it.
package adevents;

import com.google.android.gms.internal.ads.EventTarget;

public class AdProgressEvent {
    public final EventTarget target;
    public final int total;
    public final long downloaded;

    public AdProgressEvent(EventTarget target, int total, long downloaded) {
        this.target = target;
        this.total = total;
        this.downloaded = downloaded;
    }
}
