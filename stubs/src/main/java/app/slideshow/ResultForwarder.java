// Stand-in for a User Messaging Platform internal that R8 placed in the app's package: it hands a
// consent form's result (a FormError, or null) on to the app's callback, whose onResult it calls by
// name so that these stand-ins compile without the app's sources (TaskRunner type 4).
package app.slideshow;

import com.google.android.ump.FormError;

public class ResultForwarder {
    private final Object callback;

    public ResultForwarder(Object callback) {
        this.callback = callback;
    }

    public void onResult(FormError formError) {
        try {
            callback.getClass().getMethod("onResult", FormError.class).invoke(callback, formError);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot forward the consent result", e);
        }
    }
}
