/*
 * A round palette swatch: it inflates view_item_color into itself, stores a color string and tints
 * the inner ImageButton with it. Selection is shown by shrinking the button's padding, so the
 * selected swatch looks larger.
 */
package com.eldaza.day.draw;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import app.databinding.ImageButtonBinding;

import app.util.DisplayUtil;

public class ColorItemView extends FrameLayout {
    private ImageButtonBinding binding;
    /**
     * Kept as the original string because DrawActivity parses it again for the pen color and
     * passes it on to the width items.
     */
    private String color;

    public ColorItemView(Context context) {
        super(context);
        initBinding();
    }

    private void initBinding() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_item_color, this, true);
    }

    public String getColor() {
        return color;
    }

    public ImageButton getColorView() {
        return binding.btnImage;
    }

    public void setData(String color) {
        // The string is stored before parsing, and Color.parseColor throws
        // IllegalArgumentException for forms it cannot read, such as a missing '#'.
        this.color = color;
        binding.btnImage.setColorFilter(Color.parseColor(color));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selected uses 8dp padding and unselected uses 12dp, so the tinted area grows by 4dp on
        // each side.
        if (selected) {
            int v = (int) DisplayUtil.dpToPxFloat(getContext(), 8);
            binding.btnImage.setPadding(v, v, v, v);
        } else {
            int v = (int) DisplayUtil.dpToPxFloat(getContext(), 12);
            binding.btnImage.setPadding(v, v, v, v);
        }
    }
}
