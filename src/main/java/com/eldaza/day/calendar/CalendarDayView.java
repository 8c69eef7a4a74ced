/*
 * Renders one calendar day cell as a FrameLayout around an inflated data-binding layout, drawing a
 * CalendarDayItem in one of four styles chosen by the integer passed to bind. Each style reads the
 * item's title, diaries and dayOfMonth, hides the container when the title is empty, and gives
 * days without diaries a dividerColor background. Days with diaries show a style-specific image or
 * text in place of the title. setTextSize replaces dividerColor, so it only affects cells bound
 * after it runs. getData returns only what bindLabel last stored.
 */
package com.eldaza.day.calendar;

import org.apache.commons.lang3.StringUtils;

import androidx.core.graphics.ColorUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;

import org.apache.commons.collections4.CollectionUtils;

import app.util.ViewUtils;
import app.util.WeatherIcons;
import app.util.ColorUtils2;
import app.util.FontManager;
import app.util.DisplayUtil;

import app.databinding.ItemImageBinding;

import androidx.core.content.ContextCompat;

import app.imageload.ImageLoader;

public class CalendarDayView extends FrameLayout {

    private ItemImageBinding binding;
    /**
     * Written only by bindLabel, so after a bind in any other style it still holds the previous
     * label-style item, or null.
     */
    private CalendarMonthHolder.CalendarDayItem data;
    /**
     * Field initializers run after the FrameLayout super constructor, so getContext() is already
     * set here.
     */
    private int dividerColor = ContextCompat.getColor(getContext(), R.color.colorDivider);

    public CalendarDayView(Context context) {
        super(context);
        initViews();
    }

    public CalendarDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Label style: a day with diaries gets a white title on a color30 background, plus an image
     * when lunarText is non-empty. A day without diaries gets a dividerColor background and a
     * muted or normal title depending on dayOfMonth.
     */
    private void bindLabel(CalendarMonthHolder.CalendarDayItem item) {
        data = item;
        String label = item.title;
        boolean hasData = !CollectionUtils.isEmpty(item.diaries);
        String lunarText = item.lunarText;
        // These flags compare dayOfMonth with the constants 2 and 1 rather than checking a
        // calendar date.
        boolean isSaturday = item.dayOfMonth == 2;
        boolean isToday = item.dayOfMonth == 1;
        // Each style sets its own corner radius (8dp here, 100dp in the others), so switching
        // styles on the same view does not keep the previous shape.
        ViewUtils.roundCornersRadius(binding.getRoot(), DisplayUtil.dpToPx(getContext(), 8));

        binding.title.setText(label);
        binding.subtitle.setVisibility(GONE);
        if (isToday) {
            // Overrides the title just set with the character "今" whenever dayOfMonth is 1, before
            // the empty-title check below, which still tests the original label.
            binding.title.setText("今");
        }


        if (!StringUtils.isEmpty(label)) {
            binding.container.setVisibility(VISIBLE);

            if (hasData) {
                binding.title.setTextColor(Color.WHITE);
                binding.container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color30));
                binding.container.setAlpha(1f);

                if (StringUtils.isEmpty(lunarText)) {
                    binding.image.setVisibility(INVISIBLE);
                } else {

                    // Days outside the current month lose their number and show only the image.
                    if (!item.inCurrentMonth) {
                        binding.title.setText("");
                    }

                    binding.image.setVisibility(VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Clears any tint a mood or weather bind left on this same ImageView, so
                        // the loaded image keeps its own colours.
                        binding.image.setImageTintList(null);
                    }
                    // lunarText is passed to ImageLoader as the image source for this cell.
                    ImageLoader.load(getContext(), lunarText, binding.image, null);
                }
            } else {
                binding.image.setVisibility(INVISIBLE);
                binding.container.setBackgroundColor(dividerColor);
                // Days with dayOfMonth 2 are drawn at half opacity with the subtitle colour; this
                // same branch is repeated in every style.
                if (isSaturday) {
                    binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.colorSubTitle));
                    binding.container.setAlpha(0.5f);
                } else {
                    binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.color30));
                    binding.container.setAlpha(1.0f);
                }
            }

        } else {
            binding.container.setVisibility(INVISIBLE);
        }
    }


    /**
     * Mood style: shows the first positive mood value among the diaries as a tinted icon on a
     * circle background, or the plain day number if none is positive.
     */
    private void bindMood(CalendarMonthHolder.CalendarDayItem item) {
        String label = item.title;
        boolean isSaturday = item.dayOfMonth == 2;
        boolean hasData = !CollectionUtils.isEmpty(item.diaries);
        int mood = 0;
        // The first diary with getM() greater than 0 wins; for moods 0, 3, 5 the result is 3. This
        // loop runs before the hasData check, so it iterates diaries whether or not the list has
        // entries.
        for (Diary diary : item.diaries) {
            if (diary.getM() > 0) {
                mood = diary.getM();
                break;
            }
        }
        ViewUtils.roundCornersRadius(binding.getRoot(), DisplayUtil.dpToPx(getContext(), 100));

        binding.title.setText(label);
        binding.subtitle.setVisibility(GONE);


        if (!StringUtils.isEmpty(label)) {
            binding.container.setVisibility(VISIBLE);

            if (hasData) {
                if (mood > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        binding.image.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorText)));
                    }
                    binding.image.setImageResource(ColorUtils2.getMoodIcon(mood));
                    // The icon replaces the day number, so the title is blanked.
                    binding.title.setText("");
                    binding.image.setVisibility(VISIBLE);
                } else {
                    binding.image.setVisibility(INVISIBLE);
                }
                binding.container.setAlpha(1.0f);
                // Every day with diaries gets the circle drawable, even when no mood icon is
                // shown.
                binding.container.setBackgroundResource(R.drawable.bg_circle);
                binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.colorText));
            } else {
                binding.container.setBackgroundColor(dividerColor);
                binding.image.setVisibility(INVISIBLE);
                if (isSaturday) {
                    binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.colorSubTitle));
                    binding.container.setAlpha(0.5f);
                } else {
                    binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.color30));
                    binding.container.setAlpha(1.0f);
                }
            }
        } else {
            binding.container.setVisibility(INVISIBLE);
        }
    }


    /**
     * Content style: shows the first non-empty diary text as the subtitle in place of the day
     * number, over the theme's contentBg colour. The image is always hidden.
     */
    private void bindContent(CalendarMonthHolder.CalendarDayItem item) {
        String label = item.title;
        boolean isSaturday = item.dayOfMonth == 2;
        boolean hasData = !CollectionUtils.isEmpty(item.diaries);
        String content = "";
        for (Diary diary : item.diaries) {
            if (!StringUtils.isEmpty(diary.getContent())) {
                content = diary.getContent();
                content = StringUtils.prependIfMissing(content, "　　");
                break;
            }
        }
        ViewUtils.roundCornersRadius(binding.getRoot(), DisplayUtil.dpToPx(getContext(), 100));

        binding.title.setText(label);
        binding.subtitle.setVisibility(GONE);


        if (!StringUtils.isEmpty(label)) {
            binding.container.setVisibility(VISIBLE);
            binding.image.setVisibility(INVISIBLE);

            if (hasData) {
                // If every diary text is empty, the day number stays and the subtitle remains
                // hidden from the earlier GONE.
                if (!StringUtils.isEmpty(content)) {
                    binding.title.setText("");
                    binding.subtitle.setText(content);
                    binding.subtitle.setVisibility(VISIBLE);
                }

                binding.container.setBackgroundColor(ViewUtils.getThemeColor(getContext(), R.attr.contentBg));
                binding.container.setAlpha(1.0f);
                binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.colorText));
            } else {
                binding.container.setBackgroundColor(dividerColor);
                binding.image.setVisibility(INVISIBLE);
                if (isSaturday) {
                    binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.colorSubTitle));
                    binding.container.setAlpha(0.5f);
                } else {
                    binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.color30));
                    binding.container.setAlpha(1.0f);
                }
            }
        } else {
            binding.container.setVisibility(INVISIBLE);
        }
    }


    /**
     * Weather style: the first non-empty weather string among the diaries picks an icon through
     * WeatherIcons, tinted with colorText. Otherwise the day number is shown on the contentBg
     * background.
     */
    private void bindWeather(CalendarMonthHolder.CalendarDayItem item) {
        String label = item.title;
        boolean isSaturday = item.dayOfMonth == 2;
        boolean hasData = !CollectionUtils.isEmpty(item.diaries);
        String weather = "";
        for (Diary diary : item.diaries) {
            if (!StringUtils.isEmpty(diary.getWeather())) {
                weather = diary.getWeather();
                break;
            }
        }
        ViewUtils.roundCornersRadius(binding.getRoot(), DisplayUtil.dpToPx(getContext(), 100));

        binding.title.setText(label);
        binding.subtitle.setVisibility(GONE);


        if (!StringUtils.isEmpty(label)) {
            binding.container.setVisibility(VISIBLE);

            if (hasData) {
                if (!StringUtils.isEmpty(weather)) {
                    binding.image.setVisibility(VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        binding.image.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorText)));
                    }
                    // Maps the weather string to a drawable resource ID, which setImageResource
                    // then displays.
                    int icon = WeatherIcons.getWeatherSvgWeatherIcon(weather);
                    binding.image.setImageResource(icon);
                    binding.title.setText("");
                } else {
                    binding.image.setVisibility(INVISIBLE);
                }
                binding.container.setBackgroundColor(ViewUtils.getThemeColor(getContext(), R.attr.contentBg));
                binding.container.setAlpha(1.0f);
                binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.colorText));
            } else {
                binding.container.setBackgroundColor(dividerColor);
                binding.image.setVisibility(INVISIBLE);
                if (isSaturday) {
                    binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.colorSubTitle));
                    binding.container.setAlpha(0.5f);
                } else {
                    binding.title.setTextColor(ContextCompat.getColor(getContext(), R.color.color30));
                    binding.container.setAlpha(1.0f);
                }
            }
        } else {
            binding.container.setVisibility(INVISIBLE);
        }
    }


    /**
     * Style 0 is label, 1 mood, 2 weather, 3 content. Any other value matches no case, so the view
     * keeps whatever the previous bind drew.
     */
    public void bind(CalendarMonthHolder.CalendarDayItem item, int style) {
        switch (style) {
            case 0:
                bindLabel(item);
                break;
            case 1:
                bindMood(item);
                break;
            case 2:
                bindWeather(item);
                break;
            case 3:
                bindContent(item);
                break;
        }
    }

    /**
     * Called from both constructors. It inflates view_calendar_day attached to this view, applies
     * the DIN typeface to both text views and sets an initial 8dp corner radius that later binds
     * overwrite.
     */
    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout
                .view_calendar_day, this, true);
        binding.title.setTypeface(FontManager.getDinTypeface());
        binding.subtitle.setTypeface(FontManager.getDinTypeface());
        ViewUtils.roundCornersRadius(binding.getRoot(), DisplayUtil.dpToPx(getContext(), 8));
    }

    public CalendarMonthHolder.CalendarDayItem getData() {
        return data;
    }

    /**
     * Converts dp to pixels and sets the same margin on all four sides of the container by editing
     * its existing layout params in place.
     */
    public void setMargin(float dp) {
        int value = DisplayUtil.dpToPx(getContext(), dp);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.container.getLayoutParams();
        params.setMargins(value, value, value, value);
    }

    /**
     * Sets the title to a fixed size of 11 and the corner radius to 7dp. It also makes
     * dividerColor the divider colour at alpha 140 out of 255, about 55% opacity. Call it before
     * bind, because days without diaries read dividerColor only when they are bound.
     */
    public void setTextSize(float dp) {
        binding.title.setTextSize(11);
        ViewUtils.roundCornersRadius(binding.getRoot(), DisplayUtil.dpToPx(getContext(), 7));
        dividerColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(getContext(), R.color.colorDivider), 140);

    }
}
