/*
 * Identifies the image by its path string, not by its position in the list.
 */
package com.eldaza.day.event;

/**
 * Asks to remove the image at path from the diary being edited.
 */
public class RemoveEvent {

    public String path;

    public RemoveEvent(String path) {
        this.path = path;
    }
}
