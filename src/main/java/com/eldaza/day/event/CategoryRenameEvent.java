/*
 * Event holder that passes the category object itself, not a copy, to whoever renames it.
 */
package com.eldaza.day.event;

import com.eldaza.day.data.local.Category;

/**
 * Carries the category to rename.
 */
public class CategoryRenameEvent {

    public Category category;

    public CategoryRenameEvent(Category category) {
        this.category = category;
    }
}
