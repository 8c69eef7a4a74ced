package com.eldaza.day.event;

/**
 * The add tile of the editor's image list was tapped.
 */
public class AddEvent {
}
