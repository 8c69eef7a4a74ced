// Stand-in for Luban (not served here), written from the app's callers: an image compressor.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Compresses images into a target folder: scaled down by halves until the longer side is at most
 * MAX_SIDE, then saved as JPEG (or PNG where alpha is to be kept). Files up to ignoreBy KB are
 * returned unchanged.
 */
public class Luban {

    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 70;

    /**
     * The context is ignored in this stub, while the real Luban keeps it so it can fall back to
     * the app's cache folder when no target folder is set.
     */
    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {

        private String targetDir;
        private boolean focusAlpha;
        private int ignoreByKb = 100;
        private final List<File> files = new ArrayList<>();

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        /** true: keep transparency (saved as PNG). */
        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreByKb = kb;
            return this;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        /** The compressed files, in the order loaded. */
        public List<File> get() throws IOException {
            List<File> results = new ArrayList<>();
            for (File file : files) {
                results.add(file.length() <= ignoreByKb * 1024L ? file : compress(file));
            }
            return results;
        }

        private File compress(File file) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) {
                throw new IOException("not an image: " + file);
            }
            // With no target folder set, targetDir is null and the file name is taken relative to
            // the working directory, unlike Luban, which then writes into its cache folder.
            File target = new File(targetDir, UUID.randomUUID() + (focusAlpha ? ".png" : ".jpg"));
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(focusAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, out);
            }
            return target;
        }
    }
}
