/*
 * Returns a GIF's original encoded bytes by copying the buffer its GifDrawable was decoded from.
 * The input resource is not recycled here.
 */
package app.transcode;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;

public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> gifDrawableResource, Options options) {
        GifDrawable gifData = gifDrawableResource.get();
        ByteBuffer byteBuffer = gifData.getBuffer();

        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
