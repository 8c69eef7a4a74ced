/*
 * Event that carries sync progress. The two-argument constructor leaves finished false; the
 * three-argument one delegates to it and then sets finished.
 */
package com.eldaza.day.event;

/**
 * Sync progress (0 to 100) with its message; finished hides the banner.
 */
public class ProgressEvent {

    public int progress;
    public String message;
    public boolean finished;

    public ProgressEvent(int progress, String message) {
        this.progress = progress;
        this.message = message;
    }

    public ProgressEvent(int progress, String message, boolean finished) {
        this(progress, message);
        this.finished = finished;
    }
}
