/*
 * Holds the category just deleted; CategoryListView posts it after saving the deletion.
 */
package com.eldaza.day.view.category;

import com.eldaza.day.data.local.Category;

public class CategoryDeletedEvent {

    public Category category;

    public CategoryDeletedEvent(Category category){
        this.category = category;
    }
}
