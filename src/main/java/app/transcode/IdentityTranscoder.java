package app.transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

/**
 * Returns the resource it is given, unchanged.
 */
public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    private static final IdentityTranscoder<?> instance = new IdentityTranscoder<>();

    /**
     * Returns an instance of {@link IdentityTranscoder}.
     *
     * @param <Z> The data type of the resource.
     */
    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> get() {
        // One shared instance serves every Z. It keeps no state and never touches the resource's
        // type.
        return (ResourceTranscoder<Z, Z>) instance;
    }

    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
        return toTranscode;
    }
}
