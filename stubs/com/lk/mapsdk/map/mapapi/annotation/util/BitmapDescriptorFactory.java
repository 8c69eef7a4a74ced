/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * Draws the resource (bitmap or drawable) with the context given to SDKInitializer, so the SDK
 * must be initialized first.
 */
package com.lk.mapsdk.map.mapapi.annotation.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.lk.mapsdk.base.platform.mapapi.initializer.SDKInitializerImpl;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        Context context = SDKInitializerImpl.getSdkUserContext();
        if (context == null) {
            throw new IllegalStateException("LKMapSDKException: SDKInitializer.initialization must be called first");
        }
        Drawable drawable = context.getDrawable(resId);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return new BitmapDescriptor(bitmap);
    }
}
