/*
 * A rounded container inflated from view_record_media. It exposes its six text items through
 * getViewBinding, and callers fill in the values themselves.
 */
package com.eldaza.day.record;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;

import app.util.DisplayUtil;
import app.util.FontManager;

import app.databinding.StatsGridBinding;

public class RecordMediaView extends FrameLayout {

    private StatsGridBinding binding;

    public RecordMediaView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_record_media, this, true);
        binding.tvItem2.setTypeface(FontManager.getSelectedFont());
        binding.tvItem3.setTypeface(FontManager.getSelectedFont());
        // All six labels get the selected font once, at construction; a later font change does not
        // reach an existing view.
        binding.tvItem1.setTypeface(FontManager.getSelectedFont());
        binding.tvItem4.setTypeface(FontManager.getSelectedFont());
        binding.tvItem5.setTypeface(FontManager.getSelectedFont());
        binding.tvItem6.setTypeface(FontManager.getSelectedFont());

        // Outline clipping needs API 21; below that the corners stay square. The outline is
        // computed from the view's current width and height, so the 4dp corner radius follows
        // resizing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.getRoot().setClipToOutline(true);
            binding.getRoot().setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dpToPxFloat(getContext(), 4));
                }
            });
        }
    }

    public StatsGridBinding getViewBinding() {
        return binding;
    }
}
