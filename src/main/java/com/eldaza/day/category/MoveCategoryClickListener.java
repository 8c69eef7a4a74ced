/*
 * Maps a tap in the move-to dialog back to a target. Entry 0 passes a null target, which
 * moveDiaries stores as an empty type, and entry n passes categories[n-1].
 */
package com.eldaza.day.category;

import android.content.DialogInterface;

import com.eldaza.day.data.local.Category;

import java.util.List;

class MoveCategoryClickListener implements DialogInterface.OnClickListener {

    final MoveCategoryCallback callback;
    final List categories;

    MoveCategoryClickListener(MoveCategoryCallback callback, List categories) {
        this.callback = callback;
        this.categories = categories;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != 0) {
            callback.activity.moveDiaries(callback.category, (Category) categories.get(which - 1));
        } else {
            callback.activity.moveDiaries(callback.category, null);
        }
    }
}
