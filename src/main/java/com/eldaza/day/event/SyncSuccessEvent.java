/*
 * Event whose changed flag defaults to true, while scrollToTop and silent default to false. The
 * no-argument and one-argument forms never set those two; only the three-argument form does.
 */
package com.eldaza.day.event;

/**
 * Posted when a sync finishes; changed tells whether local data changed, silent whether the sync ran unseen.
 */
public class SyncSuccessEvent {

    public boolean scrollToTop;
    public boolean changed = true;
    public boolean silent;

    public SyncSuccessEvent() {
    }

    public SyncSuccessEvent(boolean changed) {
        this.changed = changed;
    }

    public SyncSuccessEvent(boolean scrollToTop, boolean changed, boolean silent) {
        this.scrollToTop = scrollToTop;
        this.changed = changed;
        this.silent = silent;
    }
}
