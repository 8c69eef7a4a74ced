package app.color;

import a0.c_2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import r6.a_2;

/**
 * Resolves theme colors from theme attributes.
 */
public class ThemeColorHelper {

    public static int resolveColor(Context context, int attr, String message) {
        return a_2.b(context, attr, message);
    }

    public static int resolveViewColor(View view, int attr) {
        return a_2.c(view, attr);
    }

    public static int resolveViewAttr(View view, int attr, int fallback) {
        return resolveAttr(view.getContext(), attr, fallback);
    }

    public static int withAlpha(int alpha, int color) {
        return c_2.h(color, alpha);
    }

    public static int withAlphaFactor(int alpha,
                                      int color, float alphaFactor) {
        // The color's own alpha is scaled first and rounded to nearest, e.g. alpha 200 with factor
        // 0.5 gives 100.
        int baseAlpha = Color.alpha(color);
        int scaledBase = Math.round(baseAlpha * alphaFactor);
        int baseColor = c_2.l(color, scaledBase);
        return withAlpha(alpha, baseColor);
    }

    public static int resolveAttr(Context context, int attr, int fallback) {
        TypedValue value = a_2.ا(context, attr);
        // A null TypedValue yields fallback; otherwise the raw data field is returned as is.
        return value != null ? value.data : fallback;
    }
}
