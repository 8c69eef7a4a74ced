/*
 * Shows one grid cell for an image path. A selected item shows the add icon and hides the
 * background image. Any other item loads its path into the foreground image and shows the
 * background only for video files. initViews must run before bind and onClick, since it creates
 * the binding and registers this holder as the click listener. Clicks are posted on the default
 * EventBus.
 */
package com.eldaza.day.view;

import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.list.BaseViewHolder;
import app.list.ListItem;

import com.eldaza.day.R;

import app.databinding.ImageItemBinding;

import com.eldaza.day.event.AddImageEvent;
import com.eldaza.day.event.ImageClickEvent;

import app.imageload.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;
import app.util.DisplayUtil;
import app.util.ViewUtils;

public class ImageItemHolder extends BaseViewHolder<String> {

    private ImageItemBinding binding;


    @Override
    public int getLayoutId() {
        return R.layout.vh_image;
    }

    @Override
    public void initViews() {
        binding = ImageItemBinding.bind(getItemView());
        binding.setListener(this);
        // Outline clipping exists only from Lollipop, so older versions show square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.foregroundImage.setClipToOutline(true);
            binding.foregroundImage.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            DisplayUtil.dpToPxFloat(context, 4));
                }
            });
        }
    }

    @Override
    public void bind(ListItem<String> item) {
        // Here the selected flag marks the add entry rather than a chosen image.
        if (item.isSelected()) {
            binding.foregroundImage.setImageResource(R.drawable.ic_action_add);
            binding.backgroundImage.setVisibility(View.GONE);
        } else {
            String path = item.getData();
            ViewUtils.setGone(binding.backgroundImage, !AppUtils.isVideoFile(path));
            // Clearing the resource first keeps a recycled holder from still showing the add icon
            // set by the selected branch.
            binding.foregroundImage.setImageResource(0);
            ImageLoader.load(context, path, binding.foregroundImage, null);
        }
    }

    /**
     * Wired through binding.setListener in initViews. The add item posts AddImageEvent; other items
     * post their position.
     */
    public void onClick(View view) {
        if (item.isSelected()) {
            EventBus.getDefault().post(new AddImageEvent());
        } else {
            EventBus.getDefault().post(new ImageClickEvent(item
                    .getNumber()));

        }
    }
}
