/*
 * Exposes MenuBuilder's restricted icon setting for any Menu.
 */
package app.util;

import android.annotation.SuppressLint;
import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Menu helpers.
 */
public class MenuUtils {

    /**
     * Shows or hides the icons of overflow menu items.
     */
    @SuppressLint("RestrictedApi")
    public static void setIconsVisible(Menu menu, boolean visible) {
        // Menus of other classes are left unchanged, and the lint suppression covers the
        // restricted MenuBuilder call.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(visible);
        }
    }
}
