/*
 * Inflates R.layout.view_item into this FrameLayout through data binding, then fills its icon,
 * title and description views through a few setters. Both constructors call initView, so the
 * binding exists before any setter runs. Fonts are applied once at inflation, and setters change
 * only text or the icon.
 */
package com.eldaza.day.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import app.databinding.ItemIconTextBaseBinding;

import app.util.FontManager;

public class ItemView extends FrameLayout {

    /**
     * Package-private generated binding; it is non-null once either constructor has returned.
     */
    ItemIconTextBaseBinding binding;

    public ItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated layout becomes a child of this view, not a
        // detached tree.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_item, this, true);
        binding.tvDesc.setTypeface(FontManager.getDinTypeface());
        binding.tvTitle.setTypeface(FontManager.getSelectedFont());
    }

    public void setData(int resId, CharSequence title, CharSequence desc) {
        // Only setData forces the icon visible; the other setters leave icon visibility as the
        // layout declared it.
        binding.ivIcon.setVisibility(View.VISIBLE);
        binding.ivIcon.setImageResource(resId);
        binding.tvTitle.setText(title);
        binding.tvDesc.setText(desc);
    }

    public void setTitleAndDesc(CharSequence title, CharSequence desc) {
        binding.tvTitle.setText(title);
        binding.tvDesc.setText(desc);
    }

    public void setDesc(CharSequence desc) {
        binding.tvDesc.setText(desc);
    }

    public void setTitle(CharSequence title) {
        binding.tvTitle.setText(title);
    }
}
