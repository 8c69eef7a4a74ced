/*
 * Shows one diary as a card in a list. initViews runs once per holder: it sets fonts, inflates
 * four reusable thumbnail views and installs click handlers that read the current `item` only when
 * a click happens. bind must run after initViews, because it relies on `binding`, `preferences`
 * and `imageViews`. bind fills every view from the current ListItem, then applyColors tints text
 * and background from the diary's color. Content type 1 is rendered as markdown off the main
 * thread by loadMarkdown. `item`, `context`, `defaultColor` and `lightBackground` are inherited
 * from ColorViewHolder and shared by all of these methods.
 */
package app.diary.list;

import android.content.SharedPreferences;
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

import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.DateFormats;
import app.util.DisplayUtil;
import app.util.FontManager;
import app.util.SpanUtils;

import org.greenrobot.eventbus.EventBus;

import com.eldaza.day.event.DiaryCloneEvent;
import app.list.ListItem;
import app.databinding.DiaryViewHolderBinding;
import androidx.core.content.ContextCompat;
import io.noties.markwon.Markwon;
import org.apache.commons.lang3.StringUtils;
import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Diary5ViewHolder extends ColorViewHolder<Diary> {

    /**
     * Set in initViews, so it is null until initViews has run.
     */
    private DiaryViewHolderBinding binding;

    private SharedPreferences preferences;

    /**
     * Holds four thumbnail views created once per holder. bind reuses them in order instead of
     * inflating new ones for each row.
     */
    private List<DiaryListImageView> imageViews = new ArrayList<>(4);

    @Override
    public int getLayoutId() {
        return R.layout.vh_diary_5;
    }

    @Override
    public void initViews() {
        preferences = App.getInstance().getPrefs();
        binding = DiaryViewHolderBinding.bind(getItemView());
        binding.textView6.setTypeface(FontManager.getSelectedFont());
        binding.textView2.setTypeface(FontManager.getCurrentFont());
        binding.textView5.setTypeface(FontManager.getDinTypeface());
        binding.textView1.setTypeface(FontManager.getDinTypeface());
        binding.textView3.setTypeface(FontManager.getDinTypeface());
        binding.textView4.setTypeface(FontManager.getDinTypeface());
        binding.textView7.setTypeface(FontManager.getDinTypeface());

        // The views are inflated with attachToRoot false, so they get layout params from
        // linearLayout4 but are only added to it by bind.
        DiaryListImageView imageView1 = (DiaryListImageView) LayoutInflater.from(context).inflate(R.layout.view_image5, binding.linearLayout4, false);
        DiaryListImageView imageView2 = (DiaryListImageView) LayoutInflater.from(context).inflate(R.layout.view_image5, binding.linearLayout4, false);
        DiaryListImageView imageView3 = (DiaryListImageView) LayoutInflater.from(context).inflate(R.layout.view_image5, binding.linearLayout4, false);
        DiaryListImageView imageView4 = (DiaryListImageView) LayoutInflater.from(context).inflate(R.layout.view_image5, binding.linearLayout4, false);
        // Converts 56dp to pixels for the device density, and the same size is used for all four
        // thumbnails.
        int size = DisplayUtil.dpToPx(context, 56F);
        imageView1.setSize(size);
        imageView2.setSize(size);
        imageView3.setSize(size);
        imageView4.setSize(size);
        imageViews.add(imageView1);
        imageViews.add(imageView2);
        imageViews.add(imageView3);
        imageViews.add(imageView4);
        binding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a tap toggles the selection. It hands the inverted checkbox
                // state to the fragment, then flips the checkbox to match.
                if (item.isSelectable() && context instanceof MainActivity) {
                    ((MainActivity) context).listFragment.toggleSelect(item.getData(), !binding.checkBox.isChecked());
                    binding.checkBox.setChecked(!binding.checkBox.isChecked());
                } else {
                    // Starts from an empty list, so a host that is none of the three activities
                    // opens the detail screen with no ids.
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
                    // Limits the ids passed to the detail screen to 70 either side of the tapped
                    // diary. Example: selectIndex 100 in a list of 150 gives from 30 and to 150, a
                    // 120-item window in which the tapped diary sits at index 70. If the diary is
                    // not found, selectIndex is -1 and the window becomes 0 to 69.
                    int from = Math.max(0, selectIndex - 70);
                    int to = Math.min(diaryList.size(), selectIndex + 70);
                    List<Diary> sub = diaryList.subList(from, to);
                    int index = AppUtils.indexOfDiary(sub, item.getData());
                    // The loop collects every uuid in the window. It also sets index to the
                    // position of the last entry whose uuid matches, which overrides the earlier
                    // lookup.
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

        binding.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // In selection mode a long press is consumed and does nothing. Returning true
                // stops the normal click from firing afterwards.
                if (item.isSelectable() && context instanceof MainActivity) {
                    return true;
                }
                try {
                    // Posts a clone of the diary, not the instance the list holds.
                    EventBus.getDefault().post(new DiaryCloneEvent(item.getData().clone()));
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    private void applyTitleColor(int color) {
    }

    @Override
    public void bind(ListItem<Diary> item) {
        Diary diary = item.getData();
        // The title is drawn 1sp larger than the body. Example: a size of 14 gives a 15sp title
        // and a 14sp body.
        binding.textView6.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getSize() + 1);
        binding.textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getSize());
        // Uses the extra as a line-spacing multiplier minus 0.1, so 1.5 becomes 1.4. The
        // "lineSpace" extra must be present, since unboxing a missing Float throws.
        binding.textView2.setLineSpacing(0, item.getExtra("lineSpace", Float.class) - 0.1F);

        binding.textView5.setText(DateFormats.formatMillis(diary.getCreateTime(), "HH:mm"));
        // A positive number caps the body at that many lines, and zero or less removes the cap.
        // setMaxLines is skipped when the value is unchanged.
        if (item.getNumber() > 0) {
            if (item.getNumber() != binding.textView2.getMaxLines()) {
                binding.textView2.setMaxLines(item.getNumber());
            }
        } else {
            binding.textView2.setMaxLines(Integer.MAX_VALUE);
        }

        // The title text is cleared as well as hidden, so a recycled row never keeps the previous
        // diary's title.
        if (StringUtils.isEmpty(diary.getTitle())) {
            binding.textView6.setText("");
            binding.textView6.setVisibility(View.GONE);
        } else {
            binding.textView6.setText(SpanUtils.bold(diary.getTitle()));
            binding.textView6.setVisibility(View.VISIBLE);
        }

        // Ellipsizing is turned back on for every bind because loadMarkdown clears it on this same
        // view.
        binding.textView2.setEllipsize(TextUtils.TruncateAt.END);
        if (item.isShowContent()) {
            // Content type 1 shows the raw text until the rendered markdown replaces it.
            if (diary.getContentType() == 1) {
                binding.textView2.setText(StringUtils.defaultIfEmpty(diary.getContent(), "..."));
                loadMarkdown(diary);
            } else {
                // A prepared contentChar takes priority over the raw content. An empty content is
                // shown as "...".
                if (TextUtils.isEmpty(diary.contentChar)) {
                    binding.textView2.setText(StringUtils.defaultIfEmpty(diary.getContent(), "..."));
                } else {
                    binding.textView2.setText(diary.contentChar);
                }
            }
            // The location line falls back from address to city, and then to an empty string.
            binding.textView3.setText(StringUtils.defaultIfBlank(diary.getAddress(), StringUtils.defaultIfBlank(diary.getCity(), "")));
        } else {
            // Hidden content is replaced by fixed placeholders, and the same applies to the
            // location line.
            binding.textView2.setText("******");
            binding.textView3.setText("***");
        }

        // type
        if (StringUtils.isEmpty(diary.getType())) {
            binding.linearLayout2.setVisibility(View.GONE);
        } else {
            binding.textView1.setText(diary.getType());
            binding.linearLayout2.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(diary.getTag())) {
            binding.flexboxLayout.setVisibility(View.GONE);
        } else {
            binding.flexboxLayout.setVisibility(View.VISIBLE);
            // Tags are stored as one string split on "|". Old TagViews are removed first because
            // the layout is reused between diaries.
            String[] tags = StringUtils.split(StringUtils.defaultString(diary.getTag()), "|");
            binding.flexboxLayout.removeAllViews();
            for (String tag : tags) {
                TagView tv = new TagView(context);
                tv.setText(tag);
                tv.setTextColor(true);
                binding.flexboxLayout.addView(tv);
            }
        }
        // The audio icon appears if either the local or the remote audio reference is non-empty.
        if (StringUtils.isEmpty(diary.getLocalAudio()) && StringUtils.isEmpty(diary.getAudio())) {
            binding.imageView1.setVisibility(View.GONE);
        } else {
            binding.imageView1.setVisibility(View.VISIBLE);
        }

        if (item.isSelectable()) {
            // The listener is removed before setChecked so that restoring the saved state does not
            // call toggleSelect. It is put back afterwards. This branch assumes the context is a
            // MainActivity.
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setVisibility(View.VISIBLE);
            binding.checkBox.setChecked(((MainActivity) context).listFragment.selectedUuids.contains(diary.getUuid()));
            binding.checkBox.setOnCheckedChangeListener(checkListener);
        } else {
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setVisibility(View.GONE);
        }

        // Rows marked top show textView7 and swap the time for a date, for example "3 / 7" in
        // place of "14:05".
        if (item.isTop()) {
            binding.textView7.setVisibility(View.VISIBLE);
            binding.textView5.setText(DateFormats.formatMillis(diary.getCreateTime(), "M / d"));
        } else {
            binding.textView7.setVisibility(View.GONE);
        }

        // 设置同步状态
        if (item.isSyncEnabled() && !diary.getIsSynced()) {
            binding.textView4.setVisibility(View.VISIBLE);
        } else {
            binding.textView4.setVisibility(View.GONE);
        }

        // 设置自定义字体颜色
        if (!StringUtils.isEmpty(item.getText())) {
            // The custom body color is parsed here, but applyColors may set the body color again
            // later in bind.
            binding.textView2.setTextColor(Color.parseColor(item.getText()));
        }

        // 设置图片
        if (item.hasExtra("images")) {

            binding.linearLayout4.setVisibility(View.VISIBLE);
            // The reused thumbnails are detached before being added again, because a view can have
            // only one parent.
            binding.linearLayout4.removeAllViews();

            final ArrayList<String> images = (ArrayList<String>) item.getExtras().get("images");
            // At most four thumbnails are shown. With 6 images, indices 0 to 3 are bound and the
            // fourth gets the bg_more_image foreground.
            int max = Math.min(images.size(), 4);
            for (int i = 0; i < max; i++) {
                // Copied into a final local so the click listener opens the gallery at this
                // thumbnail's position.
                final int index = i;
                String path = images.get(i);
                final DiaryListImageView imageView = imageViews.get(i);
                if (i == 3 && images.size() > 4) {
                    imageView.setForeground(ContextCompat.getDrawable(context, R.drawable.bg_more_image));
                } else {
                    imageView.setForeground(null);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageActivity.start(context, images, index, false);
                    }
                });
                binding.linearLayout4.addView(imageView);
                // When content is hidden the thumbnail shows a lock and the image path is not
                // loaded.
                if (item.isShowContent()) {
                    imageView.setData(path);
                } else {
                    imageView.showLock();
                }
            }
        } else {
            binding.linearLayout4.setVisibility(View.GONE);
        }

        // The saved list background is applied only outside night mode, and only when the key
        // exists.
        if (!preferences.getBoolean("night", false) && preferences.contains("background_color")) {
            binding.linearLayout3.setBackgroundColor(Color.parseColor(preferences.getString("background_color", "#F8F8F8")));
        }

        binding.imageView4.setImageResource(ColorUtils2.getMoodIcon(diary.getM()));

        // Runs last so its text colors override those set earlier in bind.
        applyColors(diary);
    }

    /**
     * Shared by every bind. It reads `item` when the checkbox changes, so it always acts on the
     * diary currently bound.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ((MainActivity) context).listFragment.toggleSelect(item.getData(), isChecked);
        }
    };

    private void applyColors(Diary diary) {
        // The "list_bg" extra must be present, since unboxing it throws if it is missing. When it
        // is false, colors from an earlier bind stay on the recycled views.
        boolean flag = item.getExtra("list_bg", Boolean.class);
        if (!flag) {
            return;
        }
        // A diary with no color uses "#F8F8F8".
        defaultColor = StringUtils.defaultIfEmpty(diary.getColor(), "#F8F8F8");
        boolean isLight = ColorUtils2.isLight(defaultColor);
        if (isLight) {
            // For a light diary color the text color is derived from the value
            // ColorUtils2.getBackgroundColor returns.
            String secondary = ColorUtils2.getBackgroundColor(defaultColor);
            boolean isLightSecondary = ColorUtils2.isColor(secondary) && ColorUtils2.isDark(ColorUtils2.getBackgroundColor(defaultColor));

            int textColor = Color.parseColor(ColorUtils2.getBackgroundColor(defaultColor));
            int secondaryColor = isLightSecondary ? ContextCompat.getColor(context, R.color.colorSubTitle) : textColor;

            // When that derived color is a color that ColorUtils2 reports as dark, the secondary
            // color switches to colorSubTitle and both colors are darkened.
            if (isLightSecondary) {
                secondaryColor = ColorUtils2.darken(secondaryColor);
                textColor = ColorUtils2.darken(textColor);
            }

            binding.textView5.setTextColor(secondaryColor);
            binding.textView1.setTextColor(secondaryColor);
            if (Build.VERSION.SDK_INT >= 21) {
                binding.imageView3.setImageTintList(ColorStateList.valueOf(secondaryColor));
            }
            binding.textView6.setTextColor(textColor);
            binding.textView2.setTextColor(textColor);
            applyTitleColor(secondaryColor);
            // Plain color values are drawn as a ColorDrawable, with "#F8F8F8" shown as pure white.
            // Any other value is handed to ColorUtils2.loadBackground. A parse failure is logged
            // and the previous drawable stays.
            if (ColorUtils2.isColor(secondary)) {
                if (StringUtils.equals(secondary, "#F8F8F8")) {
                    secondary = "#FFFFFF";
                }
                try {
                    binding.imageView2.setImageDrawable(new ColorDrawable(Color.parseColor(secondary)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ColorUtils2.loadBackground(binding.imageView2, secondary);
            }
            binding.imageView2.setVisibility(View.VISIBLE);
        } else {
            if (StringUtils.equals(defaultColor, "#F8F8F8")) {
                defaultColor = "#FFFFFF";
            }
            // lightBackground is also true when getBt() is 2 or 4, whatever the color is.
            lightBackground = ColorUtils2.isLight(defaultColor) || diary.getBt() == 2 || diary.getBt() == 4;
            binding.imageView2.setVisibility(View.VISIBLE);
            // Light backgrounds take the theme text colors, and dark ones take color43 for every
            // text and the icon tint.
            if (lightBackground) {
                int c1 = ContextCompat.getColor(context, R.color.color51);
                int c2 = ContextCompat.getColor(context, R.color.colorText);
                int c3 = ContextCompat.getColor(context, R.color.colorSubTitle);
                binding.textView5.setTextColor(c3);
                binding.textView1.setTextColor(c3);
                if (Build.VERSION.SDK_INT >= 21) {
                    binding.imageView3.setImageTintList(ColorStateList.valueOf(c3));
                }
                binding.textView6.setTextColor(c2);
                binding.textView2.setTextColor(c2);
                applyTitleColor(c3);
            } else {
                int c1 = ContextCompat.getColor(context, R.color.color43);
                binding.textView5.setTextColor(c1);
                binding.textView1.setTextColor(c1);
                if (Build.VERSION.SDK_INT >= 21) {
                    binding.imageView3.setImageTintList(ColorStateList.valueOf(c1));
                }
                binding.textView6.setTextColor(c1);
                binding.textView2.setTextColor(c1);
                applyTitleColor(c1);
            }
            if (ColorUtils2.isColor(defaultColor)) {
                try {
                    binding.imageView2.setImageDrawable(new ColorDrawable(Color.parseColor(defaultColor)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ColorUtils2.loadBackground(binding.imageView2, defaultColor);
            }
        }
    }

    private void loadMarkdown(Diary diary) {
        // The Markwon instance is captured so the worker thread can parse with it and the main
        // thread can apply the result with it.
        final Markwon renderer = AppUtils.buildBasicImageLoader(context);
        // Parsing runs on the io scheduler and results are delivered on the main thread. A parse
        // exception is logged and passed to onError.
        Observable.create(new Action1<Emitter<Spanned>>() {
            @Override
            public void call(Emitter<Spanned> emitter) {
                try {
                    Spanned spanned = renderer.toMarkdown(diary.getContent());
                    emitter.onNext(spanned);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
                emitter.onCompleted();
            }
        }, Emitter.BackpressureMode.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Spanned>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("Diary5VH", "md:" + e.getMessage(), e);
                    }

                    @Override
                    public void onNext(Spanned spanned) {
                        // the holder may have been rebound to another diary while rendering
                        if (diary.getUuid().equals(item.getData().getUuid())) {
                            renderer.setParsedMarkdown(binding.textView2, spanned);
                            // The movement method and ellipsizing are cleared once the rendered
                            // markdown is in place, and bind turns ellipsizing back on for the
                            // next diary.
                            binding.textView2.setMovementMethod(null);
                            binding.textView2.setEllipsize(null);
                        }
                    }
                });
    }

}
