/*
 * Subclass of Glide's RequestManager that hands out GlideRequest builders instead of the base
 * request type, so callers can chain the typed builder directly. The as override builds a
 * GlideRequest itself. The asBitmap, asDrawable and load overloads reuse the base logic and cast
 * its result, which holds as long as the base builds those requests through the overridden as.
 * Request options are wrapped into GlideOptions before the base stores them.
 */
package app.constants;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

import c3.e_2;
import z2.g_2;
import z2.l_2;

public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, g_2 lifecycle, l_2 treeNode,
                  Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every typed request passes through here, which is what lets the casts in the methods
        // below succeed.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<Drawable> load(Uri resourceUri) {
        return (GlideRequest<Drawable>) super.load(resourceUri);
    }

    public GlideRequest<Drawable> loadFile(File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    // Options that are not already GlideOptions get wrapped before they are stored.
    @Override
    protected void setRequestOptions(e_2 toSet) {
        e_2 result = toSet;
        // Options that are already GlideOptions pass through as they are, so wrapping happens only
        // once.
        if (!(toSet instanceof GlideOptions)) {
            result = new GlideOptions().wrap(toSet);
        }

        super.setRequestOptions(result);
    }
}
