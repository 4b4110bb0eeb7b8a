package picker;

/**
 * The photo picker's settings for its next launch, set by the screen that opens it: whether a
 * camera tile shows, how many photos may be chosen, and whether more than one may be.
 */
public class PickerSettings {
    public static boolean showCamera;
    public static int maxSelection;
    public static boolean multiSelect;
}
