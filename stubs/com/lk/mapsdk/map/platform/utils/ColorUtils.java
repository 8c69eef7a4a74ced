/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * colours as "rgba(r, g, b, a)" strings, alpha from 0 to 1.
 */
package com.lk.mapsdk.map.platform.utils;

import android.graphics.Color;

import java.util.Locale;

public class ColorUtils {

    public static String colorToRgbaString(int color) {
        return String.format(Locale.US, "rgba(%d, %d, %d, %s)",
                Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f);
    }

    public static int rgbaToColor(String value) {
        String[] parts = value.substring(value.indexOf('(') + 1, value.indexOf(')')).split(",");
        return Color.argb(Math.round(Float.parseFloat(parts[3].trim()) * 255),
                Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
    }
}
