/*
 * Holds the tapped index as the sender gives it, unchecked.
 */
package com.eldaza.day.event;

/**
 * An image of a grid was tapped, at index.
 */
public class ImageClickEvent {

    public int index;

    public ImageClickEvent(int index) {
        this.index = index;
    }
}
