/*
 * Holds display metrics read once when the class loads, and converts dp to pixels using a caller's
 * context.
 */
package com.eldaza.day.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.eldaza.day.App;

public class DisplayUtils {

    private static float density;
    private static float scaledDensity;
    public static int screenWidth;
    public static int screenHeight;

    static {
        // Runs on first use of the class and needs App.getInstance() to be set by then. Nothing
        // refreshes these fields afterwards.
        App context = App.getInstance();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        scaledDensity = dm.scaledDensity;
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    /**
     * Reads metrics from the given context, not the cached fields; e.g. 16 dp at density 2.0 gives
     * 32.0 px.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

}
