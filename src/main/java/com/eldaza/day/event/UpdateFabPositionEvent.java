package com.eldaza.day.event;

/**
 * The add button position setting changed.
 */
public class UpdateFabPositionEvent {
}
