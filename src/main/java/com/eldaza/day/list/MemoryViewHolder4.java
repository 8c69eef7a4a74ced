/*
 * Binds a memory card for one Diary with the same date line and text rules as the single-image
 * card, but shows up to four thumbnails in vgImagesContainer. Four image views are inflated once
 * in initView and reattached on every bind, so initView must run before bindData. When boolParam2
 * is off, the text is masked and each thumbnail shows a lock drawable. Tapping a thumbnail opens
 * ImageActivity at that image, and tapping the card opens DetailActivity over the list fragment's
 * diary UUIDs.
 */
package com.eldaza.day.list;

import android.support.v4.content.ContextCompat;
import android.support.v4.os.TraceCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.databinding.Memory4ItemBinding;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.detail.DetailActivity;
import com.eldaza.day.extra.ImageLoader;
import com.eldaza.day.extra.recycler.BaseItem;
import com.eldaza.day.extra.recycler.ItemData;
import com.eldaza.day.image.ImageActivity;
import com.eldaza.day.view.foreground.ForegroundImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;

public class MemoryViewHolder4 extends BaseItem<Diary> {

    private Memory4ItemBinding binding;

    /**
     * Pool of the four reusable thumbnails; its size is the upper bound for displayCount in
     * bindData.
     */
    private List<ForegroundImageView> imageViews = new ArrayList<>(4);

    @Override
    public int getLayoutId() {
        return R.layout.vh_memory4;
    }

    @Override
    public void bindData(ItemData<Diary> data) {

        Diary diary = data.getContent();

        // The day count from intParam1 is formatted into the memory_days string and appended after
        // the date and stringParam1.
        binding.tvDate.setText(DateFormatUtils.format(diary.getCreateTime(), context.getString(R.string.yyyymmdd))
                + data.getStringParam1() + context.getString(R.string.memory_days, data.getIntParam1()));

        if (data.isBoolParam2()) {
            // display
            if (TextUtils.isEmpty(diary.contentChar)) {
                binding.tvContent.setText(StringUtils.defaultIfEmpty(diary.getContent(), "..."));

            } else {
                binding.tvContent.setText(diary.contentChar);
            }

        } else {
            // lock
            binding.tvContent.setText("******");
        }

        TraceCompat.beginSection("images");

        if (data.hasAttr("images")) {
            binding.vgImagesContainer.setVisibility(View.VISIBLE);
            // Detaches the views added by the previous bind; without this, addView would throw
            // because each pooled view would still have a parent.
            binding.vgImagesContainer.removeAllViews();
            final ArrayList<String> images = (ArrayList) data.getAttrs().get("images");

            // For example, 6 images give displayCount 4, and the fourth view (i == 3) gets the
            // more-images foreground since 6 > 4; exactly 4 images draw no overlay.
            int displayCount = Math.min(images.size(), 4);
            for (int i = 0; i < displayCount; i++) {

                String path = images.get(i);
                final ForegroundImageView view = imageViews.get(i);

                if (i == 3 && images.size() > 4) {
                    view.setForeground(ContextCompat.getDrawable(context, R.drawable.bg_more_image));
                } else {
                    // Every other slot has its foreground cleared, because a pooled view may still
                    // carry the overlay from an earlier bind.
                    view.setForeground(null);
                }

                // index is captured as final, so each listener opens ImageActivity at its own
                // position in the full images list.
                final int index = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageActivity.start(context, images, index, false);
                    }
                });
                binding.vgImagesContainer.addView(view);

                // Locked items get the lock drawable instead of loading the image file.
                if (data.isBoolParam2()) {

                    ImageLoader.loadImage(context, path)
                            .a()
                            .a(view);

                } else {
                    view.setImageResource(R.drawable.bg_image_lock);
                }
            }
        } else {
            binding.vgImagesContainer.setVisibility(View.GONE);
        }

        TraceCompat.endSection();
    }

    @Override
    public void initView() {
        binding = Memory4ItemBinding.bindDefault(getItemView());

        // Each thumbnail is inflated with the container as layout parent but not attached, leaving
        // attachment to bindData.
        ForegroundImageView image1 = (ForegroundImageView) LayoutInflater.from(context)
                .inflate(R.layout.view_image4, binding.vgImagesContainer, false);
        ForegroundImageView image2 = (ForegroundImageView) LayoutInflater.from(context)
                .inflate(R.layout.view_image4, binding.vgImagesContainer, false);
        ForegroundImageView image3 = (ForegroundImageView) LayoutInflater.from(context)
                .inflate(R.layout.view_image4, binding.vgImagesContainer, false);
        ForegroundImageView image4 = (ForegroundImageView) LayoutInflater.from(context)
                .inflate(R.layout.view_image4, binding.vgImagesContainer, false);

        imageViews.add(image1);
        imageViews.add(image2);
        imageViews.add(image3);
        imageViews.add(image4);

        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Diary> diaries = ((MainActivity) context).listFragment.diaries;
                ArrayList<String> uuids = new ArrayList<String>(diaries.size());
                // If no UUID matches the bound diary, selectedIndex stays 0 and the detail screen
                // opens at the first entry.
                int selectedIndex = 0;
                for (int i = 0; i < diaries.size(); i++) {
                    Diary d = diaries.get(i);
                    if(StringUtils.equals(d.getUuid(), data.getContent().getUuid())) {
                        selectedIndex = i;
                    }
                    uuids.add(d.getUuid());
                }

                DetailActivity.start(context, new ArrayList(uuids), selectedIndex);
            }
        });
    }
}
