/*
 * Holds the category whose row was tapped; CategoryItemHolder posts it on EventBus.
 */
package com.eldaza.day.view.category;

import com.eldaza.day.data.local.Category;

public class CategoryClickEvent {

    public Category category;

    public CategoryClickEvent(Category category){
        this.category = category;
    }
}
