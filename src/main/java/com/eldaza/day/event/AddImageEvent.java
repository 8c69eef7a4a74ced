package com.eldaza.day.event;

/**
 * The add tile of an image grid was tapped.
 */
public class AddImageEvent {
}
