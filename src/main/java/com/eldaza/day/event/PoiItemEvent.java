/*
 * Wraps the chosen AMap PoiItem unchanged so it can be posted as an event.
 */
package com.eldaza.day.event;

import com.amap.api.services.core.PoiItem;

/**
 * A place chosen from the place list.
 */
public class PoiItemEvent {

    public PoiItem poiItem;

    public PoiItemEvent(PoiItem poiItem) {
        this.poiItem = poiItem;
    }
}
