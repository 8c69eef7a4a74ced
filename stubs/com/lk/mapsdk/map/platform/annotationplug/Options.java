/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * the common type of the options an overlay is created from.
 */
package com.lk.mapsdk.map.platform.annotationplug;

public abstract class Options {
}
