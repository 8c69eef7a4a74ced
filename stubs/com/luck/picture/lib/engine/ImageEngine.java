// Stand-in for PictureSelector's ImageEngine (not served here), written from the app's engine
// (app.util.GlideImageEngine): how the selector loads and pauses its images.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight);

    void loadGridImage(Context context, String url, ImageView imageView);

    void loadAlbumCover(Context context, String url, ImageView imageView);

    void pauseRequests(Context context);

    void resumeRequests(Context context);
}
