/*
 * Binds a memory card for one Diary: a date line joining the formatted creation date, stringParam1
 * and a day count from intParam1, the diary text, and the first image as a single picture. When
 * boolParam2 is off, the text is masked and the image is replaced by a lock drawable. initView
 * creates the binding once, and a tap on the card opens DetailActivity over every diary UUID in
 * the MainActivity list fragment, starting at the tapped diary.
 */
package com.eldaza.day.list;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.databinding.MemoryItemBinding;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.detail.DetailActivity;
import com.eldaza.day.extra.ImageLoader;
import com.eldaza.day.extra.recycler.BaseItem;
import com.eldaza.day.extra.recycler.ItemData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;

public class MemoryViewHolder extends BaseItem<Diary> {

    private MemoryItemBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_memory;
    }

    @Override
    public void bindData(ItemData<Diary> data) {

        Diary diary = data.getContent();
        binding.tvDate.setText(DateFormatUtils.format(diary.getCreateTime(), context.getString(R.string.yyyymmdd))
                + data.getStringParam1() + context.getString(R.string.memory_days, data.getIntParam1()));

        if (data.isBoolParam2()) {
            // display
            if (TextUtils.isEmpty(diary.contentChar)) {
                // Empty content shows "..." so the card never renders blank text.
                binding.tvContent.setText(StringUtils.defaultIfEmpty(diary.getContent(), "..."));

            } else {
                binding.tvContent.setText(diary.contentChar);
            }

        } else {
            // lock
            binding.tvContent.setText("******");
        }

        // image
        if (data.hasAttr("images")) {
            ArrayList<String> images = (ArrayList) data.getAttrs().get("images");
            binding.ivImg.setVisibility(View.VISIBLE);
            if (data.isBoolParam2()) {
                // Only images.get(0) is loaded, however many paths the list holds.
                ImageLoader.loadImage(context, images.get(0)).a(binding.ivImg);

            } else {
                binding.ivImg.setImageResource(R.drawable.bg_image_lock);
            }

        } else {
            binding.ivImg.setVisibility(View.GONE);
        }

        final View view = binding.ivBookMark;

        // The bookmark is reset to 200 pixels up and fully transparent on every bind, so the
        // slide-in replays on each bind, including rebinds of a recycled view.
        view.setTranslationY(-200);
        view.setAlpha(0);
        view.animate().alpha(1).translationY(0).setDuration(700).setInterpolator(new DecelerateInterpolator()).setStartDelay(200);
    }

    @Override
    public void initView() {
        binding = MemoryItemBinding.bindDefault(getItemView());


        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is read when the tap happens, so the index is found for whichever diary was
                // bound most recently.
                List<Diary> diaries = ((MainActivity) context).listFragment.diaries;
                ArrayList<String> uuids = new ArrayList<String>(diaries.size());
                int selectedIndex = 0;
                for (int i = 0; i < diaries.size(); i++) {
                    Diary d = diaries.get(i);
                    if (StringUtils.equals(d.getUuid(), data.getContent().getUuid())) {
                        selectedIndex = i;
                    }
                    uuids.add(d.getUuid());
                }

                DetailActivity.start(context, new ArrayList(uuids), selectedIndex);
            }
        });
    }
}
