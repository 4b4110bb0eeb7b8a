// Stand-in for a User Messaging Platform internal (under a made-up package): the failure side of a
// form load, which hands the error to its result forwarder (TaskRunner type 4).
package consent;

import app.slideshow.ResultForwarder;

import com.google.android.ump.FormError;

public class Holder {
    private final Object target;

    public Holder(Object target) {
        this.target = target;
    }

    public void onFailure(FormError error) {
        if (target instanceof ResultForwarder) {
            ((ResultForwarder) target).onResult(error);
        }
    }
}
