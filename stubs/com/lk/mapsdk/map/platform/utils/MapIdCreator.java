/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * ids unique within the process, made of the prefix and a counter.
 */
package com.lk.mapsdk.map.platform.utils;

import java.util.concurrent.atomic.AtomicLong;

public class MapIdCreator {

    public static final AtomicLong counter = new AtomicLong(0);

    public static String createId(String prefix) {
        return prefix + counter.incrementAndGet();
    }
}
