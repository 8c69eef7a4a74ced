/*
 * Renders one diary entry as a list card and wires its taps. initViews runs once per holder: it
 * creates the binding, sets fonts and attaches click handlers. bind must run after it and fills
 * every view from the ListItem, calling renderMarkdown to replace markdown text asynchronously. A
 * tap either toggles selection through the MainActivity list fragment or opens DetailActivity with
 * up to 140 neighbouring diary uuids; a long tap posts a clone of the diary on the default
 * EventBus. The listeners read the inherited item and context fields when they fire, so they act
 * on whatever item the holder holds at that moment.
 */
package app.diary.list;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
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

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;

import app.list.ListItem;
import app.databinding.DiaryItemBinding;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.DateFormats;
import app.util.FontManager;
import app.util.SpanUtils;
import app.imageload.ImageLoader;
import com.eldaza.day.event.DiaryCloneEvent;
import io.noties.markwon.Markwon;
import org.apache.commons.lang3.StringUtils;
import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DiaryCardHolder extends ColorViewHolder<Diary> {

    /**
     * View binding for the item layout; it stays null until initViews runs, so bind cannot come
     * first.
     */
    private DiaryItemBinding binding;

    @Override
    public void bind(ListItem<Diary> listItem) {
        Diary diary = listItem.getData();

        // The listener is detached before setChecked so that restoring the stored selection on a
        // recycled view does not call toggleSelect; it is reattached afterwards so user taps still
        // reach the fragment.
        if (listItem.isSelectable()) {
            binding.cb.setOnCheckedChangeListener(null);
            binding.cb.setVisibility(VISIBLE);
            binding.cb.setChecked(((MainActivity) context).listFragment.selectedUuids.contains(diary.getUuid()));
            binding.cb.setOnCheckedChangeListener(onCheckedListener);
        } else {
            // Also detached here, so a hidden checkbox left over from an earlier selectable bind
            // cannot report changes.
            binding.cb.setOnCheckedChangeListener(null);
            binding.cb.setVisibility(GONE);
        }

        if (StringUtils.isEmpty(diary.getTitle())) {
            binding.tvTitle.setText("");
            binding.tvTitle.setVisibility(GONE);
        } else {
            binding.tvTitle.setText(SpanUtils.bold(diary.getTitle()));
            binding.tvTitle.setVisibility(VISIBLE);
        }

        // A positive number caps the preview lines, e.g. 3 shows three lines and then an ellipsis;
        // zero or a negative number means no limit.
        if (listItem.getNumber() > 0) {
            binding.tvContent.setMaxLines(listItem.getNumber());
        } else {
            binding.tvContent.setMaxLines(Integer.MAX_VALUE);
        }

        // Only the first path in the images extra is loaded; when content is hidden, a lock
        // drawable replaces the photo, so the image is never fetched.
        if (listItem.hasExtra("images")) {
            ArrayList<String> images = (ArrayList<String>) listItem.getExtras().get("images");
            binding.ivImg.setVisibility(VISIBLE);
            if (listItem.isShowContent()) {
                ImageLoader.load(context, images.get(0), binding.ivImg, null);
            } else {
                binding.ivImg.setImageResource(R.drawable.bg_image_lock);
            }
        } else {
            binding.ivImg.setVisibility(GONE);
        }

        // INVISIBLE rather than GONE keeps the badge's space in the layout; the isTop branch
        // further down can still make it visible with another text.
        if (listItem.isSyncEnabled() && !diary.getIsSynced()) {
            binding.tvSync.setVisibility(VISIBLE);
        } else {
            binding.tvSync.setVisibility(INVISIBLE);
        }

        if (diary.getIsHidden()) {
            binding.ivLock.setVisibility(VISIBLE);
        } else {
            binding.ivLock.setVisibility(GONE);
        }

        // Content
        binding.tvContent.setEllipsize(TextUtils.TruncateAt.END);
        // The ellipsis is reset on every bind because a previous markdown render on this recycled
        // view cleared it. Type 1 shows the raw text as a placeholder until renderMarkdown
        // delivers styled text; other types prefer the precomputed contentChar and fall back to
        // the raw content, or "..." when that is null or empty.
        if (listItem.isShowContent()) {
            if (diary.getContentType() == 1) {
                binding.tvContent.setText(StringUtils.defaultIfEmpty(diary.getContent(), "..."));
                renderMarkdown(diary);
            } else {
                if (TextUtils.isEmpty(diary.contentChar)) {
                    binding.tvContent
                            .setText(StringUtils.defaultIfEmpty(diary.getContent(), "..."));
                } else {
                    binding.tvContent
                            .setText(diary.contentChar);
                }
            }

            // The address falls back to the city when blank, then to empty; the message line joins
            // time, weather and place with " · " and skips missing parts, e.g. "09:30 · Sunny"
            // when there is no address or city.
            String address = StringUtils.defaultIfBlank(diary.getAddress(), StringUtils.defaultIfBlank(diary.getCity(), ""));
            // Message
            binding.tvMsg.setText(
                    DateFormats.formatMillis(diary.getCreateTime(), "HH:mm")
                            + (StringUtils.isEmpty(diary.getWeather()) ? "" : " · " + diary.getWeather())
                            + (StringUtils.isEmpty(address) ? "" : " · " + address));
        } else {
            // Masked placeholders replace both text and metadata when the content must not be
            // shown.
            binding.tvContent.setText("******");
            binding.tvMsg.setText("***");
        }

        // This runs after the sync check, so a pinned item shows its top label even when it is
        // synced; otherwise the text goes back to the unsynced label, keeping the visibility
        // chosen earlier.
        if (listItem.isTop()) {
            binding.tvSync.setText(R.string.top_desc);
            binding.tvSync.setVisibility(View.VISIBLE);
        } else {
            binding.tvSync.setText(R.string.un_sync);
        }
        binding.tvCategory.setText(diary.getType());
        // Dates in the device's current year show month/day plus a 12sp weekday suffix; dates in
        // any other year show the full year pattern instead.
        if (new LocalDate(diary.getCreateTime()).getYear() == new LocalDate().getYear()) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(DateFormats.formatMillis(diary.getCreateTime(), context.getString(R.string.m_d)));
            builder.append(SpanUtils.absoluteSize(12, DateFormats.formatMillis(diary.getCreateTime(),
                    "  E")));
            binding.tvDay.setText(builder);
        } else {
            binding.tvDay.setText(DateFormats.formatMillis(diary.getCreateTime(), context.getString(R.string.yyyy_mm_dd)));
        }

        // The title is one sp larger than the content, e.g. size 15 gives 16sp and 15sp. The line
        // spacing multiplier is lineSpace minus 0.1, e.g. 1.5 becomes 1.4; the lineSpace extra
        // must be present because it is unboxed.
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, listItem.getSize() + 1);
        binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, listItem.getSize());
        binding.tvContent.setLineSpacing(0, listItem.getExtra("lineSpace", Float.class) - 0.1f);
        // An empty text colour keeps the layout default; a non-empty one must be in a form
        // Color.parseColor accepts, or it throws.
        if (!StringUtils.isEmpty(listItem.getText())) {
            binding.tvContent.setTextColor(Color.parseColor(listItem.getText()));
        }

        // The audio icon appears when either a local or a remote audio path exists.
        if (StringUtils.isEmpty(diary.getLocalAudio()) && StringUtils.isEmpty(diary.getAudio())) {
            binding.ivAudio.setVisibility(GONE);
        } else {
            binding.ivAudio.setVisibility(VISIBLE);
        }

        binding.ivMood.setImageResource(ColorUtils2.getMoodIcon(diary.getM()));

        // The flag is cleared before animating, so rebinding the same item when it scrolls back
        // does not replay the date animation.
        if (listItem.isAnimate()) {
            listItem.setAnimate(false);
            binding.tvDay.setAlpha(0);
            binding.tvDay.setScaleY(0);
            binding.tvDay.animate()
                    .alpha(1)
                    .scaleY(1)
                    .setDuration(700)
                    .setInterpolator(new OvershootInterpolator())
                    .setStartDelay(300);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_diary_2;
    }

    @Override
    public void initViews() {
        // The binding and listeners are created once and reused for every later bind of this
        // holder.
        binding = DiaryItemBinding.bind(getItemView());
        binding.tvTitle.setTypeface(FontManager.getSelectedFont());
        binding.tvContent.setTypeface(FontManager.getCurrentFont());
        binding.tvDay.setTypeface(FontManager.getDinTypeface());

        binding.tvSync.setTypeface(FontManager.getDinTypeface());
        binding.tvMsg.setTypeface(FontManager.getDinTypeface());
        binding.tvCategory.setTypeface(FontManager.getDinTypeface());

        binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In selection mode a tap flips the checkbox. toggleSelect gets the flipped value
                // first; setChecked then fires the attached checked listener, which calls
                // toggleSelect again with the same value.
                if (item.isSelectable() && context instanceof MainActivity) {
                    ((MainActivity) context).listFragment.toggleSelect(item.getData(), !binding.cb.isChecked());
                    binding.cb.setChecked(!binding.cb.isChecked());
                    return;
                }
                // The diary list comes from whichever host activity owns the view; any other host
                // yields an empty list.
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
                // The window holds at most 70 entries before and 69 after the tapped diary, e.g.
                // index 200 of 500 gives entries 130..269. The loop then recomputes the position
                // inside the window by uuid, so the last matching uuid wins.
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

        binding.root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // In selection mode a long tap is consumed with no action, so no clone is posted.
                if (item.isSelectable() && context instanceof MainActivity) {
                    return true;
                }
                // If cloning is refused, the stack trace is printed and nothing is posted; the
                // long tap counts as handled either way.
                try {
                    EventBus.getDefault().post(new DiaryCloneEvent(item.getData().clone()));
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    /**
     * This listener is shared across binds and casts context to MainActivity, so bind attaches it
     * only while the item is selectable.
     */
    CompoundButton.OnCheckedChangeListener onCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            ((MainActivity) context).listFragment.toggleSelect(item.getData(), checked);
        }
    };

    /**
     * Markdown is parsed on the io scheduler and applied on the main thread, with a new Markwon
     * instance built for each call. The holder may be rebound before parsing ends, which is why
     * onNext compares uuids.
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
                            renderer.setParsedMarkdown(binding.tvContent, spanned);
                            // Clearing the ellipsis and movement method lets the rendered spans
                            // display as they are; the next bind restores the ellipsis.
                            binding.tvContent.setEllipsize(null);
                            binding.tvContent.setMovementMethod(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the raw placeholder text stays visible.
                        AppLog.error("Diary2VH", "md:" + e.getMessage(), e);
                    }
                });
    }

}
