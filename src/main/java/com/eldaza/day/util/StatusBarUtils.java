/*
 * Reads theme colors and changes the status and navigation bars of a window. Each method checks
 * the API level and does nothing, or returns 0, below it. System UI flags are ORed into the decor
 * view's current visibility, so flags set earlier are kept.
 */
package com.eldaza.day.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.eldaza.day.R;

public class StatusBarUtils {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getStatusBarColor2(Activity activity) {
        // Below API 21 there is no status bar color to read, so 0 comes back, the same value as
        // Color.TRANSPARENT.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            return activity.getWindow().getStatusBarColor();
        } else {
            return 0;
        }
    }

    public static int getColorPrimary(Context context) {
        TypedValue typedValue = new TypedValue();
        // Passing true makes resolveAttribute follow references, so data holds the final color
        // value rather than a resource id.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = typedValue.data;
        return color;
    }

    public static int getThemeColor(Context context, int type) {
        TypedValue typedValue = new TypedValue();
        // Same lookup as getColorPrimary, for whatever attribute id is passed as type.
        context.getTheme().resolveAttribute(type, typedValue, true);
        int color = typedValue.data;
        return color;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor2(Activity activity, int color) {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static void setLightStatusBar(View view) {
        // The light-status-bar flag exists only from API 23, and it asks the system for dark
        // status bar icons.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            view.setSystemUiVisibility(view.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setTransparentStatusBar(Window window) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            // The translucent flag must be cleared and bar backgrounds drawn for setStatusBarColor
            // to take effect. The two layout flags let content lay out under the status bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(window
                    .getDecorView()
                    .getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static void setNavigationBarColor2(Activity activity, int color) {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setNavigationBarColor(color);
        }
    }

    /**
     * Same steps as setTransparentStatusBar but without the light-status-bar flag, so icon color
     * stays as the view already had it.
     */
    public static void setTransparentSystemUi(Window window) {
        if (Build.VERSION.SDK_INT >= 23) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
