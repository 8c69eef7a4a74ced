/*
 * Resolves the app's directory paths, creating each directory if it is missing before returning
 * its absolute path. Most paths come from the App instance's external, internal or cache
 * directories, while the export directory uses a context passed in by the caller.
 */
package app.util;

import android.content.Context;

import com.eldaza.day.App;

import java.io.File;

/**
 * The app's file directories, created on first use. Images and other media go to the primary
 * directory, audio to the secondary one; older versions kept both under the internal files
 * directory (the legacy ones).
 */
public class FileDirs {

    public static String getRootDir() {
        return dir(App.getInstance().getExternalFilesDir(null));
    }

    public static String getPrimaryDir() {
        return dir(App.getInstance().getExternalFilesDir("image"));
    }

    public static String getSecondaryDir() {
        return dir(App.getInstance().getExternalFilesDir("audio"));
    }

    public static String getLegacyPrimaryDir() {
        // Internal storage rather than external. Asking for a legacy path also creates it if it is
        // absent.
        return dir(new File(App.getInstance().getFilesDir(), "image"));
    }

    public static String getLegacySecondaryDir() {
        return dir(new File(App.getInstance().getFilesDir(), "audio"));
    }

    public static String getCompressDir() {
        // Kept under the cache directory, which the system may clear.
        return dir(new File(App.getInstance().getCacheDir(), "compress"));
    }

    /**
     * Unlike the others, this uses the given context instead of App.getInstance().
     */
    public static String getExportDir(Context context) {
        return dir(context.getExternalFilesDir("export"));
    }

    private static String dir(File dir) {
        // mkdirs also creates missing parents, and checking exists first skips it on later calls.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
