/*
 * Deprecated contract for the two Glide setup hooks: registering components and applying builder
 * options.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

@Deprecated
public interface GlideConfig {
    void registerComponents(Context context, Glide glide, Registry registry);

    void applyOptions(Context context, GlideBuilder builder);
}
