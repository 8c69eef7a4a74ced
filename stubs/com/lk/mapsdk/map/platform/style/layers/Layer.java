/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * A layer keeps the properties, filter and minimum zoom it is given; nothing renders them.
 */
package com.lk.mapsdk.map.platform.style.layers;

import com.lk.mapsdk.map.platform.style.expressions.Expression;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {

    public final String id;
    public final String sourceId;
    public final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();
    public Expression filter;
    public float minZoom;

    public Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Layer> T withProperties(PropertyValue<?>... values) {
        setProperties(values);
        return (T) this;
    }

    /**
     * An unset property reads as a value of null.
     */
    @SuppressWarnings("unchecked")
    public <T> PropertyValue<T> getProperty(String name) {
        PropertyValue<T> value = (PropertyValue<T>) properties.get(name);
        return value != null ? value : new PropertyValue<T>(name, null);
    }

    public void setFilter(Expression filter) {
        this.filter = filter;
    }

    public Expression getFilter() {
        return filter;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }
}
