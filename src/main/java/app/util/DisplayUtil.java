/*
 * Converts dp to pixels with the given context's display metrics, and keeps density and screen
 * size from the App resources in static fields read once when the class loads, so later changes
 * such as rotation do not update them.
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;

import com.eldaza.day.App;

public class DisplayUtil {
    private static float density = App.getInstance().getResources().getDisplayMetrics().density;
    private static float scaledDensity = App.getInstance().getResources().getDisplayMetrics().scaledDensity;
    public static int screenHeight = App.getInstance().getResources().getDisplayMetrics().heightPixels;
    public static int screenWidth = App.getInstance().getResources().getDisplayMetrics().widthPixels;
    /**
     * applyDimension multiplies dp by density and the cast truncates, e.g. 10 dp at density 2.75
     * gives 27.5 and returns 27.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dpToPxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
