/*
 * A tappable cell showing one mood's icon and name, reused through bind. A tap reports the mood
 * value and the isToday flag to an optional listener.
 */
package com.eldaza.day.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import app.util.ColorUtils2;
import app.util.FontManager;

import app.databinding.ImageTextBinding4;

public class MoodView extends FrameLayout {

    private ImageTextBinding4 binding;

    public MoodView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_mood_item, this, true);
        binding.tvSecondary.setTypeface(FontManager.getDinTypeface());
        binding.tvPrimary.setTypeface(FontManager.getDinTypeface());
    }

    /**
     * Returns this view so callers can add it straight to a container. Each call replaces the
     * previous click listener.
     */
    public View bind(final int mood, final boolean isToday, final OnMoodClickListener listener){
        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onMoodClick(mood, isToday);
                }
            }
        });
        // -1 stands for the no-selection option. It shows a fixed label in the secondary text and
        // clears the primary text, leaving whatever icon was set before untouched.
        if (mood == -1){
            binding.tvSecondary.setText("不选择");
            binding.tvPrimary.setText("");
        }else {
            binding.ivIcon.setImageResource(ColorUtils2.getMoodIcon(mood));
            // Entries not for today dim only the icon, to 30% opacity; the text stays fully
            // opaque.
            if (isToday){
                binding.ivIcon.setAlpha(1f);
            }else {
                binding.ivIcon.setAlpha(0.3f);
            }
            binding.tvPrimary.setText(ColorUtils2.getMoodName(mood));
        }
        return this;
    }

    public interface OnMoodClickListener{
        void onMoodClick(int mood, boolean isToday);
    }
}
