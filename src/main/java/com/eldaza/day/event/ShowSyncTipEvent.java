package com.eldaza.day.event;

/**
 * Asks the list to show the sync tip.
 */
public class ShowSyncTipEvent {
}
