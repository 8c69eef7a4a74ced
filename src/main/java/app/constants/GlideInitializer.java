/*
 * Sets a shared public static flag on the first call to initialize; later calls change nothing.
 */
package app.constants;

import android.content.Context;

public class GlideInitializer {

    public static boolean initialized = false;

    public static void initialize(Context context) {
        if (!initialized) {
            initialized = true;
        }
    }
}
