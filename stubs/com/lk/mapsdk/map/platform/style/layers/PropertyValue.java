/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers:
 * a named style property and its value.
 */
package com.lk.mapsdk.map.platform.style.layers;

public class PropertyValue<T> {

    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
