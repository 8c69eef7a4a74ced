/*
 * Renders one diary entry as a compact card showing day, month and a short preview. initViews runs
 * once per holder: it creates the binding, attaches click handlers, sets fonts and loads month
 * names into a static array shared by all instances. bind fills the views from the ListItem and
 * reads that array, so it relies on initViews having run. Taps toggle selection through the
 * MainActivity list fragment or open DetailActivity with up to 140 neighbouring diary uuids; long
 * taps post a diary clone on the default EventBus. renderMarkdown replaces markdown previews
 * asynchronously and ignores results that arrive after the holder is rebound.
 */
package app.diary.list;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.CompoundButton;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.detail.DetailActivity;
import com.eldaza.day.list.ListActivity;
import com.eldaza.day.map.AddressListActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

import app.list.ListItem;
import app.databinding.DiaryItemBinding2;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.FontManager;
import app.util.SpanUtils;
import app.imageload.ImageLoader;
import com.eldaza.day.event.DiaryCloneEvent;
import androidx.core.content.ContextCompat;
import io.noties.markwon.Markwon;
import org.apache.commons.lang3.StringUtils;
import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DiaryGridHolder extends ColorViewHolder<Diary> {
    private DiaryItemBinding2 binding;
    /**
     * Indexed by month minus one, e.g. March reads index 2; every initViews call reloads it from
     * resources.
     */
    private static String[] monthNames;

    @Override
    public void bind(ListItem<Diary> listItem) {

        listItem.getExtra("list_bg", Boolean.class).booleanValue();
        Diary diary = listItem.getData();

        // Detaching the listener before setChecked stops a recycled view's restored state from
        // calling toggleSelect; it is reattached afterwards for user taps.
        if (listItem.isSelectable()) {
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setVisibility(VISIBLE);
            binding.checkBox.setChecked(((MainActivity) context).listFragment.selectedUuids.contains(diary.getUuid()));
            binding.checkBox.setOnCheckedChangeListener(onCheckedListener);
        } else {
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setVisibility(GONE);
        }

        // An empty title is hidden and its text cleared, so a recycled view cannot show a stale
        // title.
        if (StringUtils.isEmpty(diary.getTitle())) {
            binding.textFive.setText("");
            binding.textFive.setVisibility(GONE);
            binding.textOne.setMaxLines(listItem.getNumber());
        } else {
            binding.textFive.setText(SpanUtils.bold(diary.getTitle()));
            binding.textFive.setVisibility(VISIBLE);
            binding.textOne.setMaxLines(listItem.getNumber() - 1);
        }

        // A title uses up one of the capped lines: number 4 gives 3 preview lines with a title and
        // 4 without. Zero or a negative number falls back to 2 lines.
        if (listItem.getNumber() > 0) {
            binding.textOne.setMaxLines(listItem.getNumber() - (StringUtils.isEmpty(diary.getTitle()) ? 0 : 1));
        } else {
            binding.textOne.setMaxLines(2);
        }

        // With an image, title and preview take the color43 accent and the text column is padded
        // 18dp. Without one, they use the item's text colour if given, else colorText, and padding
        // is reset to zero because a recycled view may still carry the image padding.
        boolean existImage = listItem.hasExtra("images");
        if (existImage) {
            binding.startImage.setVisibility(VISIBLE);
            if (existImage) {
                ArrayList<String> images = (ArrayList<String>) listItem.getExtras().get("images");
                // When content is hidden, a lock drawable stands in for the first image, so the
                // image is never loaded.
                if (listItem.isShowContent()) {
                    ImageLoader.load(context, images.get(0), binding.startImage, null);
                } else {
                    binding.startImage.setImageResource(R.drawable.bg_image_lock);
                }
                int accentColor = ContextCompat.getColor(context, R.color.color43);
                binding.textFive.setTextColor(accentColor);
                binding.textOne.setTextColor(accentColor);
            } else {
                binding.startImage.setVisibility(GONE);
            }
            binding.contentLayout.setPadding(DisplayUtil.dpToPx(context, 18.0F), 0, 0, 0);
        } else {
            int accentColor = ContextCompat.getColor(context, R.color.colorText);
            if (!StringUtils.isEmpty(listItem.getText())) {
                accentColor = Color.parseColor(listItem.getText());
            }
            binding.textFive.setTextColor(accentColor);
            binding.textOne.setTextColor(accentColor);
            binding.startImage.setVisibility(GONE);
            binding.contentLayout.setPadding(0, 0, 0, 0);
        }

        // GONE here collapses the unsynced badge entirely when sync is off or the diary is synced.
        if (listItem.isSyncEnabled() && !diary.getIsSynced()) {
            binding.textFour.setVisibility(VISIBLE);
        } else {
            binding.textFour.setVisibility(GONE);
        }

        // Hidden diaries reveal actionLayout; all others collapse it.
        if (diary.getIsHidden()) {
            binding.actionLayout.setVisibility(VISIBLE);
        } else {
            binding.actionLayout.setVisibility(GONE);
        }

        // Content
        binding.textOne.setEllipsize(TextUtils.TruncateAt.END);
        // The ellipsis is reset because a previous markdown render cleared it. Previews are cut to
        // the first 100 characters, and null content becomes empty. Type 1 shows the cut raw text
        // until renderMarkdown delivers styled text; other types prefer contentChar.
        if (listItem.isShowContent()) {
            if (diary.getContentType() == 1) {
                binding.textOne.setText(StringUtils.substring(StringUtils.defaultString(diary.getContent()), 0, 100));
                renderMarkdown(diary);
            } else {
                if (TextUtils.isEmpty(diary.contentChar)) {
                    binding.textOne
                            .setText(StringUtils.substring(StringUtils.defaultString(diary.getContent()), 0, 100));
                } else {
                    binding.textOne
                            .setText(diary.contentChar);
                }
            }
        } else {
            // Masked text replaces the preview when content must not be shown.
            binding.textOne.setText("******");
        }

        // The pinned label is shown only for top items and collapsed otherwise.
        if (listItem.isTop()) {
            binding.textSix.setVisibility(View.VISIBLE);
        } else {
            binding.textSix.setVisibility(View.GONE);
        }

        // The day is shown as two digits. The month name comes from the stored monthOfYear when it
        // is positive, otherwise from createTime, e.g. month 12 reads monthNames[11].
        binding.textTwo.setText(DateFormats.formatMillis(diary.getCreateTime(), "dd"));
        if (diary.getMonthOfYear() > 0) {
            binding.textThree.setText(monthNames[diary.getMonthOfYear() - 1]);
        } else {
            binding.textThree.setText(monthNames[new org.joda.time.DateTime(diary.getCreateTime()).getMonthOfYear() - 1]);
        }

        // The title is one sp larger than the preview, e.g. size 14 gives 15sp and 14sp.
        binding.textFive.setTextSize(TypedValue.COMPLEX_UNIT_SP, listItem.getSize() + 1);
        binding.textOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, listItem.getSize());

        // Clearing the flag first makes the date animation run once per item, not on every rebind.
        if (listItem.isAnimate()) {
            listItem.setAnimate(false);
            binding.textTwo.setAlpha(0);
            binding.textTwo.setScaleY(0);
            binding.textTwo.animate()
                    .alpha(1)
                    .scaleY(1)
                    .setDuration(700)
                    .setInterpolator(new OvershootInterpolator())
                    .setStartDelay(300);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_diary_3;
    }

    @Override
    public void initViews() {
        // The binding and listeners are created once here and reused by every later bind.
        binding = DiaryItemBinding2.bind(getItemView());

        binding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In selection mode a tap flips the checkbox. toggleSelect gets the flipped value,
                // and setChecked then triggers the attached checked listener with that same value.
                if (item.isSelectable() && context instanceof MainActivity) {
                    ((MainActivity) context).listFragment.toggleSelect(item.getData(), !binding.checkBox.isChecked());
                    binding.checkBox.setChecked(!binding.checkBox.isChecked());
                    return;
                }
                // Diaries come from whichever host activity owns the view; other hosts give an
                // empty list.
                List<Diary> trueDiaries = new ArrayList<>();
                if (context instanceof MainActivity) {
                    trueDiaries = ((MainActivity) context).listFragment.diaries;
                } else if (context instanceof ListActivity) {
                    trueDiaries = ((ListActivity) context).fragment.diaries;
                } else if (context instanceof AddressListActivity) {
                    trueDiaries = ((AddressListActivity) context).addressFragment.diaries;
                }
                ArrayList<String> uuidList = new ArrayList<>(trueDiaries.size());
                int position = AppUtils.indexOfDiary(trueDiaries, item.getData());
                // The window spans at most 70 entries before and 69 after the tapped diary, e.g.
                // index 30 of 500 gives entries 0..99. The loop re-finds the tapped diary by uuid
                // within that window.
                List<Diary> truePartDiaries = trueDiaries.subList(Math.max(0, position - 70), Math.min(trueDiaries.size(), position + 70));
                position = AppUtils.indexOfDiary(truePartDiaries, item.getData());
                for (int i = 0; i < truePartDiaries.size(); i++) {
                    Diary diary = truePartDiaries.get(i);
                    if (StringUtils.equals(diary.getUuid(), item.getData().getUuid())) {
                        position = i;
                    }
                    uuidList.add(diary.getUuid());
                }
                // A copy of the uuid list is passed with the optional search extra.
                DetailActivity.startWithSearch(context, new ArrayList<>(uuidList), position, item.getExtra("search", String.class));
            }
        });
        binding.textFive.setTypeface(FontManager.getSelectedFont());
        binding.textOne.setTypeface(FontManager.getCurrentFont());
        binding.textTwo.setTypeface(FontManager.getDinTypeface());
        binding.textThree.setTypeface(FontManager.getDinTypeface());
        binding.textFour.setTypeface(FontManager.getDinTypeface());
        binding.textSix.setTypeface(FontManager.getDinTypeface());
        binding.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // In selection mode a long tap is swallowed, so no clone is posted.
                if (item.isSelectable() && context instanceof MainActivity) {
                    return true;
                }
                // If cloning is refused, only the stack trace is printed; the long tap is still
                // reported as handled.
                try {
                    EventBus.getDefault().post(new DiaryCloneEvent(item.getData().clone()));
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // Loaded after the listeners, replacing the shared static array on every holder creation.
        monthNames = context.getResources().getStringArray(R.array.months);
    }

    /**
     * This listener is shared across binds and casts context to MainActivity, so bind attaches it
     * only for selectable items.
     */
    CompoundButton.OnCheckedChangeListener onCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            ((MainActivity) context).listFragment.toggleSelect(item.getData(), checked);
        }
    };

    /**
     * Parses the full content on the io scheduler and applies it on the main thread; the line cap
     * set in bind still limits what is shown.
     */
    private void renderMarkdown(Diary diary) {
        Markwon renderer = AppUtils.buildBasicImageLoader(context);
        Observable.create(new Action1<Emitter<Spanned>>() {
            @Override
            public void call(Emitter<Spanned> emitter) {
                try {
                    Spanned render = renderer.toMarkdown(diary.getContent());
                    emitter.onNext(render);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
                emitter.onCompleted();
            }
        }, Emitter.BackpressureMode.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Spanned>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Spanned spanned) {
                        // Skip the result if the holder was rebound to another diary meanwhile
                        if (diary.getUuid().equals(item.getData().getUuid())) {
                            // Movement method and ellipsis are cleared after applying the spans;
                            // the next bind restores the ellipsis.
                            renderer.setParsedMarkdown(binding.textOne, spanned);
                            binding.textOne.setMovementMethod(null);
                            binding.textOne.setEllipsize(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, leaving the truncated raw preview in place.
                        AppLog.error("Diary3VH", "md:" + e.getMessage(), e);
                    }
                });
    }

}
