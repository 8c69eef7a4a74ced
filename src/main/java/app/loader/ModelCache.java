package app.loader;

import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.util.Queue;

public class ModelCache<A, B> {

    /**
     * Results are cached per model, width and height. Keys are pooled objects, so they must never
     * be held outside this class.
     */
    private final LruCache<CacheKey<A>, B> cache;

    /**
     * @param size The maximum size of the cache.
     */
    public ModelCache(long size) {
        cache = new LruCache<CacheKey<A>, B>(size) {
            @Override
            protected void onItemEvicted(CacheKey<A> key, B value) {
                // Eviction hands the key back to the shared pool. After that it may be
                // reinitialised for another lookup.
                key.recycle();
            }
        };
    }

    /**
     * Associate the given model, width, and height with the given result.
     *
     * @param model  The model the size and result represent.
     * @param width  The width the result is valid for.
     * @param height The height the result is valid for.
     * @param result The result to store.
     */
    public void put(A model, int width, int height, B result) {
        // The cache now owns this pooled key. It returns to the pool only when evicted.
        CacheKey<A> key = CacheKey.obtain(model, width, height);
        cache.put(key, result);
    }

    /**
     * Returns the result for the given model and size or null if no such result exists.
     *
     * @param model  The model to check.
     * @param width  The width to check.
     * @param height The height to check.
     */
    public B get(A model, int width, int height) {
        CacheKey<A> key = CacheKey.obtain(model, width, height);
        B result = cache.get(key);
        // The probe key is needed only for the lookup, so it goes straight back to the pool.
        key.recycle();
        return result;
    }

    static final class CacheKey<A> {
        // Pool of reusable keys, shared by all caches.
        private static final Queue<CacheKey<?>> keyPool = Util.createQueue(0);
        private int width;
        private int height;
        private A model;

        private CacheKey() {
        }

        private void init(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        @SuppressWarnings("unchecked")
        static <A> CacheKey<A> obtain(A model, int width, int height) {
            CacheKey<A> result = null;
            synchronized (keyPool) {
                result = (CacheKey<A>) keyPool.poll();
            }
            if (result == null) {
                result = new CacheKey<A>();
            }
            result.init(model, width, height);
            return result;
        }

        public void recycle() {
            synchronized (keyPool) {
                keyPool.offer(this);
            }
        }

        @Override
        public boolean equals(Object o) {
            boolean result = false;
            if (o instanceof CacheKey) {
                CacheKey other = (CacheKey) o;
                // model must not be null, because equals and hashCode call methods on it.
                result = width == other.width && height == other.height && model.equals(other.model);
            }
            return result;
        }

        @Override
        public int hashCode() {
            // Example: height 2, width 3, model hash h gives (2*31+3)*31+h = 2015+h.
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }
    }
}
