/*
 * Glide configuration base that changes no builder options and reports itself enabled.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class DefaultGlideConfig extends GlideConfigBase {

    public void applyOptions(Context context, GlideBuilder builder) {
    }

    public boolean isEnabled() {
        return true;
    }

}
