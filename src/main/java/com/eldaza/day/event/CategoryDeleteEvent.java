/*
 * Event holder that passes the category by reference, not as a copy, to its receivers.
 */
package com.eldaza.day.event;

import com.eldaza.day.data.local.Category;

/**
 * Carries the category to delete.
 */
public class CategoryDeleteEvent {

    public Category category;

    public CategoryDeleteEvent(Category category) {
        this.category = category;
    }
}
