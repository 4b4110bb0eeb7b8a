// Stand-in for a Firebase measurement internal (under a made-up package): the upload configuration:
// its settings, and the session flags (session tracking off).
package measurement;

public class UploadConfig {
    public UploadSettings settings;

    public boolean isSessionTrackingDisabled() {
        return true;
    }

    public boolean isEnabled(String appId, Flag flag) {
        return Boolean.TRUE.equals(flag.get(null));
    }
}
