package com.eldaza.day.event;

/**
 * The user's profile or paid state changed.
 */
public class UpdateUserEvent {
}
