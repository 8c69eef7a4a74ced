/*
 * Keeps content below the status bar by taking only the top system inset. On older platforms
 * fitSystemWindows drops the bottom inset, and otherwise onApplyWindowInsets turns the top inset
 * into top padding.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class CustomInsetFrameLayout extends FrameLayout {

    public CustomInsetFrameLayout(Context context) {
        super(context);
    }

    public CustomInsetFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT < 20) {
            // fit only top
            insets.bottom = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Replaces all padding, which clears left, right and bottom, then consumes the insets so
        // child views receive none.
        setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets.consumeSystemWindowInsets();
    }
}
