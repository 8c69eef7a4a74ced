/*
 * Fills one timeline row from a Diary list item. initViews runs once per holder: it loads
 * preferences, binds the layout, sets fonts, inflates three reusable image views and installs the
 * click handlers. bind then runs for each item and ends with applyColorTheme. The click handlers
 * read item when the event fires, so they act on whatever diary the row was last bound to.
 * Markdown content is parsed off the main thread by renderMarkdown and applied only if the row
 * still shows the same diary. Selection state lives in MainActivity's listFragment, which is
 * reached through toggleSelect and selectedUuids.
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

import app.constants.MonthNames;
import app.databinding.DiaryTimeLineItemBinding;
import com.eldaza.day.event.DiaryCloneEvent;
import app.list.ListItem;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.DateFormats;
import app.util.DisplayUtil;
import app.util.FontManager;
import app.util.SpanUtils;
import app.util.WeatherIcons;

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

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import androidx.core.content.ContextCompat;
import io.noties.markwon.Markwon;
import org.apache.commons.lang3.StringUtils;
import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/***
 * 日记时间线列表项
 */
public class DiaryTimeLineViewHolder extends ColorViewHolder<Diary> {

    /**
     * Created in initViews from the item view, and every other method dereferences it, so
     * initViews must run before bind or any click.
     */
    private DiaryTimeLineItemBinding binding;

    /**
     * Loaded once in initViews, then read on each bind for the night flag and background_color.
     */
    private SharedPreferences preferences;

    /**
     * A pool of thumbnails inflated once in initViews. Each bind re-adds them to vgImagesContainer
     * instead of inflating new views, and uses at most the first three.
     */
    private List<DiaryListImageView> imageViews = new ArrayList<>(4);

    /**
     * 渲染Markdown
     */
    private void renderMarkdown(final Diary dd) {
        // A new Markwon is built on each call. It parses the content with toMarkdown on an io
        // thread and applies the result with setParsedMarkdown on the main thread.
        final Markwon r = AppUtils.buildBasicImageLoader(context);
        // Emits at most one Spanned, the parsed content of dd. With DROP backpressure, a value the
        // subscriber cannot take is discarded.
        Observable.create(new Action1<Emitter<Spanned>>() {
            @Override
            public void call(Emitter<Spanned> subscriber) {
                // If toMarkdown throws, onError logs through AppLog.debug and tvContent keeps the
                // plain text bind already set.
                try {
                    subscriber.onNext(r.toMarkdown(dd.getContent()));
                } catch (final Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }, Emitter.BackpressureMode.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Spanned>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.debug("DiaryTimeLineVH", "md:" + e.getMessage(), e);
                    }

                    @Override
                    public void onNext(Spanned spanned) {
                        // 视图已绑定到其他日记时不再设置
                        if (!dd.getUuid().equals(item.getData().getUuid())) {
                            // Example: the row is bound to diary A, then scrolled and rebound to
                            // diary B before parsing ends. A's uuid no longer matches, so A's text
                            // is not written over B's row.
                            return;
                        }
                        // Clearing the movement method and ellipsize here undoes the END ellipsize
                        // that bind set before rendering started.
                        r.setParsedMarkdown(binding.tvContent, spanned);
                        binding.tvContent.setMovementMethod(null);
                        binding.tvContent.setEllipsize(null);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // initViews binds DiaryTimeLineItemBinding against the view inflated from this layout.
        return R.layout.vh_diary_time_line;
    }

    @Override
    public void initViews() {

        preferences = App.getInstance().getPrefs();

        binding = DiaryTimeLineItemBinding.bind(getItemView());

        // Title and content take FontManager's selected and current fonts, and the remaining
        // labels share the Din typeface.
        binding.tvTitle.setTypeface(FontManager.getSelectedFont());
        binding.tvContent.setTypeface(FontManager.getCurrentFont());
        binding.tvTime.setTypeface(FontManager.getDinTypeface());
        binding.tvCategory.setTypeface(FontManager.getDinTypeface());
        binding.tvMsg.setTypeface(FontManager.getDinTypeface());
        binding.tvSync.setTypeface(FontManager.getDinTypeface());
        binding.tvTop.setTypeface(FontManager.getDinTypeface());
        binding.tvTime.setTypeface(FontManager.getDinTypeface());
        binding.tvDate.setTypeface(FontManager.getDinTypeface());
        binding.tvMonth.setTypeface(FontManager.getDinTypeface());
        binding.tvDay.setTypeface(FontManager.getDinTypeface());

        // 初始化ImageViews
        DiaryListImageView imageView1 = (DiaryListImageView) LayoutInflater
                .from(context).inflate(R.layout.view_image5, binding.vgImagesContainer,
                        false);
        // The views are inflated with attachToRoot false so nothing is added yet; bind attaches
        // them to vgImagesContainer only when a diary has images.
        DiaryListImageView imageView2 = (DiaryListImageView) LayoutInflater
                .from(context).inflate(R.layout.view_image5, binding.vgImagesContainer,
                        false);
        DiaryListImageView imageView3 = (DiaryListImageView) LayoutInflater
                .from(context).inflate(R.layout.view_image5, binding.vgImagesContainer,
                        false);

        // All three thumbnails get the same size, 56 dp converted to pixels by DisplayUtil.
        int size = DisplayUtil.dpToPx(context, 56);
        imageView1.setSize(size);
        imageView2.setSize(size);
        imageView3.setSize(size);
        imageViews.add(imageView1);
        imageViews.add(imageView2);
        imageViews.add(imageView3);

        // 是否是多选item
        binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In selection mode inside MainActivity, a tap toggles selection instead of
                // opening details. toggleSelect gets the new state first, then cb is flipped.
                // Because bind attached checkedListener when the row is selectable, that flip
                // reports the same state to toggleSelect again.
                if (item.isSelectable() && context instanceof MainActivity) {
                    ((MainActivity) context).listFragment.toggleSelect(item.getData(),
                            !binding.cb.isChecked());
                    binding.cb.setChecked(!binding.cb.isChecked());
                    return;
                }

                // Starts empty and is replaced by the host fragment's diaries when the context is
                // MainActivity, ListActivity or AddressListActivity.
                List<Diary> list = new ArrayList<>();

                if (context instanceof MainActivity) {
                    list = ((MainActivity) context).listFragment.diaries;
                } else if (context instanceof ListActivity) {
                    list = ((ListActivity) context).fragment.diaries;
                } else if (context instanceof AddressListActivity) {
                    list = ((AddressListActivity) context).addressFragment.diaries;
                }
                ArrayList<String> uuids = new ArrayList<>(list.size());

                int index = AppUtils.indexOfDiary(list,
                        item.getData());
                // Only a window of up to 70 entries before and after the tapped diary is passed
                // on. Example: for a list of 500 and index 300, subList(230, 370) gives 140
                // entries; for index 10 it gives subList(0, 80).
                list = list.subList(
                        Math.max(0, index - 70),
                        Math.min(list.size(), index
                                + 70));

                int selectIndex = AppUtils.indexOfDiary(list,
                        item.getData());

                // Collects the window's uuids in order and sets selectIndex to the position whose
                // uuid matches the tapped diary, so DetailActivity opens on that entry. Example:
                // index 300 in a window starting at 230 gives selectIndex 70.
                for (int i = 0; i < list.size(); i++) {
                    Diary d = list.get(i);
                    if (StringUtils.equals(d.getUuid(),
                            item.getData().getUuid())) {
                        selectIndex = i;
                    }
                    uuids.add(d.getUuid());
                }

                // The uuid list is copied into a new ArrayList and sent along with the item's
                // search extra.
                DetailActivity.startWithSearch(context, new ArrayList<>(uuids), selectIndex,
                        item.getExtra("search", String.class));
            }
        });

        binding.root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // In selection mode a long press is consumed and does nothing. Returning true on
                // every path also keeps the ordinary click from firing after a long press.
                if (item.isSelectable() && context instanceof MainActivity) {
                    return true;
                }

                // A clone of the diary is posted as a DiaryCloneEvent on the default EventBus. If
                // clone throws, only the stack trace is printed and no event is posted.
                try {
                    EventBus.getDefault().post(
                            new DiaryCloneEvent(item.getData().clone()));
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

                return true;
            }
        });
    }

    /**
     * 多选事件处理
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        // Reports every checked change of cb to the fragment's selection. bind detaches this
        // listener before setting cb in code, so restoring the saved state is not reported as a
        // change.
        @Override
        public void onCheckedChanged(CompoundButton compoundButton,
                                     boolean isChecked) {
            ((MainActivity) context).listFragment.toggleSelect(item.getData(), isChecked);
        }
    };

    @Override
    public void bind(final ListItem<Diary> item) {

        // Rows are reused, so each branch below sets visibility and text both ways; leaving a case
        // unset would show the previous diary's state. Sizes come from item.getSize(): 16 gives
        // content 16 sp and title 17 sp. The lineSpace extra minus 0.1 becomes the spacing
        // multiplier, so 1.5 gives 1.4.
        final Diary dd = item.getData();

        // 标题大小
        binding.tvTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                item.getSize() + 1);
        // 正文大小
        binding.tvContent.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                item.getSize());

        // 行间距
        binding.tvContent.setLineSpacing(0f,
                item.getExtra("lineSpace", Float.class) - 0.1F);

        // 时间格式
        binding.tvTime.setText(DateFormats.formatMillis(dd.getCreateTime(),
                "HH:mm"));
        binding.tvDate.setText(DateFormats.formatMillis(dd.getCreateTime(),
                "HH:mm"));

        binding.tvTime.setText(DateFormats.formatMillis(dd.getCreateTime(),
                "HH:mm"));
        // tvDay is formatted with the pattern dd.
        binding.tvDay.setText(DateFormats.formatMillis(dd.getCreateTime(),
                "dd"));

        StringBuilder monthStr = new StringBuilder();
        // 早于该时间的日记显示年月
        if (App.todayStartMillis > dd.getCreateTime()) {
            // Entries created before today's start get a smaller month label, formatted with the
            // R.string.yyyy_m pattern. Entries from today get only the month name, at size 10.
            binding.tvMonth.setTextSize(8);

            monthStr.append(DateFormats.formatMillis(dd.getCreateTime(),
                    context.getString(R.string.yyyy_m)));

        } else {
            binding.tvMonth.setTextSize(10);

            // A positive getMonthOfYear() indexes MonthNames.NAMES one-based, so month 3 picks
            // NAMES[2]. Otherwise the month is taken from createTime through a Joda DateTime.
            monthStr.append(dd.getMonthOfYear() > 0 ? MonthNames.NAMES[dd
                    .getMonthOfYear() - 1] : MonthNames.NAMES[new DateTime(
                    dd.getCreateTime()).getMonthOfYear() - 1]);
        }

        binding.tvMonth.setText(monthStr.toString());

        // Exactly one of ivMood, ivWeather and ivDot ends visible. A positive getM() picks the
        // icon from ColorUtils2.getMoodIcon. Otherwise a non-empty weather string picks the
        // weather icon, and failing both the dot is shown.
        if (dd.getM() > 0) {
            binding.ivDot.setVisibility(View.GONE);

            binding.ivMood.setVisibility(View.VISIBLE);
            binding.ivWeather.setVisibility(View.GONE);
            binding.ivMood
                    .setImageResource(ColorUtils2.getMoodIcon(dd.getM()));
        } else {
            binding.ivMood.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(dd.getWeather())) {
                binding.ivWeather.setVisibility(View.VISIBLE);
                binding.ivWeather
                        .setImageResource(WeatherIcons.getWeatherIcon(dd.getWeather()));
                binding.ivDot.setVisibility(View.GONE);
            } else {
                binding.ivWeather.setVisibility(View.GONE);
                binding.ivDot.setVisibility(View.VISIBLE);
            }
        }

        // When the isSameDay extra is true, the day and month labels are hidden.
        if (item.getExtra("isSameDay", Boolean.class)) {
            binding.tvDay.setVisibility(View.GONE);
            binding.tvMonth.setVisibility(View.GONE);
            binding.tvDate.setVisibility(View.VISIBLE);
        } else {
            binding.tvDay.setVisibility(View.VISIBLE);
            binding.tvMonth.setVisibility(View.VISIBLE);
            binding.tvDate.setVisibility(View.GONE);
        }

        binding.tvDate.setVisibility(View.GONE);

        // A positive number caps the content's lines, and setMaxLines is skipped when the cap is
        // unchanged. Zero or a negative number lifts the cap with Integer.MAX_VALUE.
        if (item.getNumber() > 0) {
            if (item.getNumber() != binding.tvContent.getMaxLines()) {
                binding.tvContent.setMaxLines(item.getNumber());
            }
        } else {
            binding.tvContent.setMaxLines(Integer.MAX_VALUE);
        }

        // 标题是否显示
        if (StringUtils.isEmpty(dd.getTitle())) {
            // The title is cleared as well as hidden, so a reused row holds no previous title
            // text.
            binding.tvTitle.setText("");
            binding.tvTitle.setVisibility(View.GONE);
        } else {
            binding.tvTitle.setText(SpanUtils.bold(dd.getTitle()));
            binding.tvTitle.setVisibility(View.VISIBLE);
        }

        // END ellipsize is set again on each bind because renderMarkdown clears it once markdown
        // is applied.
        binding.tvContent.setEllipsize(TextUtils.TruncateAt.END);
        // 预览内容是否显示
        if (item.isShowContent()) {
            // Content type 1 shows the raw content at once and then renders markdown over it
            // asynchronously. Other types prefer contentChar, then content, then three dots when
            // both are empty.
            if (dd.getContentType() == 1) {
                binding.tvContent.setText(StringUtils.defaultIfEmpty(dd.getContent(), "..."));
                renderMarkdown(dd);
            } else {
                binding.tvContent
                        .setText(TextUtils.isEmpty(dd.contentChar) ? StringUtils
                                .defaultIfEmpty(dd.getContent(), "...") : dd.contentChar);
            }

            // Shows the address, falling back to the city, then to an empty string when both are
            // blank.
            binding.tvMsg.setText(StringUtils.defaultIfBlank(dd.getAddress(),
                    StringUtils.defaultIfBlank(dd.getCity(), "")));
        } else {
            // With content hidden, the text is masked, and the thumbnails further down show a lock
            // instead of loading their urls.
            binding.tvContent.setText("******");
            binding.tvMsg.setText("***");
        }

        // 分类
        if (StringUtils.isEmpty(dd.getType())) {
            // llHead holds the category and is hidden when the type is empty.
            binding.llHead.setVisibility(View.GONE);
        } else {
            binding.tvCategory.setText(dd.getType());
            binding.llHead.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(dd.getTag())) {
            binding.llTag.setVisibility(View.GONE);
        } else {
            binding.llTag.setVisibility(View.VISIBLE);
            // Tags are stored joined by |. StringUtils.split drops empty tokens, so a||b gives two
            // TagViews. Earlier tags are removed first because the row is reused.
            String[] tags = StringUtils.split(
                    StringUtils.defaultString(dd.getTag()), "|");

            binding.llTag.removeAllViews();
            for (String tag : tags) {
                TagView tagView = new TagView(context);
                tagView.setText(tag);
                tagView.setTextColor(true);
                binding.llTag.addView(tagView);
            }
        }

        // The audio icon shows when either the local or the remote audio field is non-empty.
        if (StringUtils.isEmpty(dd.getLocalAudio())
                && StringUtils.isEmpty(dd.getAudio())) {
            binding.ivAudio.setVisibility(View.GONE);
        } else {
            binding.ivAudio.setVisibility(View.VISIBLE);
        }

        if (item.isSelectable()) {
            // The listener is removed before setChecked, so restoring the state from selectedUuids
            // does not call toggleSelect; it is reattached afterwards.
            binding.cb.setOnCheckedChangeListener(null);
            binding.cb.setVisibility(View.VISIBLE);
            binding.cb.setChecked(((MainActivity) context).listFragment.selectedUuids
                    .contains(dd.getUuid()));
            binding.cb.setOnCheckedChangeListener(checkedListener);
        } else {
            binding.cb.setOnCheckedChangeListener(null);
            binding.cb.setVisibility(View.GONE);
        }

        // 是否需要置顶或者同步标志
        if (item.isTop()) {
            // Top items also switch tvTime from HH:mm to the M / d pattern.
            binding.tvTop.setVisibility(View.VISIBLE);
            binding.tvTime.setText(DateFormats.formatMillis(dd.getCreateTime(),
                    "M / d"));
        } else {
            binding.tvTop.setVisibility(View.GONE);
        }
        // tvSync shows only when sync is enabled and the diary is not yet synced.
        if (item.isSyncEnabled()) {
            if (!dd.getIsSynced()) {
                binding.tvSync.setVisibility(View.VISIBLE);
            } else {
                binding.tvSync.setVisibility(View.GONE);
            }
        } else {
            binding.tvSync.setVisibility(View.GONE);
        }

        // 文字颜色
        if (!StringUtils.isEmpty(item.getText())) {
            // A non-empty text colour goes through Color.parseColor, which throws
            // IllegalArgumentException on an unparseable value. When the colour is empty, the
            // earlier content colour stays unless applyColorTheme sets one.
            binding.tvContent.setTextColor(Color.parseColor(item.getText()));
        }

        // 图片
        if (item.hasExtra("images")) {
            binding.vgImagesContainer.setVisibility(View.VISIBLE);
            // Detaches the pooled thumbnails added by the previous bind so they can be re-added
            // without a parent.
            binding.vgImagesContainer.removeAllViews();
            final ArrayList<String> urls = (ArrayList<String>) item
                    .getExtras().get("images");

            // At most three urls are shown. When there are more than three, the third slot gets
            // the bg_more_image foreground. Example: 5 urls fill slots 0 to 2 and overlay the
            // third; 2 urls fill slots 0 and 1 with no overlay.
            for (int i = 0, size = Math.min(urls.size(), 3); i < size; i++) {
                final int index = i;
                final String url = urls.get(i);
                DiaryListImageView imageView = imageViews.get(i);
                if (index == 2 && urls.size() > 3) {
                    imageView.setForeground(ContextCompat.getDrawable(context,
                            R.drawable.bg_more_image));
                } else {
                    // Cleared explicitly because a pooled view may still carry the overlay from an
                    // earlier bind.
                    imageView.setForeground(null);
                }

                // A tap opens ImageActivity with the full url list, not only the three shown,
                // starting at this thumbnail's index.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageActivity.start(context,
                                urls, index, false);
                    }
                });
                binding.vgImagesContainer.addView(imageView);
                if (item.isShowContent()) {
                    imageView.setData(url);
                } else {
                    imageView.showLock();
                }
            }
        } else {
            binding.vgImagesContainer.setVisibility(View.GONE);
        }

        // 夜间不显示背景色
        if (!preferences.getBoolean("night", false) && preferences.contains("background_color")) {
            // Outside night mode, a stored background_color paints llTime; when the key is absent,
            // nothing is set.
            binding.llTime.setBackgroundColor(Color.parseColor(preferences.getString("background_color", "#F8F8F8")));
        }

        applyColorTheme(dd);
    }

    /**
     * Runs only when the list_bg extra is true. A colour that ColorUtils2.isColor accepts is
     * themed through its derived background and text colours. Any other value falls to the else
     * branch. Both paths write the defaultColor field, and the else branch also writes
     * lightBackground.
     */
    private void applyColorTheme(Diary entity) {
        // 不是主题模式
        if (!item.getExtra("list_bg", Boolean.class)) {
            return;
        }

        // An empty diary colour falls back to the default string #F8F8F8.
        defaultColor = StringUtils.defaultIfEmpty(entity.getColor(), "#F8F8F8");
        if (ColorUtils2.isColor(defaultColor)) {
            String bgColor = ColorUtils2.getBackgroundColor(defaultColor);
            // Light mode needs both a light background and a dark text colour. In that case the
            // font colour is darkened, and the action colour comes from colorSubTitle, also
            // darkened. Otherwise both use the parsed text colour.
            boolean isLightMode = ColorUtils2.isLight(bgColor)
                    && ColorUtils2.isDark(ColorUtils2.getTextColor(defaultColor));

            int fontColor = Color.parseColor(ColorUtils2.getTextColor(defaultColor));
            int actionColor = fontColor;
            if (isLightMode) {
                actionColor = ContextCompat.getColor(context,
                        R.color.colorSubTitle);
                fontColor = ColorUtils2.darken(fontColor);
                actionColor = ColorUtils2.darken(actionColor);
            }

            binding.tvTime.setTextColor(actionColor);
            binding.tvCategory.setTextColor(actionColor);
            // setImageTintList exists only from API 21, so older devices leave the category icon
            // untinted.
            if (Build.VERSION.SDK_INT >= 21) {
                binding.ivCategory.setImageTintList(ColorStateList.valueOf(actionColor));
            }

            binding.tvTitle.setTextColor(fontColor);
            binding.tvContent.setTextColor(fontColor);

            applyAccentColor(actionColor);

            // 是否设置颜色
            if (ColorUtils2.isColor(bgColor)) {
                try {
                    // A plain background colour is drawn as a ColorDrawable, with #F8F8F8 swapped
                    // for #FFFFFF. A parse failure only prints a stack trace, and non-colour
                    // values go to ColorUtils2.loadBackground.
                    if(StringUtils.equals(bgColor, "#F8F8F8")){
                        bgColor = "#FFFFFF";
                    }
                    binding.ivBg.setImageDrawable(new ColorDrawable(
                            Color.parseColor(bgColor)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ColorUtils2.loadBackground(binding.ivBg, bgColor);
            }

            binding.ivBg.setVisibility(View.VISIBLE);
        } else {
            if(StringUtils.equals(defaultColor, "#F8F8F8")){
                defaultColor = "#FFFFFF";
            }
            // A bt value of 2 or 4 selects the light-mode colours whatever defaultColor is.
            lightBackground = ColorUtils2.isLight(defaultColor) || entity.getBt() == 2 || entity.getBt() == 4;
            binding.ivBg.setVisibility(View.VISIBLE);
            // A light background uses colorText for title and content and colorSubTitle for time
            // and category. Otherwise color43 is used for all four.
            if (lightBackground) {
                ContextCompat.getColor(context, R.color.color51);
                int fontColor = ContextCompat.getColor(context, R.color.colorText);
                int actionColor = ContextCompat.getColor(context, R.color.colorSubTitle);
                binding.tvTime.setTextColor(actionColor);
                binding.tvCategory.setTextColor(actionColor);
                if (Build.VERSION.SDK_INT >= 21) {
                    binding.ivCategory.setImageTintList(ColorStateList.valueOf(actionColor));
                }

                binding.tvTitle.setTextColor(fontColor);
                binding.tvContent.setTextColor(fontColor);

                applyAccentColor(actionColor);
            } else {
                int fontColorActionColor = ContextCompat.getColor(context, R.color.color43);
                binding.tvTime.setTextColor(fontColorActionColor);
                binding.tvCategory.setTextColor(fontColorActionColor);
                if (Build.VERSION.SDK_INT >= 21) {
                    binding.ivCategory.setImageTintList(ColorStateList.valueOf(fontColorActionColor));
                }

                binding.tvTitle.setTextColor(fontColorActionColor);
                binding.tvContent.setTextColor(fontColorActionColor);

                applyAccentColor(fontColorActionColor);
            }

            // 是否设置颜色
            if (ColorUtils2.isColor(defaultColor)) {
                try {
                    binding.ivBg.setImageDrawable(new ColorDrawable(
                            Color.parseColor(defaultColor)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ColorUtils2.loadBackground(binding.ivBg, defaultColor);
            }
        }
    }

    /**
     * Called by applyColorTheme on each themed path with the action colour chosen there.
     */
    private void applyAccentColor(int actionColor){

    }
}
