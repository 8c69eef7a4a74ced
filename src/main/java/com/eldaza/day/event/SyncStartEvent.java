/*
 * fromUser defaults to true, so the no-argument form counts as a sync the user started.
 */
package com.eldaza.day.event;

/**
 * Posted when a sync starts; fromUser syncs show the progress banner.
 */
public class SyncStartEvent {

    public boolean fromUser = true;

    public SyncStartEvent() {
    }

    public SyncStartEvent(boolean fromUser) {
        this.fromUser = fromUser;
    }
}
