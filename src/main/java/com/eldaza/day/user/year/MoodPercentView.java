/*
 * Item view that shows a mood's icon next to its name. The icon is looked up from the mood code
 * through ColorUtils2, and the name is drawn in the DIN typeface set once when the layout is
 * inflated.
 */
package com.eldaza.day.user.year;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import app.util.ColorUtils2;
import app.util.FontManager;

import app.databinding.SimpleItemBinding2;

public class MoodPercentView extends FrameLayout {

    private SimpleItemBinding2 binding;

    public MoodPercentView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        binding = (SimpleItemBinding2) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_mood_percent, this, true);
        binding.tvText.setTypeface(FontManager.getDinTypeface());
    }

    public void setMood(int mood, String moodName) {
        // The mood code only picks the icon; the displayed name comes from the caller.
        binding.ivImage.setImageResource(ColorUtils2.getMoodIcon(mood));
        binding.tvText.setText(moodName);
    }
}
