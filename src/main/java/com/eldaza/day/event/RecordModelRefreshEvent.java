package com.eldaza.day.event;

/**
 * Record models changed.
 */
public class RecordModelRefreshEvent {
}
