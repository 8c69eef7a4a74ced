/*
 * Event with two flags that both default to false. The one-argument constructor sets only
 * scrollToTop, so configChanged stays false unless the two-argument form is used.
 */
package com.eldaza.day.event;

/**
 * Posted when diaries or display settings change; lists reload, scrolling to the top when asked.
 */
public class ConfigChangedEvent {

    public boolean scrollToTop;
    public boolean configChanged;

    public ConfigChangedEvent() {
    }

    public ConfigChangedEvent(boolean scrollToTop) {
        this.scrollToTop = scrollToTop;
    }

    public ConfigChangedEvent(boolean scrollToTop, boolean configChanged) {
        this.scrollToTop = scrollToTop;
        this.configChanged = configChanged;
    }
}
