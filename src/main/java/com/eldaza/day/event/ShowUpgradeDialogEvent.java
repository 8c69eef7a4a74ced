package com.eldaza.day.event;

/**
 * Asks to show the remote upgrade dialog.
 */
public class ShowUpgradeDialogEvent {
}
