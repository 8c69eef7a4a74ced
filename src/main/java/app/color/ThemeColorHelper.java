/*
 * Reads colors from the current theme through MaterialAttributes and blends colors through
 * ColorUtils. The resolvers either throw when the attribute is absent or fall back to a value the
 * caller supplies.
 */
package app.color;

import androidx.core.graphics.ColorUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Resolves theme colors from theme attributes.
 */
public class ThemeColorHelper {

    public static int resolveColor(Context context, int attr, String message) {
        return MaterialAttributes.resolveOrThrow(context, attr, message);
    }

    public static int resolveViewColor(View view, int attr) {
        return MaterialAttributes.resolveOrThrow(view, attr);
    }

    public static int resolveViewAttr(View view, int attr, int fallback) {
        return resolveAttr(view.getContext(), attr, fallback);
    }

    public static int withAlpha(int alpha, int color) {
        // The alpha argument is the background that color is composited over, so a fully opaque
        // color comes back unchanged.
        return ColorUtils.compositeColors(color, alpha);
    }

    public static int withAlphaFactor(int alpha,
                                      int color, float alphaFactor) {
        int baseAlpha = Color.alpha(color);
        // Scales the color's own alpha before compositing. For example, alpha 200 with factor 0.5
        // rounds to 100, so the color is drawn at half its former opacity.
        int scaledBase = Math.round(baseAlpha * alphaFactor);
        int baseColor = ColorUtils.setAlphaComponent(color, scaledBase);
        return withAlpha(alpha, baseColor);
    }

    public static int resolveAttr(Context context, int attr, int fallback) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        // Yields the raw data of the resolved value, or fallback when resolve finds nothing.
        return value != null ? value.data : fallback;
    }
}
