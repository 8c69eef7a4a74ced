/*
 * Holds the message text as given; it stays null if the sender passes null.
 */
package com.eldaza.day.event;

/**
 * Posted when a sync fails, with the message to show.
 */
public class SyncErrorEvent {

    public String message;

    public SyncErrorEvent(String message) {
        this.message = message;
    }
}
