package com.eldaza.day.event;

/**
 * The font or style changed; screens recreate.
 */
public class FontChangedEvent {
}
