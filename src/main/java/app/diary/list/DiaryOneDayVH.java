/*
 * Binds one Diary into a list row and wires the row's clicks. initViews runs first: it creates the
 * binding, sets fonts, makes four reusable image views and attaches the click listeners. bind then
 * runs for each diary shown, and it resets every view it touches because the holder is recycled.
 * The listeners and checkListener read the inherited item field when they fire, so they act on
 * whichever diary was bound last. Markdown content is parsed off the main thread by renderContent
 * and applied only if the row still shows the same diary.
 */
package app.diary.list;

import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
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

import app.list.ListItem;
import app.databinding.DiaryOneDayBinding;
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

public class DiaryOneDayVH extends ColorViewHolder<Diary> {

    private DiaryOneDayBinding binding;

    /**
     * Four image views are inflated once in initViews and reused by index in bind, which reads at
     * most the first four.
     */
    private List<DiaryListImageView> imageViews = new ArrayList<>(3);

    @Override
    public void bind(ListItem<Diary> item) {
        Diary diary = item.getData();
        // Titles run one sp larger than content: a size of 15 gives 16sp titles and 15sp content.
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getSize() + 1);
        binding.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getSize());
        // The line spacing multiplier is the lineSpace extra minus 0.1, so 1.3 becomes 1.2.
        binding.contentText.setLineSpacing(0, item.getExtra("lineSpace", Float.class) - 0.1f);

        // Shows 24-hour time; it is replaced by a month/day date further down when the item is
        // top.
        binding.timeText.setText(DateFormats.formatMillis(diary.getCreateTime(), "HH:mm"));

        int mood = diary.getM();
        // Only one leading icon shows: a positive mood wins, then a non-empty weather string, and
        // otherwise the plain dot.
        if (mood > 0) {
            binding.dotIcon.setVisibility(View.GONE);
            binding.moodIcon.setVisibility(View.VISIBLE);
            binding.weatherIcon.setVisibility(View.GONE);
            binding.moodIcon.setImageResource(ColorUtils2.getMoodIcon(mood));
        } else {
            binding.moodIcon.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(diary.getWeather())) {
                binding.weatherIcon.setVisibility(View.VISIBLE);
                binding.weatherIcon.setImageResource(WeatherIcons.getWeatherSvgWeatherIcon(diary.getWeather()));
                binding.dotIcon.setVisibility(View.GONE);
            } else {
                binding.weatherIcon.setVisibility(View.GONE);
                binding.dotIcon.setVisibility(View.VISIBLE);
            }
        }


        // A positive number caps the content lines, and setMaxLines is called only when the cap
        // changes. Zero or a negative number lifts the cap to Integer.MAX_VALUE.
        if (item.getNumber() > 0) {
            if (item.getNumber() != binding.contentText.getMaxLines()) {
                binding.contentText.setMaxLines(item.getNumber());
            }
        } else {
            binding.contentText.setMaxLines(Integer.MAX_VALUE);
        }

        if (StringUtils.isEmpty(diary.getTitle())) {
            binding.titleText.setText("");
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setText(SpanUtils.bold(diary.getTitle()));
            binding.titleText.setVisibility(View.VISIBLE);
        }
        // Restored on every bind because renderContent clears ellipsize on this same view, and a
        // recycled holder would otherwise show no ellipsis.
        binding.contentText.setEllipsize(TextUtils.TruncateAt.END);
        CharSequence charSequence;
        if (item.isShowContent()) {
            // Content type 1 is shown raw first, or "..." when empty, and renderContent later
            // swaps in the parsed markdown once it is ready.
            if (diary.getContentType() == 1) {
                binding.contentText.setText(StringUtils.defaultIfEmpty(diary.getContent(), "..."));
                renderContent(diary);
            } else {
                // Other types prefer the prepared contentChar and fall back to the raw content, or
                // to "..." when that is empty too.
                if (TextUtils.isEmpty(diary.contentChar)) {
                    charSequence = StringUtils.defaultIfEmpty(diary.getContent(), "...");
                } else {
                    charSequence = diary.contentChar;
                }
                binding.contentText.setText(charSequence);
            }
            // Address wins, then city, else an empty string. defaultIfBlank treats whitespace-only
            // text as absent, so an address of "  " falls through to the city.
            charSequence = StringUtils.defaultIfBlank(diary.getAddress(), StringUtils.defaultIfBlank(diary.getCity(), ""));
            binding.msgText.setText(charSequence);
        } else {
            // Hidden content is masked with fixed asterisks, and the images further down show a
            // lock instead of their pictures.
            binding.contentText.setText("******");
            binding.msgText.setText("***");
        }


        if (StringUtils.isEmpty(diary.getType())) {
            binding.headLayout.setVisibility(View.GONE);
        } else {
            binding.categoryText.setText(diary.getType());
            binding.headLayout.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(diary.getTag())) {
            binding.tagLayout.setVisibility(View.GONE);
        } else {
            binding.tagLayout.setVisibility(View.VISIBLE);
            // StringUtils.split drops empty tokens, so "a||b" yields two tags. The old TagViews
            // are removed first because the layout is reused.
            String[] tags = StringUtils.split(StringUtils.defaultString(diary.getTag()), "|");
            binding.tagLayout.removeAllViews();
            for (String tag : tags) {
                TagView tagView = new TagView(context);
                tagView.setText(tag);
                tagView.setTextColor(true);
                binding.tagLayout.addView(tagView);
            }
        }

        // A local or a remote audio path, either one, is enough to show the icon.
        if (StringUtils.isEmpty(diary.getLocalAudio()) && StringUtils.isEmpty(diary.getAudio())) {
            binding.audioIcon.setVisibility(View.GONE);
        } else {
            binding.audioIcon.setVisibility(View.VISIBLE);
        }

        if (item.isSelectable()) {
            // The listener is removed before setChecked so that restoring the saved selection from
            // selectedUuids does not call toggleSelect; it is attached again afterwards. The cast
            // requires a MainActivity context whenever the item is selectable.
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setVisibility(View.VISIBLE);
            binding.checkBox.setChecked(((MainActivity) context).listFragment.selectedUuids.contains(diary.getUuid()));
            binding.checkBox.setOnCheckedChangeListener(checkListener);
        } else {
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setVisibility(View.GONE);
        }


        if (item.isTop()) {
            binding.topText.setVisibility(View.VISIBLE);
            binding.timeText.setText(DateFormats.formatMillis(diary.getCreateTime(), "M / d"));
        } else {
            binding.topText.setVisibility(View.GONE);
        }


        // Shown only when sync is enabled and this diary is not yet synced.
        if (item.isSyncEnabled() && !diary.getIsSynced()) {
            binding.syncText.setVisibility(View.VISIBLE);
        } else {
            binding.syncText.setVisibility(View.GONE);
        }


        if (!StringUtils.isEmpty(item.getText())) {
            Log.d("DiaryOneDayVH", "onBindData: "+item.getText());
            // item.getText() holds a color string for the content; Color.parseColor throws
            // IllegalArgumentException for text it cannot parse.
            binding.contentText.setTextColor(Color.parseColor(item.getText()));
        }


        if (item.hasExtra("images")) {
            binding.imagesContainer.setVisibility(View.VISIBLE);
            // The same four image views are reused on every bind, so they are detached here first;
            // Android throws when a view that still has a parent is added.
            binding.imagesContainer.removeAllViews();
            final ArrayList images = (ArrayList) item.getExtras().get("images");
            // At most four thumbnails show. With 6 images, indexes 0 to 3 are shown and index 3
            // gets the more-images overlay; with exactly 4 images, none gets it.
            int min = Math.min(images.size(), 4);
            for (int i = 0; i < min; i++) {
                String urlString = (String) images.get(i);
                final DiaryListImageView imageView = imageViews.get(i);
                if (i == 3 && images.size() > 4) {
                    imageView.setForeground(ContextCompat.getDrawable(context, R.drawable.bg_more_image));
                } else {
                    imageView.setForeground(null);
                }
                // The loop variable is copied into a final local so the click opens ImageActivity
                // at this thumbnail's index within the full image list.
                final int index = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageActivity.start(context, images, index, false);
                    }
                });
                binding.imagesContainer.addView(imageView);
                if (item.isShowContent()) {
                    imageView.setData(urlString);

                } else {
                    imageView.showLock();
                }
            }

        } else {
            binding.imagesContainer.setVisibility(View.GONE);
        }

        // The custom time-column color applies only outside night mode, and only when a
        // background_color preference has been stored.
        if (!App.getInstance().getPrefs().getBoolean("night", false)
                && App.getInstance().getPrefs().contains("background_color")) {
            binding.timeLayout.setBackgroundColor(Color.parseColor(App.getInstance().getPrefs().getString("background_color", "#F8F8F8")));
        }

        binding.moodIcon.setImageResource(ColorUtils2.getMoodIcon(diary.getM()));
    }

    @Override
    public void initViews() {
        binding = DiaryOneDayBinding.bind(getItemView());
        binding.titleText.setTypeface(FontManager.getSelectedFont());
        binding.contentText.setTypeface(FontManager.getCurrentFont());
        binding.timeText.setTypeface(FontManager.getDinTypeface());
        binding.categoryText.setTypeface(FontManager.getDinTypeface());
        binding.msgText.setTypeface(FontManager.getDinTypeface());
        binding.syncText.setTypeface(FontManager.getDinTypeface());
        binding.topText.setTypeface(FontManager.getDinTypeface());

        // Inflated with attachToRoot false so that bind decides which of them join
        // imagesContainer; each is sized to 56dp converted to pixels.
        DiaryListImageView imageView1 = (DiaryListImageView) LayoutInflater.from(context).inflate(R.layout.view_image5, binding.imagesContainer, false);
        DiaryListImageView imageView2 = (DiaryListImageView) LayoutInflater.from(context).inflate(R.layout.view_image5, binding.imagesContainer, false);
        DiaryListImageView imageView3 = (DiaryListImageView) LayoutInflater.from(context).inflate(R.layout.view_image5, binding.imagesContainer, false);
        DiaryListImageView imageView4 = (DiaryListImageView) LayoutInflater.from(context).inflate(R.layout.view_image5, binding.imagesContainer, false);
        int pixelSize = DisplayUtil.dpToPx(context, 56);
        imageView1.setSize(pixelSize);
        imageView2.setSize(pixelSize);
        imageView3.setSize(pixelSize);
        imageView4.setSize(pixelSize);
        imageViews.add(imageView1);
        imageViews.add(imageView2);
        imageViews.add(imageView3);
        imageViews.add(imageView4);

        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode the click selects with the opposite of the current check
                // state, then flips the checkbox to match.
                if (item.isSelectable() && context instanceof MainActivity) {
                    ((MainActivity) context).listFragment.toggleSelect(item.getData(), !binding.checkBox.isChecked());
                    binding.checkBox.setChecked(!binding.checkBox.isChecked());
                } else {

                    // Otherwise the diary list comes from whichever host activity is showing the
                    // row; any other host leaves it empty.
                    List<Diary> diaries = new ArrayList<>();
                    // find index
                    if (context instanceof MainActivity) {
                        diaries = ((MainActivity) context).listFragment.diaries;
                    } else if (context instanceof ListActivity) {
                        CategoryListFragment cf = ((ListActivity) context).fragment;
                        diaries = cf.diaries;
                    } else if (context instanceof AddressListActivity) {
                        CategoryListFragment cf = ((AddressListActivity) context).addressFragment;
                        diaries = cf.diaries;
                    }

                    ArrayList<String> uuids = new ArrayList<>(diaries.size());
                    // Passes on a window of up to 70 diaries before the tapped one and 69 after
                    // it. With i = 100 in 300 diaries, the window spans indexes 30 to 169 and the
                    // tapped diary sits at 70.
                    int i = AppUtils.indexOfDiary(diaries, item.getData());

                    // find position
                    List<Diary> subList = diaries.subList(Math.max(0, i - 70), Math.min(diaries.size(), i + 70));
                    // The loop overrides this starting value with the index whose uuid matches,
                    // while collecting every uuid in the window for DetailActivity.
                    int position = AppUtils.indexOfDiary(subList, item.getData());
                    int j = 0;
                    Diary diary;
                    for (; j < subList.size(); j++) {
                        diary = subList.get(j);
                        if (StringUtils.equals(diary.getUuid(), item.getData().getUuid())) {
                            position = j;
                        }
                        uuids.add(diary.getUuid());
                    }

                    DetailActivity.startWithSearch(context, new ArrayList<>(uuids), position, item.getExtra("search", String.class));
                }
            }
        });

        binding.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Outside selection mode a long press posts a clone of the diary on the default
                // EventBus. Both branches return true, which consumes the press so no click
                // follows.
                if (!item.isSelectable() || !(context instanceof MainActivity)) {
                    try {
                        EventBus.getDefault().post(new DiaryCloneEvent(item.getData().clone()));
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();

                    }
                    return true;
                } else {
                    return true;
                }
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.vh_diary_one_day;
    }

    private void renderContent(Diary data) {
        // content
        Markwon markdownRenderer = AppUtils.buildBasicImageLoader(context);
        // Parsing runs on the io scheduler, and the result is delivered on the main thread, where
        // the views may be touched.
        Observable.create(new Action1<Emitter<Spanned>>() {
            @Override
            public void call(Emitter<Spanned> emitter) {
                try {
                    emitter.onNext(markdownRenderer.toMarkdown(data.getContent()));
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
                        // The holder may have been rebound to another diary while parsing ran, so
                        // the result is applied only if the current item still has the uuid
                        // captured at bind time.
                        if (data.getUuid().equals(item.getData().getUuid())) {
                            markdownRenderer.setParsedMarkdown(binding.contentText, spanned);
                            binding.contentText.setMovementMethod(null);
                            // Ellipsize is cleared for rendered markdown; bind sets it back to END
                            // on the next bind.
                            binding.contentText.setEllipsize(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A parse failure is only logged, and the raw text set in bind stays
                        // visible.
                        AppLog.error("DiaryOneDayVH", "md:" + e.getMessage(), e);
                    }
                });
    }

    /**
     * Set when the holder is built and attached in bind only for selectable rows. It forwards each
     * check change for the currently bound diary and needs a MainActivity context.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton v, boolean isChecked) {
            ((MainActivity) context).listFragment.toggleSelect(item.getData(), isChecked);
        }
    };

}
