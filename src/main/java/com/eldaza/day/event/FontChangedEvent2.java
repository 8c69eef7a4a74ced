package com.eldaza.day.event;

/**
 * Diary display changed; the detail screen reloads (posted sticky).
 */
public class FontChangedEvent2 {
}
