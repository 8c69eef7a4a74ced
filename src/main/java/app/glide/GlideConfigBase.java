/*
 * Root of the Glide configuration classes; registerComponents does nothing unless a subclass
 * overrides it.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class GlideConfigBase  {
    public void registerComponents(Context context,
                                   Glide glide,
                                   Registry registry) {
    }
}
