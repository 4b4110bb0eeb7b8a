// Stand-in for a User Messaging Platform internal (under a made-up package): the callback a form
// load reports failure to.
package consent;

import com.google.android.ump.FormError;

public interface TimeoutCallback {
    void onFailure(FormError error);
}
