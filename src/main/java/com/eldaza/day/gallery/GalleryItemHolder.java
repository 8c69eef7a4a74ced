/*
 * Shows one diary image as a gallery cell and handles taps on it. bindData formats the diary's
 * creation date, hides or shows the sync marker, loads the image from the item's string parameter
 * and, in selection mode, restores the check mark from the hosting fragment's selectedItems. The
 * listeners set in initView read the holder's current data at tap time. Outside selection mode,
 * taps and long presses post EventBus events. In selection mode, taps toggle the check and report
 * the key to the fragment.
 */
package com.eldaza.day.gallery;

import android.view.View;

import com.eldaza.day.R;
import com.eldaza.day.databinding.GalleryItemBinding;
import com.eldaza.day.event.ClickImageEvent;
import com.eldaza.day.event.LongClickGalleryEvent;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.extra.ImageLoader;
import com.eldaza.day.extra.recycler.BaseItem;
import com.eldaza.day.extra.recycler.ItemData;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.greenrobot.eventbus.EventBus;

public class GalleryItemHolder extends BaseItem<Diary> {

    private GalleryItemBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_gallery;
    }

    @Override
    public void bindData(ItemData<Diary> data) {
        // The selection key is the diary uuid, a "|" and the image string, so two images of one
        // diary get separate keys.
        Diary p = data.getContent();
        binding.tvDate.setText(DateFormatUtils.format(p.getCreateTime(), context.getString(R.string.yyyy_mm_dd)));

        // A true boolParam1 hides tvSync and a false one shows it.
        if (data.isBoolParam1()) {
            binding.tvSync.setVisibility(View.GONE);
        } else {
            binding.tvSync.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadImage(context, data.getStringParam1()).build().into(binding.ivImage);

        // Recycled views keep their old check state, so both branches set selection and visibility
        // every time.
        if (data.isBoolParam4()) {
            if (((GalleryActivity) context).fragment.selectedItems.
                    contains(p.getUuid() + "|" + data.getStringParam1())) {
                binding.ivCheck.setSelected(true);
                binding.ivCheck.setVisibility(View.VISIBLE);
            } else {
                binding.ivCheck.setSelected(false);
                binding.ivCheck.setVisibility(View.GONE);

            }
        } else {
            binding.ivCheck.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        binding = GalleryItemBinding.bindDefault(getItemView());
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In selection mode a tap never opens the image.
                if (!data.isBoolParam4()) {
                    EventBus.getDefault().post(new ClickImageEvent(data.getIntParam1()));
                } else {
                    binding.ivCheck.setSelected(!binding.ivCheck.isSelected());
                    if (binding.ivCheck.isSelected()) {
                        binding.ivCheck.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivCheck.setVisibility(View.GONE);
                    }
                    ((GalleryActivity) context).fragment.setSelected(data.getContent().getUuid()
                            + "|" + data.getStringParam1(), binding.ivCheck.isSelected());
                }
            }
        });

        binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!data.isBoolParam4()) {
                    EventBus.getDefault().post(new LongClickGalleryEvent());
                }
                // Returning true consumes the long press even in selection mode, so no click
                // follows it.
                return true;
            }
        });

        binding.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unselected check is GONE and cannot receive clicks, so in practice this
                // listener clears a selection.
                binding.ivCheck.setSelected(!binding.ivCheck.isSelected());
                if (binding.ivCheck.isSelected()) {
                    binding.ivCheck.setVisibility(View.VISIBLE);
                } else {
                    binding.ivCheck.setVisibility(View.GONE);
                }
                ((GalleryActivity) context).fragment.setSelected(data.getContent().getUuid()
                        + "|" + data.getStringParam1(), binding.ivCheck.isSelected());
            }
        });
    }
}
