/*
 * Binds one diary entry into a list row: title, content, images, tags, dates, sync and audio
 * markers, then colors taken from the diary's color. bind fills the views from a ListItem whose
 * flags and extras (list_bg, images, isSameDay, lineSpace, search) steer each part. It ends by
 * calling applyColors, so the colors set there win over earlier ones. initViews must run before
 * bind, because bind uses the binding and the pooled image views it creates. Markdown content is
 * parsed off the main thread and applied only if the row still shows the same diary, and the
 * inherited defaultColor and lightBackground fields carry color state between applyColors and tag
 * coloring.
 */
package app.diary.list;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.eldaza.day.App;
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

import app.list.ListItem;
import org.apache.commons.lang3.StringUtils;
import app.databinding.DiaryItemBinding7;
import com.eldaza.day.event.DiaryCloneEvent;
import io.noties.markwon.Markwon;
import org.greenrobot.eventbus.EventBus;
import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.DateFormats;
import app.util.DisplayUtil;
import app.util.FontManager;
import app.util.SpanUtils;

public class DiaryViewHolder2 extends ColorViewHolder<Diary> {

    /**
     * Set in initViews; every other method reaches the views through it.
     */
    private DiaryItemBinding7 binding;

    /**
     * Three image views made once in initViews and reused by index 0 to 2 on each bind, so a row
     * never shows more than three thumbnails.
     */
    private List<DiaryListImageView> imageViews = new ArrayList<>(3);
    /**
     * Forwards user changes of the checkbox to the list fragment's selection; bind detaches it
     * while restoring the checked state, so recycling a row doesn't toggle selections.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ((MainActivity) context).listFragment.toggleSelect(item.getData(), isChecked);
        }
    };

    /**
     * Shows the raw content at once, then parses it as markdown on an IO thread and swaps in the
     * styled text on the main thread. It always uses getContent, never contentChar.
     */
    private void renderMarkdown(Diary diary) {
        binding.dayText.setText(diary.getContent());
        Markwon renderer = AppUtils.buildBasicImageLoader(context);
        // Emits one parsed Spanned, or an error if parsing throws, and then completes; DROP
        // backpressure discards values nobody has requested.
        Observable.create((Action1<Emitter<Spanned>>) emitter -> {
                    try {
                        Spanned spanned = renderer.toMarkdown(diary.getContent());
                        emitter.onNext(spanned);
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                    emitter.onCompleted();

                }, Emitter.BackpressureMode.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Spanned>() {
                    @Override
                    public void onNext(Spanned spanned) {
                        // 避免复用问题
                        if (diary.getUuid().equals(item.getData().getUuid())) {
                            // The uuid check compares the diary captured when rendering started
                            // with the holder's current item, because the holder may have been
                            // rebound to another diary while parsing ran.
                            renderer.setParsedMarkdown(binding.dayText, spanned);
                            // Ellipsize and movement method are cleared for markdown text; bind
                            // sets ellipsize back to END on every bind.
                            binding.dayText.setEllipsize(null);
                            binding.dayText.setMovementMethod(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Failures are only logged; the plain text set at the start stays visible.
                        AppLog.error("DiaryVH", "md:" + e.getMessage(), e);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Colors the text, flag icon, location icon and status swatch from the diary's color, but only
     * when the list_bg extra is true. It runs last in bind, so it overrides earlier text colors,
     * including the custom one from listItem.getText().
     */
    private void applyColors(Diary diary) {
        if (!item.getExtra("list_bg", Boolean.class)) {
            return;
        }
        // Day的颜色组
        if (ColorUtils2.isColor(defaultColor = StringUtils.defaultString(diary.getColor(), "#F8F8F8"))) {
            String dayBg = ColorUtils2.getBackgroundColor(defaultColor);

            // Inverted when both the derived background and the derived text color are light; the
            // subtitle color is then used for secondary text, and both colors are darkened so they
            // stay readable.
            boolean isInvert = ColorUtils2.isLight(dayBg) && ColorUtils2.isLight(ColorUtils2.getTextColor(defaultColor));

            int avatarColor = Color.parseColor(ColorUtils2.getTextColor(defaultColor));
            //设置icon列表字体颜色
            int textColor = isInvert ? ContextCompat.getColor(context, R.color.colorSubTitle) : avatarColor;

            if (isInvert) {
                avatarColor = ColorUtils2.darken(avatarColor);
                textColor = ColorUtils2.darken(textColor);
            }

            binding.timeText.setTextColor(textColor);
            binding.weekText.setTextColor(textColor);

            // flag icon 版本21以上才支持着色
            if (Build.VERSION.SDK_INT >= 21) {
                binding.flagIcon.setImageTintList(ColorStateList.valueOf(textColor));
            }

            binding.locationText.setTextColor(avatarColor);
            binding.dayText.setTextColor(avatarColor);
            setLocationColor(textColor);

            // icon背景
            if (ColorUtils2.isColor(dayBg)) {
                // The default #F8F8F8 background is shown as a white swatch.
                if (StringUtils.equals(dayBg, "#F8F8F8")) {
                    dayBg = "#FFFFFF";
                }
                // Parse errors are only printed, and the swatch keeps its previous drawable.
                try {
                    binding.statusIcon.setImageDrawable(new ColorDrawable(Color.parseColor(dayBg)));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                ColorUtils2.loadBackground(binding.statusIcon, dayBg);
            }
            binding.statusIcon.setVisibility(View.VISIBLE);
        } else {
            defaultColor = StringUtils.equals(defaultColor, "#F8F8F8") ? "#FFFFFF" : defaultColor;
            // Background types 2 and 4 count as light whatever the color. This is the only branch
            // of applyColors that updates lightBackground; the branch above leaves it unchanged.
            lightBackground = ColorUtils2.isLight(defaultColor) || diary.getBt() == 2 || diary.getBt() == 4;
            binding.statusIcon.setVisibility(View.VISIBLE);

            if (lightBackground) {
                int color = ContextCompat.getColor(context, R.color.colorTextDark);
                int color2 = ContextCompat.getColor(context, R.color.colorText);
                int subTitle = ContextCompat.getColor(context, R.color.colorSubTitle);
                binding.timeText.setTextColor(subTitle);
                binding.weekText.setTextColor(subTitle);

                // flag icon
                if (Build.VERSION.SDK_INT >= 21) {
                    binding.flagIcon.setImageTintList(ColorStateList.valueOf(subTitle));
                }

                binding.locationText.setTextColor(color);
                binding.dayText.setTextColor(color2);
                setLocationColor(subTitle);
            } else {
                // On a dark background, all the texts, the flag tint and the location icon share
                // color43.
                int color43 = ContextCompat.getColor(context, R.color.color43);
                binding.timeText.setTextColor(color43);
                binding.weekText.setTextColor(color43);
                // flag icon
                if (Build.VERSION.SDK_INT >= 21) {
                    binding.flagIcon.setImageTintList(ColorStateList.valueOf(color43));
                }
                binding.locationText.setTextColor(color43);
                binding.dayText.setTextColor(color43);
                setLocationColor(color43);
            }

            if (ColorUtils2.isColor(defaultColor)) {
                try {
                    binding.statusIcon.setImageDrawable(new ColorDrawable(Color.parseColor(defaultColor)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ColorUtils2.loadBackground(binding.statusIcon, defaultColor);
            }
        }
    }

    /**
     * Tints both the event text and its leading location icon, which is placed with its intrinsic
     * bounds.
     */
    private void setLocationColor(int color) {
        binding.eventText.setTextColor(color);
        Drawable drawable = AppUtils.tintDrawableColor(context, R.drawable.ic_location_on_small, color);
        binding.eventText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }


    /**
     * Every view is set on both branches of each check, because the holder is recycled and must
     * not keep the previous diary's state.
     */
    @Override
    public void bind(ListItem<Diary> listItem) {
        Diary diary = listItem.getData();
        if (listItem.isSelectable()) {
            // The listener is removed first so setChecked does not call toggleSelect for a
            // recycled row; the checked state comes from the fragment's selectedUuids.
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setVisibility(View.VISIBLE);
            binding.checkBox.setChecked(((MainActivity) context).listFragment.selectedUuids.contains(diary.getUuid()));
            binding.checkBox.setOnCheckedChangeListener(checkedListener);
        } else {
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setVisibility(View.GONE);
        }

        // 标题
        if (StringUtils.isEmpty(diary.getTitle())) {
            binding.locationText.setText("");
            binding.locationText.setVisibility(View.GONE);
        } else {
            binding.locationText.setText(SpanUtils.bold(diary.getTitle()));
            binding.locationText.setVisibility(View.VISIBLE);
        }

        // 内容行数
        if (listItem.getNumber() > 0) {
            // A positive number caps the content lines, and setMaxLines is skipped when the cap is
            // unchanged; zero or less means unlimited lines.
            if (listItem.getNumber() != binding.dayText.getMaxLines()) {
                binding.dayText.setMaxLines(listItem.getNumber());
            }
        } else {
            binding.dayText.setMaxLines(Integer.MAX_VALUE);
        }

        // 图片
        if (listItem.hasExtra("images")) {
            binding.footerLayout.setVisibility(View.VISIBLE);
            // Old children are removed so the same three pooled image views can be added again
            // without already having a parent.
            binding.footerLayout.removeAllViews();
            ArrayList<String> images = (ArrayList<String>) listItem.getExtras().get("images");
            // At most three thumbnails are shown. With five images, size is 3 and only the third
            // view gets the bg_more_image overlay; with exactly three images, none gets it.
            int size = Math.min(images.size(), 3);
            for (int i = 0; i < size; i++) {
                String url = images.get(i);
                DiaryListImageView imageView = imageViews.get(i);
                if (i == 2 && images.size() > 3) {
                    imageView.setForeground(ContextCompat.getDrawable(context, R.drawable.bg_more_image));
                } else {
                    imageView.setForeground(null);
                }
                int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the viewer on the full image list, starting at the tapped
                        // position; finalI captures i for the listener.
                        ImageActivity.start(context, images, finalI, false);
                    }
                });
                binding.footerLayout.addView(imageView);
                if (listItem.isShowContent()) {
                    imageView.setData(url);
                } else {
                    // Hidden content shows a lock instead of loading the image.
                    imageView.showLock();
                }
            }
        } else {
            binding.footerLayout.setVisibility(View.GONE);
        }

        // 同步状态
        if (listItem.isSyncEnabled() && !diary.getIsSynced()) {
            // INVISIBLE in the other case keeps the label's space in the layout; its text and
            // visibility are changed again by the isTop and isSameDay checks below.
            binding.tagText.setVisibility(View.VISIBLE);
        } else {
            binding.tagText.setVisibility(View.INVISIBLE);
        }

        if (diary.getIsHidden()) {
            binding.moreIcon.setVisibility(View.VISIBLE);
        } else {
            binding.moreIcon.setVisibility(View.GONE);
        }

        // 位置文本
        if (StringUtils.isEmpty(diary.getCity()) && StringUtils.isEmpty(diary.getAddress())) {
            binding.eventText.setVisibility(View.GONE);
        } else {
            binding.eventText.setVisibility(View.VISIBLE);
        }

        // Reset on every bind because renderMarkdown clears ellipsize for markdown rows.
        binding.dayText.setEllipsize(TextUtils.TruncateAt.END);
        if (listItem.isShowContent()) {
            // dayText
            if (TextUtils.isEmpty(diary.contentChar)) {
                if (TextUtils.isEmpty(diary.getContent())) {
                    binding.dayText.setVisibility(View.GONE);
                } else {
                    if (diary.getContentType() != 1) {
                        binding.dayText.setText(diary.getContent());
                    } else {
                        renderMarkdown(diary);
                    }
                    binding.dayText.setVisibility(View.VISIBLE);
                }
            } else {
                if (diary.getContentType() != 1) {
                    binding.dayText.setText(diary.contentChar);
                } else {
                    renderMarkdown(diary);
                }
                binding.dayText.setVisibility(View.VISIBLE);
            }

            // event
            binding.eventText.setText(StringUtils.defaultIfEmpty(diary.getAddress(), (String) StringUtils.defaultIfEmpty(diary.getCity(), context.getString(R.string.unknown))));
        } else {
            // When content is not to be shown, the body is masked and forced visible, and the
            // location text is masked too.
            binding.dayText.setText("******");
            binding.dayText.setVisibility(View.VISIBLE);
            binding.eventText.setText("***");
        }

        // Pinned rows always show the top label. Otherwise the label reads as unsynced and keeps
        // the visibility chosen by the sync check.
        if (listItem.isTop()) {
            binding.tagText.setText(R.string.top_desc);
            binding.tagText.setVisibility(View.VISIBLE);
        } else {
            binding.tagText.setText(R.string.un_sync);
        }

        // 类型
        if (StringUtils.isEmpty(diary.getType())) {
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.weekText.setText(diary.getType());
            binding.contentLayout.setVisibility(View.VISIBLE);
        }

        // lunarText shows the day of the month, for example 05; timeText shows HH:mm, followed by
        // " · " and the weather when one is set.
        binding.lunarText.setText(DateFormats.formatMillis(diary.getCreateTime(), "dd"));
        if (StringUtils.isEmpty(diary.getWeather())) {
            binding.timeText.setText(
                    DateFormats.formatMillis(diary.getCreateTime(), "HH:mm")
            );
        } else {
            binding.timeText.setText(
                    DateFormats.formatMillis(diary.getCreateTime(), "HH:mm")
                            + " \u00b7 " + diary.getWeather());
        }

        // Entries created before the start of today use the m_y date pattern resource; entries
        // from today or later use m_e.
        boolean isPast = App.todayStartMillis > diary.getCreateTime();
        binding.moodText.setText(
                DateFormats.formatMillis(diary.getCreateTime(), context.getString(isPast ? R.string.m_y : R.string.m_e))
        );
        // The title is 3 sp larger than the body: size 16 gives a 19 sp title. lineSpace is used
        // as a spacing multiplier with no extra spacing.
        binding.locationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, listItem.getSize() + 3);
        binding.dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, listItem.getSize());
        binding.dayText.setLineSpacing(0, listItem.getExtra("lineSpace", Float.class));

        binding.arrowIcon.setImageResource(
                ColorUtils2.getMoodIcon(diary.getM())
        );

        // 自定义字体颜色
        if (!StringUtils.isEmpty(listItem.getText())) {
            // A custom body color from listItem.getText(); applyColors replaces it later when
            // list_bg is true.
            binding.dayText.setTextColor(Color.parseColor(listItem.getText()));
        }

        // The audio marker shows when either a local or a remote audio path exists.
        if (StringUtils.isEmpty(diary.getLocalAudio()) && StringUtils.isEmpty(diary.getAudio())) {
            binding.avatarView.setVisibility(View.GONE);
        } else {
            binding.avatarView.setVisibility(View.VISIBLE);
        }

        // tag
        if (StringUtils.isEmpty(diary.getTag())) {
            binding.flexLayout.setVisibility(View.GONE);
        } else {
            binding.flexLayout.setVisibility(View.VISIBLE);
            // StringUtils.split skips empty tokens, so "a||b|" gives two tags, a and b.
            String[] tags = StringUtils.split(StringUtils.defaultString(diary.getTag()), "|");
            binding.flexLayout.removeAllViews();
            // When applyBg is true, lightBackground is recomputed here from the derived background
            // for valid colors, or from the raw value otherwise; when false, it keeps whatever an
            // earlier bind or applyColors left.
            boolean applyBg = listItem.getExtra("list_bg", Boolean.class);
            String color = diary.getColor();

            boolean colored = ColorUtils2.isColor(color);
            if (applyBg) {
                String bgColor = StringUtils.defaultString(color, "#F8F8F8");
                lightBackground = ColorUtils2.isLight(colored ? ColorUtils2.getBackgroundColor(bgColor) : bgColor)
                        || diary.getBt() == 2 || diary.getBt() == 4;
            }
            int colorInt;
            // 背景和文字都是浅色时，tag使用副标题颜色
            if (ColorUtils2.isLight(ColorUtils2.getBackgroundColor(color))
                    && ColorUtils2.isLight(ColorUtils2.getTextColor(color))) {
                colorInt = ContextCompat.getColor(context, R.color.colorSubTitle);
            } else {
                colorInt = Color.parseColor(ColorUtils2.getTextColor(color));
            }
            for (String tag : tags) {
                TagView tagView = new TagView(context);
                tagView.setText(tag);
                // Tags get a border in the diary's color only for a valid color with list_bg on;
                // otherwise each tag picks its text color from lightBackground.
                if (colored && applyBg) {
                    tagView.setTextColorAndBorder(colorInt);
                } else {
                    tagView.setTextColor(lightBackground);
                }
                binding.flexLayout.addView(tagView);
            }

        }


        // When isSameDay is set, the day number, the date line and the tag label are all hidden.
        if (listItem.getExtra("isSameDay", Boolean.class)) {
            // lunar
            binding.lunarText.setVisibility(View.GONE);
            binding.moodText.setVisibility(View.GONE);
            // 其他的隐藏
            binding.tagText.setVisibility(View.GONE);
        } else {
            binding.lunarText.setVisibility(View.VISIBLE);
            binding.moodText.setVisibility(View.VISIBLE);

            if (binding.tagText.getVisibility() == View.VISIBLE) {
                binding.tagText.setVisibility(View.VISIBLE);
            }
        }
        // Called after every text color has been set, so its palette overrides them.
        applyColors(diary);

        // The animate flag is cleared on the first bind so rebinding the same item does not replay
        // it; the day number fades in and stretches vertically over 700 ms after a 300 ms delay,
        // with an overshoot.
        if (listItem.isAnimate()) {
            listItem.setAnimate(false);

            binding.lunarText.setAlpha(0);
            binding.lunarText.setScaleY(0);

            binding.lunarText.animate()
                    .alpha(1)
                    .scaleY(1)
                    .setDuration(700)
                    .setInterpolator(new OvershootInterpolator())
                    .setStartDelay(300);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.vh_diary;
    }

    /**
     * Creates the binding and three 76 dp image views, inflated against footerLayout without
     * attaching so that bind can add them. It then sets fonts and the row's click handlers, which
     * read the item bound at the moment of the click.
     */
    @Override
    public void initViews() {
        binding = DiaryItemBinding7.bind(getItemView());


        DiaryListImageView imageView2 = (DiaryListImageView) LayoutInflater.from(context).inflate(R.layout.view_image, binding.footerLayout, false);
        DiaryListImageView imageView3 = (DiaryListImageView) LayoutInflater.from(context).inflate(R.layout.view_image, binding.footerLayout, false);
        DiaryListImageView imageView4 = (DiaryListImageView) LayoutInflater.from(context).inflate(R.layout.view_image, binding.footerLayout, false);

        int size = DisplayUtil.dpToPx(context, 76);
        imageView2.setSize(size);
        imageView3.setSize(size);
        imageView4.setSize(size);

        imageViews.add(imageView2);
        imageViews.add(imageView3);
        imageViews.add(imageView4);

        binding.locationText.setTypeface(FontManager.getSelectedFont());
        binding.dayText.setTypeface(FontManager.getCurrentFont());
        binding.lunarText.setTypeface(FontManager.getHelveticaTypeface());
        binding.timeText.setTypeface(FontManager.getDinTypeface());
        binding.moodText.setTypeface(FontManager.getDinTypeface());
        binding.weekText.setTypeface(FontManager.getDinTypeface());
        binding.eventText.setTypeface(FontManager.getDinTypeface());
        binding.tagText.setTypeface(FontManager.getDinTypeface());

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode inside MainActivity, a tap toggles the checkbox and the
                // selection instead of opening the entry.
                if (item.isSelectable() && context instanceof MainActivity) {
                    // de select
                    ((MainActivity) context).listFragment.toggleSelect(item.getData(), !binding.checkBox.isChecked());
                    binding.checkBox.setChecked(!binding.checkBox.isChecked());
                    return;
                }
                // The diary list comes from whichever host activity owns the row; any other host
                // gives an empty list.
                List<Diary> diaries = new ArrayList<>();
                if (context instanceof MainActivity) {
                    diaries = ((MainActivity) context).listFragment.diaries;
                } else if (context instanceof ListActivity) {
                    diaries = ((ListActivity) context).fragment.diaries;
                } else if (context instanceof AddressListActivity) {
                    diaries = ((AddressListActivity) context).addressFragment.diaries;
                }

                ArrayList<String> uuids = new ArrayList<>(diaries.size());
                int index = AppUtils.indexOfDiary(diaries, item.getData());
                // 只保存限定的pos前后n篇
                int interval = 70;
                int base = 0;
                // Keeps up to 70 entries before the tapped one and up to 69 after it. With index
                // 100 of 500, subList(30, 170) gives 140 entries and the new index is 70; with
                // index 10, subList(0, 80) keeps index 10.
                diaries = diaries.subList(Math.max(base, index - interval), Math.min(diaries.size(), index + interval));
                index = AppUtils.indexOfDiary(diaries, item.getData());
                // The loop recomputes index by uuid while collecting the uuids, so the last
                // matching entry decides the position passed on.
                for (int i = 0; i < diaries.size(); i++) {
                    Diary diary = diaries.get(i);
                    if (StringUtils.equals(diary.getUuid(), item.getData().getUuid())) {
                        index = i;
                    }
                    uuids.add(diary.getUuid());
                }
                // Opens the detail screen over the windowed uuids at the tapped position, passing
                // the search extra along.
                DetailActivity.startWithSearch(context, new ArrayList<>(uuids), index, item.getExtra("search", String.class));
            }
        });

        binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // In selection mode the long press is consumed and does nothing.
                if (item.isSelectable() && context instanceof MainActivity) {
                    return true;
                }

                try {
                    // Posts a copy of the diary on the default EventBus; returning true keeps a
                    // click from following the long press.
                    EventBus.getDefault().post(new DiaryCloneEvent(item.getData().clone()));
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }
}
