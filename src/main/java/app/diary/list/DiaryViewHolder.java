/*
 * Binds one diary entry into a list row. initViews inflates the row binding once, sets fonts,
 * pre-inflates five thumbnail views and wires click handling; bind then fills that same binding
 * from each ListItem, reusing those thumbnails and hiding or masking parts by the item's flags. A
 * click opens the detail screen over a window of at most 140 neighbouring entries, and a long
 * click posts a clone of the entry on the EventBus. Markdown entries are rendered off the main
 * thread by renderContent, and selection state is shared with MainActivity's listFragment through
 * toggleSelect and selectedUuids.
 */
package app.diary.list;

import org.apache.commons.lang3.StringUtils;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.CompoundButton;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.detail.DetailActivity;
import com.eldaza.day.image.ImageActivity;
import com.eldaza.day.list.ListActivity;
import com.eldaza.day.map.AddressListActivity;
import com.eldaza.day.tag.TagView;
import com.eldaza.day.view.DiaryListImageView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.DiaryItemBinding4;
import com.eldaza.day.event.DiaryCloneEvent;
import app.list.ListItem;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.DateFormats;
import app.util.DisplayUtil;
import app.util.FontManager;
import app.util.SpanUtils;
import app.util.ViewUtils;
import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import androidx.core.content.ContextCompat;
import io.noties.markwon.Markwon;
import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DiaryViewHolder extends ColorViewHolder<Diary> {

    /**
     * Created in initViews and read by every other method, so initViews must run before bind or
     * renderContent.
     */
    private DiaryItemBinding4 binding;
    /**
     * The five thumbnails are created once and moved in and out of footerLayout on each bind, so
     * scrolling never inflates new image views.
     */
    private List<DiaryListImageView> imageViews = new ArrayList<>(4);
    /**
     * Static, so all holders share it, and each initViews overwrites it with the localized month
     * array; bind reads it with month minus one, so month 1 maps to index 0.
     */
    private static String[] monthNames;


    @Override
    public int getLayoutId() {
        return R.layout.vh_diary_4;
    }

    @Override
    public void initViews() {

        binding = DiaryItemBinding4.inflateView(getItemView());

        binding.labelText7.setTypeface(FontManager.getSelectedFont());
        binding.labelText1.setTypeface(FontManager.getCurrentFont());
        binding.labelText2.setTypeface(FontManager.getDinTypeface());
        binding.labelText4.setTypeface(FontManager.getDinTypeface());
        binding.labelText5.setTypeface(FontManager.getDinTypeface());
        binding.labelText6.setTypeface(FontManager.getDinTypeface());


        // Inflated with attachToRoot false, so none is in footerLayout yet; bind adds only as many
        // as the entry has images.
        DiaryListImageView imageView1 = (DiaryListImageView) LayoutInflater
                .from(context)
                .inflate(R.layout.view_image4, binding.footerLayout, false);

        DiaryListImageView imageView2 = (DiaryListImageView) LayoutInflater
                .from(context)
                .inflate(R.layout.view_image4, binding.footerLayout, false);

        DiaryListImageView imageView3 = (DiaryListImageView) LayoutInflater
                .from(context)
                .inflate(R.layout.view_image4, binding.footerLayout, false);

        DiaryListImageView imageView4 = (DiaryListImageView) LayoutInflater
                .from(context)
                .inflate(R.layout.view_image4, binding.footerLayout, false);

        DiaryListImageView imageView5 = (DiaryListImageView) LayoutInflater
                .from(context)
                .inflate(R.layout.view_image4, binding.footerLayout, false);


        // 48 dp converted to pixels for the current screen, for example 144 px at 3x density.
        int imageSize = DisplayUtil.dpToPx(context, 48);
        imageView1.setSize(imageSize);
        imageView2.setSize(imageSize);
        imageView3.setSize(imageSize);
        imageView4.setSize(imageSize);
        imageView5.setSize(imageSize);

        imageViews.add(imageView1);
        imageViews.add(imageView2);
        imageViews.add(imageView3);
        imageViews.add(imageView4);
        imageViews.add(imageView5);

        for (DiaryListImageView imageView : imageViews) {
            ViewUtils.roundCornersRadius(imageView, DisplayUtil.dpToPx(context, 4f));
        }


        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode inside MainActivity a tap toggles selection instead of opening
                // the entry; the new state is the inverse of the checkbox before it flips.
                if (item.isSelectable() && context instanceof MainActivity) {
                    ((MainActivity) context).listFragment.toggleSelect(item.getData(), !binding.selectCheckBox.isChecked());
                    binding.selectCheckBox.setChecked(!binding.selectCheckBox.isChecked());
                } else {
                    // Falls back to an empty list when the context is none of the three hosting
                    // activities.
                    List<Diary> diaries = new ArrayList<>();
                    if (context instanceof MainActivity) {
                        diaries = ((MainActivity) context).listFragment.diaries;
                    } else if (context instanceof ListActivity) {
                        diaries = ((ListActivity) context).fragment.diaries;
                    } else if (context instanceof AddressListActivity) {
                        diaries = ((AddressListActivity) context).addressFragment.diaries;
                    }

                    List<String> diaryUUIDs = new ArrayList<String>(diaries.size());
                    // Keeps up to 70 entries on each side of the tapped one. With 500 entries and
                    // the tapped one at 300, subList(230, 370) gives 140 entries and currentIndex
                    // 70; at index 10 it gives subList(0, 80) and currentIndex 10.
                    int indexOfCurrent = AppUtils.indexOfDiary(diaries, item.getData());
                    List<Diary> cacheDiaries = diaries.subList(
                            Math.max(0, indexOfCurrent - 70),
                            Math.min(diaries.size(), indexOfCurrent + 70));
                    int currentIndex = AppUtils.indexOfDiary(cacheDiaries, item.getData());
                    // Collects the window's uuids in order while rechecking the tapped entry's
                    // position by uuid; the last match wins.
                    for (int i = 0; i < cacheDiaries.size(); i++) {
                        Diary e = cacheDiaries.get(i);
                        if (StringUtils.equals(e.getUuid(), item.getData().getUuid())) {
                            currentIndex = i;
                        }
                        diaryUUIDs.add(e.getUuid());
                    }


                    // Hands DetailActivity a separate copy of the uuid list, the position inside
                    // the window and the item's "search" extra.
                    DetailActivity.startWithSearch(context, new ArrayList<String>(diaryUUIDs), currentIndex,
                            item.getExtra("search", String.class));
                }
            }
        });
        binding.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press in both branches, so the click listener
                // does not also fire afterwards.
                if (item.isSelectable() && context instanceof MainActivity) {
                    // in selection mode the long click is consumed without action
                } else {
                    try {
                        // A clone is posted so receivers get a separate object from the one this
                        // row displays; if cloning throws, the trace is printed and nothing is
                        // posted.
                        EventBus.getDefault().post(new DiaryCloneEvent(item.getData().clone()));
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });


        monthNames = context.getResources().getStringArray(R.array.months);
    }


    @Override
    public void bind(final ListItem<Diary> listItem) {

        final Diary diary = listItem.getData();

        // The listener is removed before setChecked so restoring a recycled row's state does not
        // call toggleSelect, then reattached for user taps.
        if (listItem.isSelectable()) {
            binding.selectCheckBox.setOnCheckedChangeListener(null);
            binding.selectCheckBox.setVisibility(View.VISIBLE);
            // Selectable rows read their checked state from MainActivity's selectedUuids, so the
            // context is cast to MainActivity here.
            binding.selectCheckBox.setChecked(((MainActivity) context).listFragment.selectedUuids.contains(diary.getUuid()));
            binding.selectCheckBox.setOnCheckedChangeListener(checkedListener);
        } else {
            binding.selectCheckBox.setOnCheckedChangeListener(null);
            binding.selectCheckBox.setVisibility(View.GONE);
        }


        if (StringUtils.isEmpty(diary.getTitle())) {
            binding.labelText7.setText("");
            binding.labelText7.setVisibility(View.GONE);
        } else {
            binding.labelText7.setText(SpanUtils.bold(diary.getTitle()));
            binding.labelText7.setVisibility(View.VISIBLE);
        }


        // Rows without an "images" extra hide the footer entirely.
        if (listItem.hasExtra("images")) {
            binding.footerLayout.setVisibility(View.VISIBLE);
            // Cleared before re-adding because the same five views are reused and a view can have
            // only one parent.
            binding.footerLayout.removeAllViews();

            final ArrayList<String> images = (ArrayList<String>) listItem.getExtras().get("images");
            int imageCount = Math.min(images.size(), 5);

            for (int i = 0; i < imageCount; i++) {
                final int position = i;
                String image = images.get(i);
                DiaryListImageView imageView = imageViews.get(i);

                // The fifth slot gets the overlay only when more images exist: 8 images show slots
                // 0 to 4 with the overlay on slot 4, while exactly 5 show no overlay.
                if (i == 4 && images.size() > 5) { // "More"
                    imageView.setForeground(ContextCompat.getDrawable(context, R.drawable.bg_more_image));
                } else {
                    imageView.setForeground(null);
                }

                // Opens ImageActivity on the full image list at this position, so images beyond
                // the fifth are still reachable.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageActivity.start(context, images, position, false);
                    }
                });
                binding.footerLayout.addView(imageView);

                // When content is hidden, each thumbnail shows a lock instead of loading the
                // image.
                if (listItem.isShowContent()) {
                    imageView.setData(image);
                } else {
                    imageView.showLock();
                }
            }

        } else {
            binding.footerLayout.setVisibility(View.GONE);
        }

        if (listItem.getNumber() > 0) {
            // A positive number caps the content lines; zero or less lets the text grow without
            // limit.
            binding.labelText1.setMaxLines(listItem.getNumber());
        } else {
            binding.labelText1.setMaxLines(Integer.MAX_VALUE);
        }

        // The not-synced label appears only when sync is on and this entry is not yet synced.
        if (listItem.isSyncEnabled() && !diary.getIsSynced()) {
            binding.labelText6.setVisibility(View.VISIBLE);
        } else {
            binding.labelText6.setVisibility(View.GONE);
        }

        if (diary.getIsHidden()) {
            binding.icon2.setVisibility(View.VISIBLE);
        } else {
            binding.icon2.setVisibility(View.GONE);
        }

        // Reset on every bind because renderContent clears ellipsize for markdown rows; without
        // this, a recycled row would lose truncation.
        binding.labelText1.setEllipsize(TextUtils.TruncateAt.END);
        // Hidden content is masked with fixed asterisks in both text fields, and the date line is
        // not built.
        if (!listItem.isShowContent()) {
            binding.labelText1.setText("******");
            binding.labelText5.setText("***");
        } else {
            if (diary.getContentType() == 1) {   // markdown type
                // The raw markdown is shown at once as a placeholder until renderContent replaces
                // it with styled text.
                binding.labelText1.setText(StringUtils.defaultIfEmpty(diary.getContent(), "..."));
                renderContent(diary);
            } else {
                // Precomputed contentChar is preferred; the raw content, or "..." when empty, is
                // used otherwise.
                if (TextUtils.isEmpty(diary.contentChar)) {
                    binding.labelText1.setText(StringUtils.defaultIfEmpty(diary.getContent(), "..."));
                } else {
                    binding.labelText1.setText(diary.contentChar);
                }
            }

            // Uses the address, else the city, else an empty string, so blank values add no
            // segment below.
            String address = StringUtils.defaultIfBlank(diary.getAddress(),
                    StringUtils.defaultIfBlank(diary.getCity(), ""));

            String time;
            LocalDate createDate = new LocalDate(diary.getCreateTime());
            // True for any date in the current calendar year, so such entries drop the year from
            // the format.
            boolean isToday = createDate.getYear() == new LocalDate().getYear();
            if (isToday) {
                time = DateFormats.formatMillis(diary.getCreateTime(), "MM-dd · E · HH:mm").toString();
            } else {
                time = DateFormats.formatMillis(diary.getCreateTime(), "yyyy-MM-dd · E · HH:mm").toString();
            }

            // Each non-empty part is appended with " · ", for example "03-14 · Tue · 09:30 · Work
            // · Sunny".
            time = time + (StringUtils.isEmpty(diary.getType()) ? "" : " · " + diary.getType());
            time = time + (StringUtils.isEmpty(diary.getWeather()) ? "" : " · " + diary.getWeather());
            time = time + (StringUtils.isEmpty(address) ? "" : " · " + address);
            binding.labelText5.setText(time);
        }


        if (listItem.isTop()) {
            binding.labelText8.setVisibility(View.VISIBLE);
        } else {
            binding.labelText8.setVisibility(View.GONE);
        }

        binding.labelText2.setText(DateFormats.formatMillis(diary.getCreateTime(), "dd"));


        // A stored month above zero is used directly; otherwise the month comes from createTime,
        // which Joda numbers 1 to 12.
        if (diary.getMonthOfYear() > 0) {
            binding.labelText4.setText(monthNames[diary.getMonthOfYear() - 1]);
        } else {
            binding.labelText4.setText(monthNames[new DateTime(diary.getCreateTime()).getMonthOfYear() - 1]);
        }

        // One sp smaller than the item size, for example 16 gives 15 sp; line spacing is the
        // "lineSpace" extra minus 0.2, so 1.5 becomes 1.3.
        binding.labelText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, listItem.getSize() - 1);
        binding.labelText1.setLineSpacing(0, listItem.getExtra("lineSpace", Float.class) - 0.2f);

        // The color string goes to Color.parseColor, such as "#333333"; when it is empty the text
        // color is left as it was.
        if (!StringUtils.isEmpty(listItem.getText())) {
            binding.labelText1.setTextColor(Color.parseColor(listItem.getText()));
        }


        // The audio icon shows when either a local or a remote audio value is present.
        if (!StringUtils.isEmpty(diary.getLocalAudio()) || !StringUtils.isEmpty(diary.getAudio())) {
            binding.icon1.setVisibility(View.VISIBLE);
        } else {
            binding.icon1.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(diary.getTag())) {
            binding.tagsLayout.setVisibility(View.GONE);
        } else {
            binding.tagsLayout.setVisibility(View.VISIBLE);
            String tags = StringUtils.defaultString(diary.getTag());
            // Tags are stored joined by "|"; StringUtils.split drops empty tokens, so "a||b"
            // yields two tags, and the tag views are rebuilt on every bind.
            String[] tagArray = StringUtils.split(tags, "|");
            binding.tagsLayout.removeAllViews();
            for (String tag : tagArray) {
                TagView tagView = new TagView(context);
                tagView.setText(tag);
                binding.tagsLayout.addView(tagView);
            }
        }

        int colorRes = ColorUtils2.getMoodIcon(diary.getM());
        // A resource id of 0 hides the icon.
        if (colorRes == 0) {
            binding.icon3.setVisibility(View.GONE);
        } else {
            binding.icon3.setImageResource(colorRes);
            binding.icon3.setVisibility(View.VISIBLE);
        }

        if (listItem.isAnimate()) {
            // The flag is cleared first so the date pop-in, 700 ms after a 300 ms delay with
            // overshoot, plays only once per item.
            listItem.setAnimate(false);
            binding.labelText2.setAlpha(0f);
            binding.labelText2.setScaleY(0f);
            binding.labelText2.animate().alpha(1f).scaleY(1f).setDuration(700L).setInterpolator(new OvershootInterpolator()).setStartDelay(300);
        }
    }

    /**
     * Parses markdown on an io thread and applies the result on the main thread; a new Markwon
     * instance is built on each call.
     */
    private void renderContent(final Diary diary) {
        final Markwon renderer = AppUtils.buildBasicImageLoader(context);
        Observable.create(new Action1<Emitter<Spanned>>() {
            @Override
            public void call(Emitter<Spanned> emitter) {
                // A parse failure goes to onError, which only logs, leaving the raw text that bind
                // already set.
                try {
                    emitter.onNext(renderer.toMarkdown(diary.getContent()));
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
                emitter.onCompleted();
            }
        }, Emitter.BackpressureMode.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Spanned>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Spanned spanned) {
                // the holder may have been rebound to another diary meanwhile
                if (diary.getUuid().equals(item.getData().getUuid())) {
                    renderer.setParsedMarkdown(binding.labelText1, spanned);
                    binding.labelText1.setEllipsize(null);
                    binding.labelText1.setMovementMethod(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLog.error("Diary3VH", "md:" + e.getMessage(), e);
            }
        });
    }

    /**
     * Attached only while bind shows a selectable row, it reports taps on the checkbox to
     * listFragment.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ((MainActivity) context).listFragment.toggleSelect(item.getData(), isChecked);
        }
    };

}
