/*
 * Shows a diary as a compact card with one thumbnail and a date. initViews wires the click and
 * long-click handlers once; they read `item` at click time, open the detail screen or toggle
 * selection, and set the fonts. bind fills the views for each ListItem and ends with
 * applyBackground, which picks the text colors and paints a background from the diary's color. It
 * uses the inherited `item`, `context`, `defaultColor` and `lightBackground` from ColorViewHolder.
 */
package app.diary.list;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.detail.DetailActivity;
import com.eldaza.day.list.ListActivity;
import com.eldaza.day.map.AddressListActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.DateFormats;
import app.util.DisplayUtil;
import app.util.FontManager;
import app.util.ViewUtils;
import app.list.ListItem;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;

import com.eldaza.day.event.DiaryCloneEvent;
import app.databinding.DiaryItemBinding6;
import androidx.core.content.ContextCompat;
import org.apache.commons.lang3.StringUtils;

public class Diary6ViewHolder extends ColorViewHolder<Diary> {

    private DiaryItemBinding6 binding;

    @Override
    public int getLayoutId() {
        return R.layout.vh_diary_6;
    }

    @Override
    public void initViews() {
        binding = DiaryItemBinding6.bind(getItemView());
        binding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a tap inverts the selection: it tells the fragment first, then
                // flips the checkbox to match.
                if (item.isSelectable() && context instanceof MainActivity) {
                    ((MainActivity) context).listFragment.toggleSelect(item.getData(), !binding.checkBox.isChecked());
                    binding.checkBox.setChecked(!binding.checkBox.isChecked());
                } else {
                    List<Diary> diaryList = new ArrayList<>();
                    if (context instanceof MainActivity) {
                        diaryList = ((MainActivity) context).listFragment.diaries;
                    } else if (context instanceof ListActivity) {
                        diaryList = ((ListActivity) context).fragment.diaries;
                    } else if (context instanceof AddressListActivity ) {
                        diaryList = ((AddressListActivity) context).addressFragment.diaries;
                    }
                    ArrayList<String> ids = new ArrayList<>(diaryList.size());
                    int selectIndex = AppUtils.indexOfDiary(diaryList, item.getData());
                    // Passes the detail screen at most 70 diaries on each side of the tapped one.
                    // Example: selectIndex 20 in a list of 200 gives the window 0 to 90, and the
                    // tapped diary at index 20.
                    int from = Math.max(0, selectIndex - 70);
                    int to = Math.min(diaryList.size(), selectIndex + 70);
                    List<Diary> sub = diaryList.subList(from, to);
                    int index = AppUtils.indexOfDiary(sub, item.getData());
                    // Every id in the window is collected, and index is set to the position of the
                    // last entry whose uuid matches.
                    for (int i = 0; i < sub.size(); i++) {
                        Diary diary = sub.get(i);
                        if (StringUtils.equals(diary.getUuid(), item.getData().getUuid())) {
                            index = i;
                        }
                        ids.add(diary.getUuid());
                    }
                    DetailActivity.startWithSearch(context, new ArrayList<>(ids), index, item.getExtra("search", String.class));
                }
            }
        });

        binding.contentText.setTypeface(FontManager.getSelectedFont());
        binding.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // During selection a long press is consumed without effect. Otherwise a clone of
                // the diary is posted on the EventBus.
                if (item.isSelectable() && context instanceof MainActivity) {
                    return true;
                }
                try {
                    EventBus.getDefault().post(new DiaryCloneEvent(item.getData().clone()));
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // Rounds the thumbnail corners to 4dp, converted to pixels for the device density.
        ViewUtils.roundCornersRadius(binding.imageList, DisplayUtil.dpToPx(context, 4F));
        binding.contentText.setTypeface(FontManager.getSelectedFont());
        binding.titleText.setTypeface(FontManager.getDinTypeface());
        binding.dateText.setTypeface(FontManager.getDinTypeface());
        binding.timeText.setTypeface(FontManager.getDinTypeface());
    }

    private void applySubtitleColor(int color) {
    }

    @Override
    public void bind(ListItem<Diary> item) {
        boolean isBackgroundDay = item.getExtra("list_bg", Boolean.class);
        Diary diary = item.getData();
        if (item.isSelectable()) {
            // The listener is detached while the saved state is restored, so the restore does not
            // call toggleSelect. This assumes the context is a MainActivity.
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setVisibility(View.VISIBLE);
            binding.checkBox.setChecked(((MainActivity) context).listFragment.selectedUuids.contains(diary.getUuid()));
            binding.checkBox.setOnCheckedChangeListener(checkListener);
        } else {
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setVisibility(View.GONE);
        }
        if (item.hasExtra("images")) {
            // Only the first image is shown, so a present "images" extra must hold at least one
            // entry. Hidden content shows a lock instead.
            ArrayList<String> images = (ArrayList<String>) item.getExtras().get("images");
            if (item.isShowContent()) {
                binding.imageList.setData(images.get(0));
            } else {
                binding.imageList.showLock();
            }
            binding.imageList.setVisibility(View.VISIBLE);
        } else {
            binding.imageList.setVisibility(View.GONE);
        }
        // dateText appears only when sync is enabled and this diary is not yet synced.
        if (item.isSyncEnabled() && !diary.getIsSynced()) {
            binding.dateText.setVisibility(View.VISIBLE);
        } else {
            binding.dateText.setVisibility(View.GONE);
        }
        if (diary.getIsHidden()) {
            binding.weatherIcon.setVisibility(View.VISIBLE);
        } else {
            binding.weatherIcon.setVisibility(View.GONE);
        }
        if (item.isShowContent()) {
            // The text comes from contentChar if set, then the title, then the content. For the
            // content, a leading two-character full-width indent is stripped and at most the first
            // 100 characters are kept.
            if (TextUtils.isEmpty(diary.contentChar)) {
                if (StringUtils.isEmpty(diary.getTitle())) {
                    String content = StringUtils.removeStart(StringUtils.defaultString(diary.getContent()), "　　");
                    binding.contentText.setText(StringUtils.substring(content, 0, 100));
                } else {
                    binding.contentText.setText(diary.getTitle());
                }
            } else {
                binding.contentText.setText(diary.contentChar);
            }
        } else {
            // Hidden content is masked with a fixed placeholder.
            binding.contentText.setText("******");
        }
        if (item.isTop()) {
            binding.timeText.setVisibility(View.VISIBLE);
        } else {
            binding.timeText.setVisibility(View.GONE);
        }
        binding.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getSize());
        SpannableStringBuilder timeText = new SpannableStringBuilder();
        LocalDate day = new LocalDate(diary.getCreateTime());
        // `today` is true whenever the year matches the current year, so the year is dropped only
        // for diaries from this year.
        boolean today = day.getYear() == (new LocalDate()).getYear();
        timeText.append(DateFormats.formatMillis(diary.getCreateTime(), today ? "MM-dd" : "yyyy-MM-dd"));
        binding.titleText.setText(timeText);

        applyBackground(diary);
    }

    CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ((MainActivity) context).listFragment.toggleSelect(item.getData(), isChecked);
        }
    };

    private void applyBackground(Diary diary) {
        // The "list_bg" extra must be present, since unboxing it throws if it is missing. When it
        // is false, recycled views keep colors from a previous bind.
        boolean isListBg = item.getExtra("list_bg", Boolean.class);
        if(!isListBg) {
            return;
        }
        // An empty color falls back to white, and "#F8F8F8" is also turned into white.
        defaultColor = StringUtils.defaultIfEmpty(diary.getColor(), "#FFFFFF");
        if (StringUtils.equals(diary.getColor(), "#F8F8F8")) {
            defaultColor = "#FFFFFF";
        }
        // lightBackground is also true when getBt() is 2 or 4, whatever the color is.
        lightBackground = ColorUtils2.isLight(defaultColor) || diary.getBt() == 2 || diary.getBt() == 4;
        binding.moodIcon.setVisibility(View.VISIBLE);
        // Light backgrounds use the theme text color for content and date, and dark ones use
        // color43.
        if (lightBackground) {
            int c1 = ContextCompat.getColor(context, R.color.color51);
            int c2 = ContextCompat.getColor(context, R.color.colorText);
            int c3 = ContextCompat.getColor(context, R.color.colorSubTitle);
            binding.contentText.setTextColor(c2);
            binding.titleText.setTextColor(c2);
            applySubtitleColor(c3);
        } else {
            int c1 = ContextCompat.getColor(context, R.color.color43);
            binding.contentText.setTextColor(c1);
            binding.titleText.setTextColor(c1);
            applySubtitleColor(c1);
        }
        // moodIcon shows the background: a plain color value becomes a ColorDrawable, and any
        // other value is loaded by ColorUtils2.loadBackground.
        if (ColorUtils2.isColor(defaultColor)) {
            binding.moodIcon.setImageDrawable(new ColorDrawable(Color.parseColor(defaultColor)));
        } else {
            ColorUtils2.loadBackground(binding.moodIcon, defaultColor);
        }
    }

}
