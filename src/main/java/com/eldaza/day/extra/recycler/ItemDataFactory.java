/*
 * Static shortcut that wraps content in a new ItemData, taking T from the argument.
 */
package com.eldaza.day.extra.recycler;

public class ItemDataFactory {
    public static <T> ItemData<T> create(T content){
        return new ItemData<>(content);
    }
}
