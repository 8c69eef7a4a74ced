/*
 * Keeps one listener reference and a started flag that start sets together and stop clears
 * together, so a stopped manager holds no reference.
 */
package com.eldaza.day.util;

/**
 * Holds the listener TestActivity starts and stops; while started it is kept, stop() drops it.
 */
public class ListenerManager {

    private Object listener;
    private boolean started;

    public void start(Object listener) {
        this.listener = listener;
        started = true;
    }

    public void stop() {
        listener = null;
        started = false;
    }
}
