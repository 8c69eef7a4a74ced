package app.glide;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.h_2;

/**
 * Base with an empty registerComponents, so subclasses override only the hook they need.
 */
public abstract class GlideConfigBase  {
    public void registerComponents(Context context,
                                   b_2 glide,
                                   h_2 registry) {
    }
}
