/*
 * Stores the name unchanged, so an empty string stays distinct from null.
 */
package com.eldaza.day.event;

/**
 * Asks to open the diaries of a category (null name: all).
 */
public class CategoryOpenEvent {

    public String selectedName;

    public CategoryOpenEvent(String selectedName) {
        this.selectedName = selectedName;
    }
}
