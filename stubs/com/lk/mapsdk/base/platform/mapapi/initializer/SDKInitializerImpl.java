/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * Keeps the application context and the options, and applies the https switch. It starts no
 * permission check: the SDK's authorization server can't be had.
 */
package com.lk.mapsdk.base.platform.mapapi.initializer;

import android.content.Context;

import com.lk.mapsdk.base.mapapi.initializer.InitializerOptions;
import com.lk.mapsdk.base.platform.mapapi.lknetwork.LKNetworkEnv;

public class SDKInitializerImpl {

    public static Context sdkUserContext;
    public static InitializerOptions options;

    public static void initialization(Context context, InitializerOptions initializerOptions) {
        sdkUserContext = context.getApplicationContext();
        options = initializerOptions != null ? initializerOptions : new InitializerOptions();
        LKNetworkEnv.setHttpsEnable(options.isHttpsEnable());
    }

    public static Context getSdkUserContext() {
        return sdkUserContext;
    }
}
