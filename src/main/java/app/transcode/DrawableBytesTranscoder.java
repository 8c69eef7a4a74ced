/*
 * Turns a decoded Drawable into bytes by picking a delegate by runtime type. A BitmapDrawable's
 * bitmap is wrapped in a pooled BitmapResource and given to the bitmap transcoder, a GifDrawable
 * goes to the GIF transcoder, and any other drawable yields null. Both delegates come from the
 * constructor.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool,
                                   ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
                                   ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // BitmapResource.obtain ties the bitmap to bitmapPool, so when the bitmap transcoder
            // recycles the wrapper, the bitmap goes back to that pool.
            Resource<Bitmap> bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            return gifTranscoder.transcode(toGifResource(toTranscode), options);
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Resource<GifDrawable> toGifResource(Resource<Drawable> resource) {
        // The unchecked cast relies on the instanceof GifDrawable check in transcode having
        // already confirmed the resource's content.
        return (Resource<GifDrawable>) (Resource) resource;
    }
}
