package app.glide;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.c_2;
import com.bumptech.glide.h_2;

/**
 * Deprecated contract with two hooks, one taking a context plus glide and registry, the other
 * taking a context plus builder.
 */
@Deprecated
public interface GlideConfig {
    void registerComponents(Context context, b_2 glide, h_2 registry);

    void applyOptions(Context context, c_2 builder);
}
