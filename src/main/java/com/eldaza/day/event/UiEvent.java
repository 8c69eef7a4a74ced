package com.eldaza.day.event;

/**
 * Toggles the image viewer's system bars.
 */
public class UiEvent {
}
