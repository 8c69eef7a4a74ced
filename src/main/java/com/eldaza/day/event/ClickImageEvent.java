/*
 * Holds the tapped position as given, with no range check against the list.
 */
package com.eldaza.day.event;

/**
 * An image of the editor's image list was tapped, at position.
 */
public class ClickImageEvent {

    public int position;

    public ClickImageEvent(int position) {
        this.position = position;
    }
}
