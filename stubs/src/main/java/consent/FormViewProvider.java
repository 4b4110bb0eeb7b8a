// Stand-in for a User Messaging Platform internal (under a made-up package): the form view
// provider.
package consent;

import providers.ValueProvider;

public class FormViewProvider {
    public FormViewProvider(ValueProvider appProvider, CachedProvider cachedAppProvider,
            CachedProvider handlerProvider, SchedulerProvider scheduler, LinkedProvider formProvider,
            CachedProvider storeProvider) {
    }
}
