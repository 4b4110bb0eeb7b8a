// Stand-in for a User Messaging Platform internal (under a made-up package): the main-thread check;
// nothing to check here.
package consent;

public final class MainThreadCheck {
    private MainThreadCheck() {
    }

    public static void verify() {
    }
}
