package com.eldaza.day.event;

/**
 * Tags were added, renamed, deleted or reordered.
 */
public class TagsChangedEvent {
}
