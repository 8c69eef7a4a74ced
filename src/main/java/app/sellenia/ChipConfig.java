/*
 * Mutable chip style and behaviour settings read by ChipGroup and ChipStyler; each setter returns
 * the same instance so calls can be chained. Colours and the duration start at -1, and ChipGroup
 * skips the close fade only when animationDuration is exactly -1.
 */
package app.sellenia;

import android.graphics.Typeface;

public class ChipConfig {

    public Typeface typeface = null;
    public int checkedBackgroundColor = -1;
    public int backgroundColor = -1;
    public int checkedTextColor = -1;
    public int textColor = -1;
    /**
     * ChipGroup copies this at construction, so changing it afterwards does not change an existing
     * group's click handling.
     */
    public ChipGroup.SelectMode mode = ChipGroup.SelectMode.multi;
    public boolean compact = false;
    public long animationDuration = -1;
    /**
     * Passed to DrawableCompat.setTint by ChipStyler.createCloseIcon, so it acts as a tint colour
     * value.
     */
    public int closeIconRes = -1;

    public ChipConfig setCheckedTextColor(int checkedTextColor) {
        this.checkedTextColor = checkedTextColor;
        return this;
    }

    public ChipConfig setMode(ChipGroup.SelectMode mode) {
        this.mode = mode;
        return this;
    }

    public ChipConfig setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public ChipConfig setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public ChipConfig setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ChipConfig setCompact(boolean compact) {
        this.compact = compact;
        return this;
    }

    public ChipConfig setCheckedBackgroundColor(int checkedBackgroundColor) {
        this.checkedBackgroundColor = checkedBackgroundColor;
        return this;
    }
}
