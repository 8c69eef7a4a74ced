// Stand-in for MPAndroidChart's XAxis (not served here), written from the app's callers.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /**
     * BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE are missing here.
     */
    public enum XAxisPosition {
        TOP,
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** When on, the first and last labels are moved inside the chart instead of being cut off. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }
}
