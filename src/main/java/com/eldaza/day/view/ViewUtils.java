package com.eldaza.day.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Helper functions that assists operations on Android Views
 *
 */
public class ViewUtils {

    public static boolean isRtl(Context context) {
        // 1 is the right-to-left layout direction value. Configuration.getLayoutDirection needs
        // API 17.
        return context.getResources().getConfiguration().getLayoutDirection() == 1;
    }

    /***
     * Get colour value based off of theme
     * @param context   Context whose theme is used.
     * @param resId     Theme attribute id
     */
    public static int getThemeColor(Context context, int resId) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[] { resId });
        int accentColor = typedArray.getColor(0, 0);
        typedArray.recycle();
        return accentColor;
    }

    public static void setBackgroundDrawable(View theView, Drawable theDrawable) {
        theView.setBackground(theDrawable);
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest integer. For example,
        // 4dp at density 2.625 gives 10.5 + 0.5, which becomes 11.
        return (int) (dpValue * scale + 0.5f);
    }
}
