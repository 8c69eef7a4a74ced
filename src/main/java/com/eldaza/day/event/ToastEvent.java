/*
 * Holds the message text to show, exactly as the sender passes it.
 */
package com.eldaza.day.event;

/**
 * A message to show to the user, e.g. why a sync was not started.
 */
public class ToastEvent {

    public String message;

    public ToastEvent(String message) {
        this.message = message;
    }
}
