/*
 * Builds the move-to dialog. Entry 0 is the default_name string, and entry i+1 is the name of
 * categories[i]. The same list goes to the click listener, which undoes that offset.
 */
package com.eldaza.day.category;

import com.eldaza.day.R;
import com.eldaza.day.data.local.Category;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import rx.functions.Action1;

import java.util.List;

class MoveCategoryCallback implements Action1<List<Category>> {

    final CategoryActivity activity;
    final Category category;

    MoveCategoryCallback(CategoryActivity activity, Category category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void call(final List<Category> categories) {
        // Example: for categories [Work, Home], the entries read default name, Work, Home.
        String[] items = new String[categories.size() + 1];
        items[0] = activity.getString(R.string.default_name);
        for (int i = 0; i < categories.size(); i++) {
            items[i + 1] = categories.get(i).getName();
        }
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.move_to)
                .setItems(items, new MoveCategoryClickListener(this, categories))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
