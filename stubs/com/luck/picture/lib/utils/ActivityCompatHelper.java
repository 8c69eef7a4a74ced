// Stand-in for PictureSelector's ActivityCompatHelper (not served here), written from the app's
// callers: whether a context can still take an image request.
package com.luck.picture.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityCompatHelper {

    /** False for a missing context or one whose activity is finishing or destroyed. */
    public static boolean assertValidRequest(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
