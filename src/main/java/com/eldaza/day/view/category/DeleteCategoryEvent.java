/*
 * Holds the category whose row delete icon was tapped; CategoryListView handles it.
 */
package com.eldaza.day.view.category;

import com.eldaza.day.data.local.Category;

public class DeleteCategoryEvent {

    public Category category;

    public DeleteCategoryEvent(Category category){
        this.category = category;
    }
}
