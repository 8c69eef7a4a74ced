/*
 * Event holder that passes the tag to delete by reference.
 */
package com.eldaza.day.event;

import com.eldaza.day.data.local.Tag;

/**
 * Carries the tag to delete.
 */
public class DeleteTagEvent {

    public Tag tag;

    public DeleteTagEvent(Tag tag) {
        this.tag = tag;
    }
}
