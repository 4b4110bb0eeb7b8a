// Stand-in for a User Messaging Platform internal (under a made-up package): the consent form
// factory, built from its providers.
package factories;

import consent.CachedProvider;
import consent.FormHostProvider;
import providers.ValueProvider;

public class FormFactory {
    public FormFactory(ValueProvider appProvider, CachedProvider infoProvider,
            CachedProvider cachedAppProvider, CachedProvider storeProvider, ValueProvider configProvider,
            FormHostProvider hostProvider) {
    }
}
