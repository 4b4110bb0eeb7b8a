// Stand-in for a User Messaging Platform internal (under a made-up package): the form host
// provider.
package consent;

public class FormHostProvider {
    public FormHostProvider(CachedProvider appProvider, FormViewProvider viewProvider) {
    }
}
