// Stand-in for a User Messaging Platform internal (under a made-up package): a consent form's
// configuration.
package consent;

public class FormConfig {
}
