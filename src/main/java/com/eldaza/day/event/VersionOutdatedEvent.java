package com.eldaza.day.event;

/**
 * The server refuses this app version.
 */
public class VersionOutdatedEvent {
}
