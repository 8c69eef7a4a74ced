/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 */
package com.lk.mapsdk.map.mapapi.annotation.options;

import com.lk.mapsdk.map.platform.annotationplug.Options;

public class PolylineOptions extends Options {

    public boolean dottedLine;

    public boolean isDottedLine() {
        return dottedLine;
    }
}
