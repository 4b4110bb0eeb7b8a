package effects;

/**
 * The transitions handed to the video engine (IEManager.setTransition). A transition is named by
 * its family and its id (0 to 63): "basic:38", "extended:23". The editor's ten styles use the
 * basic family for styles 0 to 2 and any single transition, and the extended family for 3 to 9.
 */
public final class TransitionFactory {

    private TransitionFactory() {
    }

    public static String basicTransition(int id) {
        return "basic:" + id;
    }

    public static String extendedTransition(int id) {
        return "extended:" + id;
    }
}
