package app.theme;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * Resolves colors from theme attributes and blends colors.
 */
public abstract class ThemeColors {

    /**
     * Resolves a palette color from the given context's theme.
     */
    public static int resolveColor(Context context, int token, int defaultColor) {
        // A null from the resolver means the theme lacks the token; color then stays null and the
        // default is returned.
        Integer color = null;
        TypedValue value = MaterialAttributes.resolve(context, token);
        if (value != null) {
            // A non-zero resourceId means the attribute points at a color resource, which is
            // looked up; otherwise data already holds the packed ARGB color.
            color = value.resourceId != 0 ?
                    ContextCompat.getColor(context, value.resourceId) :
                    value.data;
        }
        // Use the requested color when the theme does not define the token.
        return color != null ? color : defaultColor;
    }

    /**
     * Resolves a palette color from the theme used by the given view.
     */
    public static int resolveViewColor(View view, int token) {
        Context context = view.getContext();
        // A resourceId is handled the same way as in resolveColor.
        TypedValue value = MaterialAttributes.resolve(
                view.getContext(), token);
        return value.resourceId != 0 ?
                ContextCompat.getColor(context, value.resourceId) :
                value.data;
    }

    /**
     * Returns whether a non-transparent color is light (luminance above 0.5).
     */
    public static boolean isLightColor(int color) {
        // Color.TRANSPARENT always counts as not light, whatever its luminance.
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    /**
     * Composites the foreground color, with its alpha scaled by the fraction,
     * over the background color.
     */
    public static int blendAlpha(float fraction,
                                 int backgroundColor, int foregroundColor) {
        // Example: fraction 0.5 on an opaque foreground gives alpha round(127.5) = 128. Fraction 0
        // returns the background. The product must stay within 0..255 for setAlphaComponent.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(
                foregroundColor, Math.round(Color.alpha(foregroundColor) * fraction)), backgroundColor);
    }
}
