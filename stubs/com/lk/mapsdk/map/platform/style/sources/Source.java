/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.platform.style.sources;

public abstract class Source {

    public final String id;

    public Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
