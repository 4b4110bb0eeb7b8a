// Stand-in for a Firebase measurement internal (under a made-up package): the upload settings.
package measurement;

public class UploadSettings {
}
