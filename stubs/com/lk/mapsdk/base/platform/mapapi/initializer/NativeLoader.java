/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * The SDK's native libraries are not part of this build, so a library is only recorded by name.
 */
package com.lk.mapsdk.base.platform.mapapi.initializer;

import java.util.HashSet;
import java.util.Set;

public class NativeLoader {

    public static final NativeLoader instance = new NativeLoader();

    public final Set<String> loadedLibraries = new HashSet<>();

    public static NativeLoader getInstance() {
        return instance;
    }

    public synchronized void loadLibrary(String name) {
        loadedLibraries.add(name);
    }
}
