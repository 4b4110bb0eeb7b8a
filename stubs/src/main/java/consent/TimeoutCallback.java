// Stand-in for a User Messaging Platform internal (under a made-up package): the callback a form
// load reports failure to.
package consent;

import com.google.android.gms.internal.ads.Q0_2;

public interface TimeoutCallback {
    void onFailure(Q0_2 error);
}
