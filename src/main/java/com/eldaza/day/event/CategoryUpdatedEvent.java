/*
 * Event holder; the changed category is passed by reference, so later edits to it show in
 * receivers.
 */
package com.eldaza.day.event;

import com.eldaza.day.data.local.Category;

/**
 * Carries a category that was changed.
 */
public class CategoryUpdatedEvent {

    public Category category;

    public CategoryUpdatedEvent(Category category) {
        this.category = category;
    }
}
