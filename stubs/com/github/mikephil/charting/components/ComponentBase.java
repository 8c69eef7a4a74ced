// Stand-in for MPAndroidChart's ComponentBase (not served here), written from the app's callers:
// what chart parts (axes, legend, description) share.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = 0xff000000;
    private float textSize = Utils.convertDpToPixel(10f);
    private Typeface typeface;
    private float yOffset = Utils.convertDpToPixel(5f);

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** size in dp. */
    public void setTextSize(float size) {
        // No range is enforced here, unlike MPAndroidChart, which clamps the size to between 6 and
        // 24 dp before converting it.
        textSize = Utils.convertDpToPixel(size);
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /** Space between the part and what it labels, in dp. */
    public void setYOffset(float offset) {
        yOffset = Utils.convertDpToPixel(offset);
    }

    public float getYOffset() {
        return yOffset;
    }
}
