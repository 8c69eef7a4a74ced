package app.transcode;

import buffer.ByteBufferUtil;

import bytes.BytesResource;

import engine.Resource;

import gif.GifDrawable;

import java.nio.ByteBuffer;

import load.Options;

/**
 * Takes the bytes from the buffer the GifDrawable holds. The GIF resource is not recycled here.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> gifDrawableResource, Options options) {
        GifDrawable gifData = gifDrawableResource.get();
        ByteBuffer byteBuffer = gifData.getBuffer();

        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
