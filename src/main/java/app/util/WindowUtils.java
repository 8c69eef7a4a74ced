/*
 * Static helpers that change one window's status bar by reading the decor view's system UI flags,
 * setting or clearing some bits, and writing them back. Because the read comes first, each call
 * keeps the flags that other code has already set.
 */
package app.util;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar appearance of a window.
 */
public class WindowUtils {

    /**
     * Dark status bar icons for a light background (API 23+), or light icons.
     */
    public static void setStatusBarLightMode(Window window, boolean light) {
        View decor = window.getDecorView();
        // Starting from the current flags means only the light-status-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Lays the content out under a transparent status bar, or restores the normal bar.
     */
    public static void setTranslucentStatus(Window window, boolean translucent) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (translucent) {
            // The window-level translucent flag would draw its own tinted background, so it is
            // cleared before the bar background and colour are taken over.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A colour of 0 has zero alpha, so the bar is fully transparent.
            window.setStatusBarColor(0);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            // Only the layout flags are undone here. The window flags and the bar colour set above
            // stay as they are.
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        decor.setSystemUiVisibility(flags);
    }
}
