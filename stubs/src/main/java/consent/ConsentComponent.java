// Stand-in for a User Messaging Platform internal (under a made-up package): the consent component
// graph of an activity; from(..) gives an empty graph here.
package consent;

import android.app.Activity;

public class ConsentComponent {
    public Object stateProvider;
    public Object loaderProvider;
    public Object appProvider;
    public Object handlerProvider;
    public Object scheduler;
    public Object storeProvider;
    public Object infoProvider;

    public static ConsentComponent from(Activity activity) {
        return new ConsentComponent();
    }
}
