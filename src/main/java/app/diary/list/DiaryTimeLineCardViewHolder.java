/*
 * Shows one diary as a timeline card: time and date, a mood or weather icon, title and body text,
 * tags, an audio marker, a selection checkbox, up to four image thumbnails, and colors taken from
 * the diary's color. initViews must run before bind, because it creates the binding and the four
 * thumbnail views that bind reuses. Markdown bodies are drawn first as plain text and then
 * replaced by the rendered result, which is parsed on an io thread. A click either toggles
 * selection in the main list fragment or opens the detail screen with a window of nearby diary
 * uuids. A long click posts a cloned diary on the default EventBus.
 */
package app.diary.list;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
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

import app.list.ListItem;
import app.databinding.DiaryCardBinding2;
import com.eldaza.day.event.DiaryCloneEvent;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.DateFormats;
import app.util.DisplayUtil;
import app.util.FontManager;
import app.util.SpanUtils;
import app.util.WeatherIcons;

import org.greenrobot.eventbus.EventBus;
import androidx.core.content.ContextCompat;
import io.noties.markwon.Markwon;
import org.apache.commons.lang3.StringUtils;
import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * applyColors writes the defaultColor and lightBackground fields, which this class uses without
 * declaring them.
 */
public class DiaryTimeLineCardViewHolder extends ColorViewHolder<Diary> {

    /**
     * Set in initViews; bind and every listener read it, so nothing may use the holder before
     * initViews runs.
     */
    private DiaryCardBinding2 binding;

    /**
     * These four views are created once and moved back into the footer on each bind, so at most
     * four thumbnails can ever be shown.
     */
    private List<DiaryListImageView> imageViews = new ArrayList<>(4);

    public DiaryTimeLineCardViewHolder() {
    }

    /**
     * Parses the body on Schedulers.io and applies the result on the main thread. Until then the
     * raw text that bind set stays visible, and it also stays if parsing fails.
     */
    private void loadContent(final Diary diary) {
        Markwon renderer = AppUtils.buildBasicImageLoader(context);
        // A final copy, so the anonymous emitter and subscriber can capture the renderer.
        final Markwon renderer2 = renderer;
        Observable.create(new Action1<Emitter<Spanned>>() {
            @Override
            public void call(Emitter<Spanned> emitter) {
                try {
                    // toMarkdown both parses and renders, so all the heavy work happens on the io
                    // scheduler picked below.
                    emitter.onNext(renderer2.toMarkdown(diary.getContent()));
                } catch (Exception e) {
                    e.printStackTrace();
                    // onError in the subscriber only logs the failure, so the title keeps the
                    // plain content.
                    emitter.onError(e);
                }
                emitter.onCompleted();
            }
        }, Emitter.BackpressureMode.DROP).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Spanned>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppLog.error("DiaryTimeLineCardVH", "md:" + e.getMessage(), e);
            }

            @Override
            public void onNext(Spanned spanned) {
                // The holder may have been rebound to another diary meanwhile
                if (diary.getUuid().equals(item.getData().getUuid())) {
                    // Spans are applied only if the uuid check passes. That check stops a late
                    // result from landing on a recycled card now showing another diary.
                    renderer2.setParsedMarkdown(binding.tvTitle, spanned);
                    // Removes any movement method set while applying, so the text view does not
                    // take touches for link handling.
                    binding.tvTitle.setMovementMethod(null);
                    // Drops the END ellipsize that bind set, so rendered text is clipped at
                    // maxLines with no ellipsis.
                    binding.tvTitle.setEllipsize(null);
                }
            }
        });

    }

    @Override
    public void bind(ListItem<Diary> entry) {

        Diary diary = entry.getData();
        // The title (tvMood) is one sp larger than the body. For example, size 15 gives a 16sp
        // title and a 15sp body.
        binding.tvMood.setTextSize(TypedValue.COMPLEX_UNIT_SP, entry.getSize() + 1);
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, entry.getSize());
        // The multiplier is the "lineSpace" extra minus 0.1, so 1.5 becomes 1.4. The Float is
        // unboxed, so every entry needs this extra.
        binding.tvTitle.setLineSpacing(0, entry.getExtra("lineSpace", Float.class) - 0.1f);

        // Time of day; for top entries it is replaced further down by a month/day label.
        binding.tvLocation.setText(DateFormats.formatMillis(diary.getCreateTime(), "HH:mm"));
        binding.tvDate.setText(DateFormats.formatMillis(diary.getCreateTime(), context.getString(R.string.yyyy_mm_dd_e_line)));

        binding.tvLocation.setText(DateFormats.formatMillis(diary.getCreateTime(), "HH:mm"));

        // Priority is: mood icon when getM() is positive, otherwise the weather stamp when a
        // weather value is set, otherwise the ivBottom placeholder. Exactly one of the three ends
        // up visible.
        if (diary.getM() > 0) {
            binding.ivBottom.setVisibility(View.GONE);
            binding.ivCover.setVisibility(View.VISIBLE);
            binding.ivStamp.setVisibility(View.GONE);
            binding.ivCover.setImageResource(ColorUtils2.getMoodIcon(diary.getM()));
        } else {
            binding.ivCover.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(diary.getWeather())) {
                binding.ivStamp.setVisibility(View.VISIBLE);
                binding.ivStamp.setImageResource(WeatherIcons.getWeatherIcon(diary.getWeather()));
                binding.ivBottom.setVisibility(View.GONE);
            } else {
                binding.ivStamp.setVisibility(View.GONE);
                binding.ivBottom.setVisibility(View.VISIBLE);
            }
        }
        // A positive number caps the title lines and anything else means no limit. Skipping an
        // unchanged value avoids the relayout that setMaxLines requests.
        if (entry.getNumber() > 0) {
            if (entry.getNumber() != binding.tvTitle.getMaxLines()) {
                binding.tvTitle.setMaxLines(entry.getNumber());
            }
        } else {
            binding.tvTitle.setMaxLines(Integer.MAX_VALUE);
        }
        // Diary title
        if (StringUtils.isEmpty(diary.getTitle())) {
            binding.tvMood.setText("");
            binding.tvMood.setVisibility(View.GONE);
        } else {
            binding.tvMood.setText(SpanUtils.bold(diary.getTitle()));
            binding.tvMood.setVisibility(View.VISIBLE);
        }

        // Set again on every bind because loadContent clears it, and a recycled holder would
        // otherwise keep the cleared state.
        binding.tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Hidden entries show asterisks for the body and place, and locked thumbnails in the
        // footer.
        if (entry.isShowContent()) {

            // Content type 1 shows the raw text (or "..." if it is empty) at once, then swaps in
            // the markdown. Other types prefer the prepared contentChar and fall back to the raw
            // content.
            if (diary.getContentType() == 1) {
                binding.tvTitle.setText(StringUtils.defaultIfEmpty(diary.getContent(), "..."));
                loadContent(diary);
            } else if (TextUtils.isEmpty(diary.contentChar)) {
                binding.tvTitle.setText(StringUtils.defaultIfEmpty(diary.getContent(), "..."));
            } else {
                binding.tvTitle.setText(diary.contentChar);
            }
            // Uses the address, then the city, then an empty string; strings of only whitespace
            // count as missing.
            binding.tvWeather.setText(StringUtils.defaultIfBlank(diary.getAddress(), StringUtils.defaultIfBlank(diary.getCity(), "")));
        } else {
            binding.tvTitle.setText("******");
            binding.tvWeather.setText("***");
        }

        // The diary type appears in tvTime, and its container is hidden when the type is empty.
        if (StringUtils.isEmpty(diary.getType())) {
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.tvTime.setText(diary.getType());
            binding.contentLayout.setVisibility(View.VISIBLE);
        }

        // Tags
        if (StringUtils.isEmpty(diary.getTag())) {
            binding.tagLayout.setVisibility(View.GONE);
        } else {
            binding.tagLayout.setVisibility(View.VISIBLE);
            // StringUtils.split treats adjacent separators as one, so "a||b" gives the two tags
            // "a" and "b".
            String[] tags = StringUtils.split(StringUtils.defaultString(diary.getTag()), "|");
            // Cleared first so a recycled holder does not pile up tags from earlier binds.
            binding.tagLayout.removeAllViews();
            for (String tag : tags) {
                TagView hashTagView = new TagView(context);
                hashTagView.setText(tag);
                hashTagView.setTextColor(true);
                binding.tagLayout.addView(hashTagView);
            }
        }

        // The audio marker shows when either a local or a remote audio value is present.
        if (StringUtils.isEmpty(diary.getLocalAudio()) && StringUtils.isEmpty(diary.getAudio())) {
            binding.ivLeft.setVisibility(View.GONE);
        } else {
            binding.ivLeft.setVisibility(View.VISIBLE);
        }


        if (entry.isSelectable()) {
            // The listener is detached before setChecked so that restoring the saved state does
            // not call toggleSelect. It is attached again afterwards. This path casts the context
            // to MainActivity.
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setVisibility(View.VISIBLE);
            binding.checkBox.setChecked(((MainActivity) context).listFragment.selectedUuids.contains(diary.getUuid()));
            binding.checkBox.setOnCheckedChangeListener(checkedListener);
        } else {
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setVisibility(View.GONE);
        }

        // Top entries show tvContent and relabel tvLocation as month/day, for example "3 / 7".
        if (entry.isTop()) {
            binding.tvContent.setVisibility(View.VISIBLE);
            binding.tvLocation.setText(DateFormats.formatMillis(diary.getCreateTime(), "M / d"));
        } else {
            binding.tvContent.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(entry.getText())) {
            // The entry's text value must be a color string that Color.parseColor accepts. When
            // "list_bg" is on, applyColors later replaces this color.
            binding.tvTitle.setTextColor(Color.parseColor(entry.getText()));
        }

        // With six images, four thumbnails are shown and the fourth gets the "more" overlay. Each
        // click opens the full list at that thumbnail's index.
        if (entry.hasExtra("images")) {
            binding.footerLayout.setVisibility(View.VISIBLE);
            // Needed because the same four views are added again on each bind, and a view can have
            // only one parent.
            binding.footerLayout.removeAllViews();
            // Unchecked cast; the "images" extra must hold an ArrayList of strings.
            final ArrayList<String> images = (ArrayList<String>) entry.getExtras().get("images");
            int count = Math.min(images.size(), 4);
            for (int i = 0; i < count; i++) {
                String url = images.get(i);
                final int position = i;
                DiaryListImageView imageView = imageViews.get(i);
                if (i == 3 && images.size() > 4) {
                    imageView.setForeground(ContextCompat.getDrawable(context, R.drawable.bg_more_image));
                } else {
                    imageView.setForeground(null);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageActivity.start(context, images, position, false);
                    }
                });
                binding.footerLayout.addView(imageView);
                // Hidden entries show a lock in place of loading the image.
                if (entry.isShowContent()) {
                    imageView.setData(url);
                } else {
                    imageView.showLock();
                }
            }
        } else {
            binding.footerLayout.setVisibility(View.GONE);
        }

        // Runs last, so its colors override the title color set above.
        applyColors(diary);
    }

    /**
     * Sends user checks to the main list fragment for whichever diary is bound now; it is only
     * attached while the entry is selectable.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            ((MainActivity) context).listFragment.toggleSelect(item.getData(), b);
        }
    };

    /**
     * Does nothing unless the "list_bg" extra is true. A dark diary color (default "#F8F8F8")
     * derives its background and text pair from ColorUtils2. Any other color uses fixed resource
     * colors. Both paths paint ivRight with a plain ColorDrawable for color strings and use
     * loadBackground for any other value.
     */
    private void applyColors(Diary diary) {
        if (!item.getExtra("list_bg", Boolean.class)) {
            return;
        }

        defaultColor = StringUtils.defaultIfEmpty(diary.getColor(), "#F8F8F8");
        boolean bgDarkColor = ColorUtils2.isDark(defaultColor);
        if (bgDarkColor) {
            String colorHex1 = ColorUtils2.getBackgroundColor(defaultColor);
            // When the derived background is dark and the derived text is light, labels switch to
            // colorSubTitle and both colors are darkened.
            boolean transparent = ColorUtils2.isDark(colorHex1) && ColorUtils2.isLight(ColorUtils2.getTextColor(defaultColor));
            int color;
            int textColor1 = color = Color.parseColor(ColorUtils2.getTextColor(defaultColor));
            if (transparent) {
                textColor1 = ContextCompat.getColor(context, R.color.colorSubTitle);
            }
            if (transparent) {
                color = ColorUtils2.darken(color);
                textColor1 = ColorUtils2.darken(textColor1);
            }
            binding.tvLocation.setTextColor(textColor1);
            binding.tvTime.setTextColor(textColor1);
            if (Build.VERSION.SDK_INT >= 21) {
                binding.ivTop.setImageTintList(ColorStateList.valueOf(textColor1));
            }
            binding.tvMood.setTextColor(color);
            binding.tvTitle.setTextColor(color);
            applyTint(textColor1);
            if (ColorUtils2.isColor(colorHex1)) {
                // The default light background is drawn as plain white
                String fillColor = !StringUtils.equals(colorHex1, "#F8F8F8") ? colorHex1 : "#FFFFFF";
                try {
                    // On a parse failure the error is printed and ivRight keeps its previous
                    // drawable.
                    binding.ivRight.setImageDrawable(new ColorDrawable(Color.parseColor(fillColor)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ColorUtils2.loadBackground(binding.ivRight, colorHex1);
            }
            binding.ivRight.setVisibility(View.VISIBLE);
        } else {
            // Same mapping as in the dark branch: the default light color is drawn as white.
            if (StringUtils.equals(defaultColor, "#F8F8F8")) {
                defaultColor = "#FFFFFF";
            }
            // Diaries with bt set to 2 or 4 take this first styling, which uses colorSubTitle for
            // labels and colorText for the title and body.
            lightBackground = ColorUtils2.isDark(defaultColor) || diary.getBt() == 2 || diary.getBt() == 4;
            binding.ivRight.setVisibility(View.VISIBLE);
            if (lightBackground) {
                ContextCompat.getColor(context, R.color.color51);
                int textColor = ContextCompat.getColor(context, R.color.colorText);
                int wColor = ContextCompat.getColor(context, R.color.colorSubTitle);
                binding.tvLocation.setTextColor(wColor);
                binding.tvTime.setTextColor(wColor);
                if (Build.VERSION.SDK_INT >= 21) {
                    binding.ivTop.setImageTintList(ColorStateList.valueOf(wColor));
                }
                binding.tvMood.setTextColor(textColor);
                binding.tvTitle.setTextColor(textColor);
                applyTint(wColor);
            } else {
                // All other cases use color43 for every label, the title and the body.
                int textColor = ContextCompat.getColor(context, R.color.color43);
                binding.tvLocation.setTextColor(textColor);
                binding.tvTime.setTextColor(textColor);
                if (Build.VERSION.SDK_INT >= 21) {
                    binding.ivTop.setImageTintList(ColorStateList.valueOf(textColor));
                }
                binding.tvMood.setTextColor(textColor);
                binding.tvTitle.setTextColor(textColor);
                applyTint(textColor);
            }
            if (ColorUtils2.isColor(defaultColor)) {
                try {
                    binding.ivRight.setImageDrawable(new ColorDrawable(Color.parseColor(defaultColor)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ColorUtils2.loadBackground(binding.ivRight, defaultColor);
            }
        }
    }

    private void applyTint(int color) {
    }


    @Override
    public int getLayoutId() {
        // The layout that initViews binds through DiaryCardBinding2.
        return R.layout.vh_diary_time_line_card;
    }

    @Override
    public void initViews() {
        // Titles use the selected font and the body uses the current font; time, type, place and
        // date labels use the DIN typeface.
        binding = DiaryCardBinding2.bind(getItemView());

        binding.tvMood.setTypeface(FontManager.getSelectedFont());
        binding.tvTitle.setTypeface(FontManager.getCurrentFont());
        binding.tvLocation.setTypeface(FontManager.getDinTypeface());
        binding.tvTime.setTypeface(FontManager.getDinTypeface());
        binding.tvWeather.setTypeface(FontManager.getDinTypeface());
        binding.tvContent.setTypeface(FontManager.getDinTypeface());
        binding.tvLocation.setTypeface(FontManager.getDinTypeface());
        binding.tvDate.setTypeface(FontManager.getDinTypeface());

        // Inflated against footerLayout so they get its layout params, but not attached to it;
        // bind attaches them.
        DiaryListImageView imageView = (DiaryListImageView) LayoutInflater.from(context).inflate(R.layout.view_image5, binding.footerLayout, false);
        DiaryListImageView imageView1 = (DiaryListImageView) LayoutInflater.from(context).inflate(R.layout.view_image5, binding.footerLayout, false);
        DiaryListImageView imageView2 = (DiaryListImageView) LayoutInflater.from(context).inflate(R.layout.view_image5, binding.footerLayout, false);
        DiaryListImageView imageView3 = (DiaryListImageView) LayoutInflater.from(context).inflate(R.layout.view_image5, binding.footerLayout, false);

        // Every thumbnail is a 56dp square, converted to pixels for this display.
        int size = DisplayUtil.dpToPx(context, 56);
        imageView.setSize(size);
        imageView1.setSize(size);
        imageView2.setSize(size);
        imageView3.setSize(size);
        imageViews.add(imageView);
        imageViews.add(imageView1);
        imageViews.add(imageView2);
        imageViews.add(imageView3);

        binding.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In selection mode on the main screen, a tap flips the checkbox and its selection
                // state instead of opening the detail screen.
                if (item.isSelectable() && context instanceof MainActivity) {
                    ((MainActivity) context).listFragment.toggleSelect(item.getData(), !binding.checkBox.isChecked());
                    binding.checkBox.setChecked(!binding.checkBox.isChecked());
                    return;
                }
                // The list comes from whichever host holds the fragment; any other host leaves it
                // empty.
                List<Diary> modelList = new ArrayList<>();
                if (context instanceof MainActivity) {
                    modelList = ((MainActivity) context).listFragment.diaries;
                } else if (context instanceof ListActivity) {
                    CategoryListFragment fragment = ((ListActivity) context).fragment;
                    modelList = fragment.diaries;
                } else if (context instanceof AddressListActivity) {
                    CategoryListFragment fragment = ((AddressListActivity) context).addressFragment;
                    modelList = fragment.diaries;
                }
                ArrayList<String> uuidList = new ArrayList<>(modelList.size());

                // Only pass up to 70 diaries on each side of the clicked one to the detail screen
                int currentIndex = AppUtils.indexOfDiary(modelList, item.getData());
                // The end of the window is exclusive. With 500 diaries and a click at index 300,
                // the window is 230 to 369: 140 uuids, with the clicked one at 70.
                List<Diary> modelList2 = modelList.subList(Math.max(0, currentIndex - 70), Math.min(modelList.size(), currentIndex + 70));
                int i = AppUtils.indexOfDiary(modelList2, item.getData());
                // Recomputes the index by matching uuids inside the window; if uuids repeat, the
                // last match wins.
                for (int i1 = 0; i1 < modelList2.size(); i1++) {
                    Diary diary = modelList2.get(i1);
                    if (StringUtils.equals(diary.getUuid(), item.getData().getUuid())) {
                        i = i1;
                    }
                    uuidList.add(diary.getUuid());
                }
                // Passes the window of uuids, the clicked diary's position in it, and the "search"
                // extra to the detail screen.
                DetailActivity.startWithSearch(context, new ArrayList<>(uuidList), i, item.getExtra("search", String.class));
            }
        });

        binding.card.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // In selection mode the long press is consumed and nothing else happens.
                if (item.isSelectable() && context instanceof MainActivity) {
                    return true;
                }
                try {
                    // Posts a clone, not the bound diary itself. If cloning fails the error is
                    // printed, and the press is still reported as handled.
                    EventBus.getDefault().post(new DiaryCloneEvent(item.getData().clone()));
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

}
