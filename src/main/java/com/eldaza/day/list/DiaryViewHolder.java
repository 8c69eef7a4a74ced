/*
 * Binds one Diary card: up to three thumbnails, text, date, location, tags, type and status icons,
 * with text, location and images masked when boolParam2 is off. In selection mode, signalled by
 * boolParam4, a checkbox mirrors the selectedUuids held by the MainActivity list fragment and
 * writes changes back to it. initView creates the binding and three reusable image views once, and
 * bindData reattaches them on each bind, so initView must run first. A tap opens DetailActivity
 * with every diary UUID of the hosting list, and a long press may post a DeleteDiaryEvent.
 */
package com.eldaza.day.list;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.os.TraceCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.event.DeleteDiaryEvent;
import com.eldaza.day.databinding.BaseMemoryCardBinding;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.detail.DetailActivity;
import com.eldaza.day.extra.ImageLoader;
import com.eldaza.day.extra.recycler.ItemData;
import com.eldaza.day.image.ImageActivity;
import com.eldaza.day.tag.TagView;
import com.eldaza.day.view.foreground.ForegroundImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.greenrobot.eventbus.EventBus;

public class DiaryViewHolder extends DiaryItemBase<Diary> {

    // main binding
    private BaseMemoryCardBinding binding;

    /**
     * Three image views are created once in initView and moved in and out of vgImages on each bind
     * instead of being inflated per bind.
     */
    private List<ForegroundImageView> imageViews = new ArrayList<>(3);

    @Override
    public int getLayoutId() {
        return R.layout.vh_diary;
    }

    @Override
    public void bindData(final ItemData<Diary> data) {

        TraceCompat.beginSection("onBindData");

        final Diary diary = data.getContent();

        // The listener is detached before setChecked so restoring the stored selection does not
        // fire checkListener and write the same state back to the fragment.
        if (data.isBoolParam4()) {
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setVisibility(View.VISIBLE);
            // The checked state is read from the fragment's selectedUuids, not kept in the holder,
            // so a recycled view shows the right state for its new diary.
            binding.checkBox.setChecked(((MainActivity) context).listFragment.selectedUuids.contains(diary.getUuid()));
            binding.checkBox.setOnCheckedChangeListener(checkListener);
        } else {
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setVisibility(View.GONE);
        }

        // A positive intParam1 caps the content lines, and setMaxLines is skipped when the value
        // is unchanged; zero or a negative value removes the cap.
        if (data.getIntParam1() > 0) {
            if(data.getIntParam1() != binding.tvContent.getMaxLines()) {
                binding.tvContent.setMaxLines(data.getIntParam1());
            }
        } else {
            binding.tvContent.setMaxLines(Integer.MAX_VALUE);
        }

        TraceCompat.beginSection("images");

        if (data.hasAttr("images")) {

            binding.vgImages.setVisibility(View.VISIBLE);
            // Clears thumbnails from the previous bind, because re-adding a pooled view that still
            // has a parent would throw.
            binding.vgImages.removeAllViews();
            final ArrayList<String> images = (ArrayList) data.getAttrs().get("images");

            // At most three thumbnails are shown; for example, 5 images give displayCount 3, and
            // the third view gets the more-images foreground because 5 > 3.
            int displayCount = Math.min(images.size(), 3);
            for (int i = 0; i < displayCount; i++) {

                String path = images.get(i);
                final ForegroundImageView view = imageViews.get(i);

                if (i == 2 && images.size() > 3) {
                    view.setForeground(ContextCompat.getDrawable(context, R.drawable.bg_more_image));
                } else {
                    view.setForeground(null);
                }

                // index is a final copy of i, so each listener opens the image viewer at its own
                // thumbnail's position in the full list.
                final int index = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageActivity.start(context, images, index, false);
                    }
                });

                binding.vgImages.addView(view);

                // With content hidden, a lock drawable replaces each thumbnail instead of loading
                // the file.
                if (data.isBoolParam2()) {

                    ImageLoader.loadImage(context, path)
                            .a()
                            .a(view);

                } else {
                    view.setImageResource(R.drawable.bg_image_lock);
                }
            }

        } else {
            binding.vgImages.setVisibility(View.GONE);
        }

        TraceCompat.endSection();

        // The unsynced label shows only when boolParam1 is on and the diary is not synced;
        // INVISIBLE keeps its space in the layout.
        if (data.isBoolParam1() && !diary.getIsSynced()) {
            binding.tvSyncStatus.setVisibility(View.VISIBLE);

        } else {
            binding.tvSyncStatus.setVisibility(View.INVISIBLE);
        }

        if(diary.getIsHidden()) {
            binding.ivHidden.setVisibility(View.VISIBLE);
        } else {
            binding.ivHidden.setVisibility(View.GONE);
        }

        if(StringUtils.isEmpty(diary.getCity()) && StringUtils.isEmpty(diary.getAddress())) {
            binding.tvLocation.setVisibility(View.GONE);
        } else {
            binding.tvLocation.setVisibility(View.VISIBLE);
        }

        // contentChar wins over getContent; when it is empty the raw content is shown, and the
        // text view is hidden only if both are empty.
        if (data.isBoolParam2()) {
            // display
            if (TextUtils.isEmpty(diary.contentChar)) {
                if (TextUtils.isEmpty(diary.getContent())) {
                    binding.tvContent.setVisibility(View.GONE);

                }else {
                    binding.tvContent.setText(diary.getContent());
                    binding.tvContent.setVisibility(View.VISIBLE);
                }

            } else {
                binding.tvContent.setText(diary.contentChar);

                if (TextUtils.isEmpty(diary.contentChar)) {
                    binding.tvContent.setVisibility(View.GONE);

                } else {
                    binding.tvContent.setVisibility(View.VISIBLE);
                }
            }

            // Location falls back from address to city to the unknown string; for example, a blank
            // address and the city "Oslo" show "Oslo".
            binding.tvLocation.setText(StringUtils.defaultIfBlank(diary.getAddress(), StringUtils.defaultIfBlank(diary.getCity(), context.getString(R.string.unknown))));

        } else {
            // lock
            binding.tvContent.setText("******");
            binding.tvContent.setVisibility(View.VISIBLE);
            binding.tvLocation.setText("***");
        }

        // boolParam3 reuses the sync-status label for the top_desc text and forces it visible,
        // overriding the visibility chosen above.
        if (data.isBoolParam3()) {
            binding.tvSyncStatus.setText(R.string.top_desc);
            binding.tvSyncStatus.setVisibility(View.VISIBLE);

        } else {
            binding.tvSyncStatus.setText(R.string.un_sync);
        }

        if (StringUtils.isEmpty(diary.getType())) {
            binding.vgType.setVisibility(View.GONE);

        } else {
            binding.tvType.setText(diary.getType());
            binding.vgType.setVisibility(View.VISIBLE);
        }

        // date
        binding.tvDay.setText(DateFormatUtils.format(diary.getCreateTime(), "dd"));

        if (StringUtils.isEmpty(diary.getWeather())) {
            binding.tvTime.setText(DateFormatUtils.format(diary.getCreateTime(), "HH:mm"));
        } else {
            binding.tvTime.setText(DateFormatUtils.format(diary.getCreateTime(), "HH:mm")
                    + " · " + diary.getWeather());
        }

        binding.tvMonth.setText(DateFormatUtils.format(diary.getCreateTime(), context.getString(R.string.m_e)));
        // The item's type value doubles as the content text size in sp.
        binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, data.getType());

        if (StringUtils.isEmpty(diary.getTitle())) {
            binding.tvTitle.setText("");
            binding.tvTitle.setVisibility(View.GONE);

        } else {
            binding.tvTitle.setText(diary.getTitle());
            binding.tvTitle.setVisibility(View.VISIBLE);
        }

        // A non-empty stringParam1 is parsed with Color.parseColor, which throws on an unparseable
        // value; when it is empty the view keeps its previous color.
        if (!StringUtils.isEmpty(data.getStringParam1())) {
            binding.tvContent.setTextColor(Color.parseColor(data.getStringParam1()));
        }

        if (StringUtils.isEmpty(diary.getLocalAudio()) && StringUtils.isEmpty(diary.getAudio())) {
            binding.ivAudio.setVisibility(View.GONE);

        } else {
            binding.ivAudio.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(diary.getTag())) {
            binding.vgTagWrapper.setVisibility(View.GONE);

        } else {
            binding.vgTagWrapper.setVisibility(View.VISIBLE);
            // Tags are stored as one "|"-separated string; for example, "work|trip" yields two
            // TagViews, and StringUtils.split drops empty parts between separators.
            String[] tags = StringUtils.split(StringUtils.defaultString(diary.getTag()), "|");
            binding.vgTags.removeAllViews();
            for (String tag : tags) {
                TagView tagView = new TagView(context);
                tagView.setText(tag);
                binding.vgTags.addView(tagView);
            }
        }

        // isCheck is a one-shot flag: it is cleared before the day animation starts, so later
        // rebinds of this item do not replay it.
        if(data.isCheck()) {
            data.setCheck(false);

            final TextView view = binding.tvDay;

            view.setAlpha(0);
            view.setScaleY(0);
            view.animate().alpha(1).scaleY(1).setDuration(700).setInterpolator(new OvershootInterpolator()).setStartDelay(300);
        }

        TraceCompat.endSection();
    }

    @Override
    public void initView() {

        binding = BaseMemoryCardBinding.bindDefault(getItemView());

        // The thumbnails are inflated with vgImages as layout parent but not attached, so bindData
        // decides when each one is added.
        ForegroundImageView image1 = (ForegroundImageView) LayoutInflater.from(context)
                .inflate(R.layout.view_image, binding.vgImages, false);
        ForegroundImageView image2 = (ForegroundImageView) LayoutInflater.from(context)
                .inflate(R.layout.view_image, binding.vgImages, false);
        ForegroundImageView image3 = (ForegroundImageView) LayoutInflater.from(context)
                .inflate(R.layout.view_image, binding.vgImages, false);

        imageViews.add(image1);
        imageViews.add(image2);
        imageViews.add(image3);
        binding.tvDay.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTPro-ThEx.otf"));
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In selection mode a tap toggles the selection: the fragment gets the new value
                // first, and flipping the checkbox then fires checkListener with that same value.
                if (data.isBoolParam4() && (context instanceof MainActivity)) {

                    ((MainActivity) context).listFragment.setDiaryChecked(data.getContent(), !binding.checkBox.isChecked());
                    binding.checkBox.setChecked(!binding.checkBox.isChecked());

                } else {

                    if (context instanceof MainActivity) {

                        List<Diary> diaries = ((MainActivity) context).listFragment.diaries;
                        ArrayList<String> uuids = new ArrayList<String>(diaries.size());
                        // selectedIndex stays 0 if the tapped UUID is not in the list, so the
                        // detail screen then opens at the first entry.
                        int selectedIndex = 0;
                        for (int i = 0; i < diaries.size(); i++) {
                            Diary d = diaries.get(i);
                            if (StringUtils.equals(d.getUuid(), data.getContent().getUuid())) {
                                selectedIndex = i;
                            }
                            uuids.add(d.getUuid());
                        }

                        DetailActivity.start(context, new ArrayList(uuids), selectedIndex);

                    }else if(context instanceof ListActivity) {
                        List<Diary> diaries = ((ListActivity) context).fragment.listDiaries;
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
                }
            }
        });

        binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The event is posted only outside MainActivity selection mode, and the method
                // returns true in every case so the long press is consumed.
                if (!data.isBoolParam4() || !(context instanceof MainActivity)) {
                    try {
                        EventBus.getDefault().post(new DeleteDiaryEvent(data.getContent().clone()));
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }

                return true;
            }
        });
    }

    /**
     * Attached only while selection mode is on, it forwards the user's checkbox changes to the
     * fragment's selection.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Log.d("DiaryVH", "onCheckedChanged: " + isChecked);
            ((MainActivity) context).listFragment.setDiaryChecked(data.getContent(), isChecked);
        }
    };
}
