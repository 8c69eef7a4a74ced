package com.eldaza.day.view.category;

import android.view.View;

import com.eldaza.day.R;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.databinding.CategoryItemViewHolderBinding;
import com.eldaza.day.extra.recycler.BaseItem;
import com.eldaza.day.extra.recycler.ItemData;

import org.greenrobot.eventbus.EventBus;

/**
 * One category row. Taps are reported only as events on the default EventBus, so nothing reacts
 * unless a subscriber is registered.
 */
public class CategoryItemHolder extends BaseItem<Category> {

    private CategoryItemViewHolderBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_category_item;
    }

    @Override
    public void bindData(ItemData<Category> data) {
        binding.tvCategory.setText(data.getContent().getName());
    }

    @Override
    public void initView() {
        // Binding is created here and used by bindData, so initView must run before any bind.
        binding = CategoryItemViewHolderBinding.bind(getItemView());
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is read when the tap happens, so the event carries the category bound at
                // that moment.
                EventBus.getDefault().post(new CategoryClickEvent(data.getContent()));
            }
        });
        binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new DeleteCategoryEvent(data.getContent()));
            }
        });
    }
}
