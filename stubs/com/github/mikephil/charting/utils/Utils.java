// Stand-in for MPAndroidChart's Utils (not served here), written from the app's callers: dp to
// pixel conversion with the display metrics of the context given to init.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class Utils {

    private static DisplayMetrics metrics;

    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    /** Returns dp unchanged until init has been called. */
    public static float convertDpToPixel(float dp) {
        return metrics == null ? dp : dp * metrics.density;
    }
}
