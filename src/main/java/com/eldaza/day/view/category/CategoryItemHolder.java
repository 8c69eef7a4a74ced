package com.eldaza.day.view.category;

import android.view.View;

import com.eldaza.day.R;
import com.eldaza.day.data.local.Category;
import app.databinding.CategoryItemBinding2;
import app.list.BaseViewHolder;
import app.list.ListItem;

import org.greenrobot.eventbus.EventBus;

/**
 * One category row. Taps are reported only as events on the default EventBus, so nothing reacts
 * unless a subscriber is registered.
 */
public class CategoryItemHolder extends BaseViewHolder<Category> {

    private CategoryItemBinding2 binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_category_item;
    }

    @Override
    public void bind(ListItem<Category> item) {
        binding.dateText.setText(item.getData().getName());
    }

    @Override
    public void initViews() {
        // Binding is created here and used by bind, so initViews must run before any bind.
        binding = CategoryItemBinding2.bindView(getItemView());
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is read when the tap happens, so the event carries the category bound at
                // that moment.
                EventBus.getDefault().post(new CategoryClickEvent(item.getData()));
            }
        });
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new DeleteCategoryEvent(item.getData()));
            }
        });
    }
}
