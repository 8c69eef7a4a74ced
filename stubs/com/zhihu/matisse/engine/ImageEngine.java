// Stand-in for Matisse's ImageEngine (not served here), written from the app's engine
// (app.imageload.GlideImageEngine): how the picker loads its images.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadBitmap(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadHighPriority(Context context, int width, int height, ImageView imageView, Uri uri);
}
