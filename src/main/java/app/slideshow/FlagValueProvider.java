package app.slideshow;

/**
 * The photo picker's default settings (no camera tile, one photo, single choice), which a launch
 * starts from before its own values are set.
 */
public final class FlagValueProvider {
    private static final FlagValueProvider INSTANCE = new FlagValueProvider();

    public final boolean showCamera = false;
    public final int maxSelection = 1;
    public final boolean multiSelect = false;

    private FlagValueProvider() {
    }

    public static FlagValueProvider getInstance() {
        return INSTANCE;
    }
}
