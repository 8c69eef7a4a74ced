// Stand-in for Matisse's MimeType (not served here), written from the app's callers.
package com.zhihu.matisse;

/**
 * Keeps no file extensions, unlike Matisse's.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    HEIC("image/heic");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
