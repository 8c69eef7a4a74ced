/*
 * A stroke-width sample that inflates view_item_width and sizes its image to the width value in
 * dp, so a width of 10 shows a 10dp dot. It can tint the image with a color string and marks
 * selection with a circle background.
 */
package com.eldaza.day.draw;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import app.util.DisplayUtil;

import app.databinding.SingleImageBinding;

public class WidthItemView extends FrameLayout {
    private SingleImageBinding binding;
    /**
     * The width is in dp, not pixels; DrawActivity converts it again when it sets the pen width.
     */
    private int width;

    public WidthItemView(Context context) {
        super(context);
        initBinding();
    }

    private void initBinding() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_item_width, this, true);
    }

    public int getData() {
        return width;
    }

    public void setColor(String color) {
        binding.imageView.setColorFilter(Color.parseColor(color));
    }

    public void setData(int width) {
        this.width = width;
        // Only the layout params fields are edited; DrawActivity calls this before addView, so the
        // new size is in place when the view is first laid out.
        int w = (int) DisplayUtil.dpToPxFloat(getContext(), width);
        binding.imageView.getLayoutParams().width = w;
        binding.imageView.getLayoutParams().height = w;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            binding.getRoot().setBackgroundResource(R.drawable.shape_circle_draw);
        } else {
            // Resource id 0 removes the background.
            binding.getRoot().setBackgroundResource(0);
        }
    }
}
