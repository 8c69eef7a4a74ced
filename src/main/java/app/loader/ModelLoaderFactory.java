package app.loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface ModelLoaderFactory<T, Y> {

    /**
     * Construct a new {@link ModelLoader} for the given {@link MultiModelLoaderFactory}.
     *
     * @param multiFactory The {@link MultiModelLoaderFactory} to use to build dependencies.
     */
    ModelLoader<T, Y> build(MultiModelLoaderFactory multiFactory);

    /**
     * Takes no arguments and returns nothing. Any cleanup must rely on state held by the factory.
     */
    void teardown();
}
