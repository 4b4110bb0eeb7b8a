package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import app.theme.ThemeColors;

/**
 * Radio button that can tint its button from theme colors instead of a tint supplied by the
 * caller.
 */
public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Row order matters: ColorStateList uses the first row whose states all match, and each row's
     * color sits at the same index in colorList.
     */
    public static final int[][] STATE_LIST = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so later calls return the same list and theme colors resolved
        // after the first build are not picked up.
        if (tintList == null) {
            int[] colorList = new int[STATE_LIST.length];
            int colorControlNormal = ThemeColors.resolveViewColor(this, 2130968856);
            int colorControlActivated = ThemeColors.resolveViewColor(this, 2130968875);
            int colorOnSurface = ThemeColors.resolveViewColor(this, 2130968898);

            colorList[0] = ThemeColors.blendAlpha(1f, colorOnSurface, colorControlNormal);
            colorList[1] = ThemeColors.blendAlpha(0.54f, colorOnSurface, colorControlActivated);
            colorList[2] = ThemeColors.blendAlpha(0.38f, colorOnSurface, colorControlActivated);
            colorList[3] = ThemeColors.blendAlpha(0.38f, colorOnSurface, colorControlActivated);
            tintList = new ColorStateList(STATE_LIST, colorList);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies only when no tint is set yet, which leaves a tint set by the caller in place.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean use) {
        this.useMaterialThemeColors = use;
        if (use) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
