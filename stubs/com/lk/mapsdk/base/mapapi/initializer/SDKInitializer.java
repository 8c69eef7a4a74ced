/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the public entry that hands the context and options to SDKInitializerImpl.
 */
package com.lk.mapsdk.base.mapapi.initializer;

import android.content.Context;

import com.lk.mapsdk.base.platform.mapapi.initializer.SDKInitializerImpl;

public class SDKInitializer {

    public static void initialization(Context context, InitializerOptions options) {
        SDKInitializerImpl.initialization(context, options);
    }
}
