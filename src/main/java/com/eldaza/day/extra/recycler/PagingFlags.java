/*
 * Package-visible paging state. Another page may load only while more pages exist and none is
 * loading.
 */
package com.eldaza.day.extra.recycler;

public class PagingFlags {
    boolean loading;
    boolean hasMore;

    public boolean canLoadMore() {
        return hasMore && !loading;
    }
}
