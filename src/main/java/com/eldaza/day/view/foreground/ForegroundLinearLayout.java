/*
 * Adds no behaviour of its own; both constructors only pass through to LinearLayout, so reading
 * and drawing the foreground are left to the platform's View.
 */
package com.eldaza.day.view.foreground;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that shows android:foreground (for example a ripple over a whole list row) above
 * its children; View draws and sizes the foreground drawable itself.
 */
public class ForegroundLinearLayout extends LinearLayout {

    public ForegroundLinearLayout(Context context) {
        super(context);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
