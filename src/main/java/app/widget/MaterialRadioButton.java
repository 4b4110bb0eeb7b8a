/*
 * Radio button that can tint its button from the Material theme colours. setUseMaterialThemeColors
 * applies or clears the tint. onAttachedToWindow reapplies the tint when the flag is on but no
 * tint is set. The four-state tint list is resolved from the view's theme on first use and then
 * cached in tintList.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.dravotor.moviemaker.R;
import com.google.android.material.color.MaterialColors;

import app.theme.ThemeColors;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Each row pairs by index with a colour in colorList. A negative attribute means that state
     * must be absent, so row 1 matches enabled and unchecked.
     */
    public static final int[][] STATE_LIST = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    /**
     * Built on first use and cached, so later theme changes do not alter it.
     */
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int[] colorList = new int[STATE_LIST.length];
            // Each tint colour comes from blendAlpha, called with a Material alpha, colorSurface
            // and a second theme colour.
            int colorControlActivated = ThemeColors.resolveViewColor(this, R.attr.colorControlActivated);
            int colorOnSurface = ThemeColors.resolveViewColor(this, R.attr.colorOnSurface);
            int colorSurface = ThemeColors.resolveViewColor(this, R.attr.colorSurface);

            // Enabled rows use ALPHA_FULL when checked and ALPHA_MEDIUM when unchecked.
            colorList[0] = ThemeColors.blendAlpha(MaterialColors.ALPHA_FULL, colorSurface, colorControlActivated);
            colorList[1] = ThemeColors.blendAlpha(MaterialColors.ALPHA_MEDIUM, colorSurface, colorOnSurface);
            // Both disabled rows get the same colour, whether checked or not.
            colorList[2] = ThemeColors.blendAlpha(MaterialColors.ALPHA_DISABLED, colorSurface, colorOnSurface);
            colorList[3] = ThemeColors.blendAlpha(MaterialColors.ALPHA_DISABLED, colorSurface, colorOnSurface);
            tintList = new ColorStateList(STATE_LIST, colorList);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag alone is not enough; the tint is set again only when none is present.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean use) {
        this.useMaterialThemeColors = use;
        if (use) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Clearing sets the button tint to null but keeps the cached list, so turning the flag
            // back on reuses it.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
