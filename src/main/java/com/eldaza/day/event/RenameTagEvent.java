/*
 * Event holder that passes the tag to rename by reference.
 */
package com.eldaza.day.event;

import com.eldaza.day.data.local.Tag;

/**
 * Carries the tag to rename.
 */
public class RenameTagEvent {

    public Tag tag;

    public RenameTagEvent(Tag tag) {
        this.tag = tag;
    }
}
