package app.slideshow;

public abstract class AspectRatioUtil {
    public static int defaultWidth = 980;
    public static int defaultHeight = 980;

    /**
     * Height for the given width at an aspect ratio written as "x:y", rounded down to an even number.
     */
    public static int heightForWidth(int width, String str) {
        // The ratio must split into exactly two parts, and a part that does not parse as a number
        // throws NumberFormatException.
        String[] split = str.split(":");
        if (split.length != 2) {
            throw new IllegalArgumentException("Invalid aspect ratio format. Use 'x:y' format.");
        }
        double ratioWidth = Double.parseDouble(split[0]);
        // Example: width 980 at "16:9" gives 980 × 9 / 16 = 551.25, which becomes 550.
        double size = width * Double.parseDouble(split[1]) / ratioWidth;
        // % keeps the sign of size, so a negative size rounds toward zero.
        return (int) (size - (size % 2.0d));
    }

    /**
     * Width for the given height at an aspect ratio written as "x:y", rounded down to an even number.
     */
    public static int widthForHeight(int height, String str) {
        String[] split = str.split(":");
        if (split.length != 2) {
            throw new IllegalArgumentException("Invalid aspect ratio format. Use 'x:y' format.");
        }
        double size = height * Double.parseDouble(split[0]) / Double.parseDouble(split[1]);
        // Example: height 551 at "16:9" gives 551 × 16 / 9 ≈ 979.56, which becomes 978.
        return (int) (size - (size % 2.0d));
    }

}
