/*
 * Keeps transcoders in registration order and looks one up by source and target class. It returns
 * an identity transcoder when the source class already is the target type. Every public method
 * synchronizes on the registry, so registration and lookups do not interleave.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    private final List<TranscoderEntry<?, ?>> entries = new ArrayList<>();

    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
            Class<Z> resourceClass, Class<R> transcodeClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        // When no conversion is needed, the list holds transcodeClass once. Otherwise it holds it
        // once per matching entry, so an empty list means no transcoder applies.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }

        for (TranscoderEntry<?, ?> entry : entries) {
            if (entry.matches(resourceClass, transcodeClass)) {
                transcodeClasses.add(transcodeClass);
            }
        }

        return transcodeClasses;
    }

    public synchronized <Z, R> void register(
            Class<Z> resourceClass, Class<R> transcodeClass, ResourceTranscoder<Z, R> transcoder) {
        entries.add(new TranscoderEntry<>(resourceClass, transcodeClass, transcoder));
    }

    @SuppressWarnings("unchecked")
    public synchronized <Z, R> ResourceTranscoder<Z, R> get(
            Class<Z> resourceClass, Class<R> transcodeClass) {
        // X -> X 直接返回原资源
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            return (ResourceTranscoder<Z, R>) IdentityTranscoder.get();
        }

        // The first matching entry in registration order wins, so an earlier, broader registration
        // hides later ones.
        for (TranscoderEntry<?, ?> entry : entries) {
            if (entry.matches(resourceClass, transcodeClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }

        throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass
                + " to " + transcodeClass);
    }

    private static final class TranscoderEntry<Z, R> {
        private final Class<Z> sourceClass;
        private final Class<R> targetClass;
        final ResourceTranscoder<Z, R> transcoder;

        TranscoderEntry(
                Class<Z> sourceClass, Class<R> targetClass, ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.targetClass = targetClass;
            this.transcoder = transcoder;
        }

        /**
         * Matches when the registered source is the resource class or a supertype of it, and the
         * registered target is the requested type or a subtype. For example, an entry from
         * Drawable to byte[] matches a request from BitmapDrawable to byte[].
         */
        public boolean matches(Class<?> resourceClass, Class<?> transcodeClass) {
            return sourceClass.isAssignableFrom(resourceClass)
                    && transcodeClass.isAssignableFrom(targetClass);
        }
    }
}
