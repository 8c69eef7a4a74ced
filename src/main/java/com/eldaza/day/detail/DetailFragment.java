/*
 * Shows a single diary entry. bindDiary copies the current Diary into the data-bound layout,
 * choosing which rows, tags, audio controls and image views appear, and applies font size, line
 * spacing and colours from default shared preferences. The diary is loaded by uuid in
 * onViewCreated, restored from saved state in onViewStateRestored, or reloaded by id in the event
 * handlers, and each of these paths ends in bindDiary. Category moves and lock toggles save
 * through the injected DiaryRepository and rebind from the returned copy. Deletion finishes the
 * host activity. Each of these three posts a RefreshEvent. The binding is created in onCreateView
 * and the preferences, adapter and image loader in onViewCreated, so bindDiary must not run before
 * both.
 */
package com.eldaza.day.detail;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.h.k_2;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.base.BaseFragment;
import com.eldaza.day.event.CategoriesUpdatedEvent;
import com.eldaza.day.event.ClickImageEvent;
import com.eldaza.day.event.RefreshEvent;
import com.eldaza.day.event.SyncSuccessEvent;
import com.eldaza.day.data.DiaryRepository;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.databinding.DetailFragmentBinding;
import com.eldaza.day.export.PdfActivity;
import com.eldaza.day.extra.recycler.HolderFactory;
import com.eldaza.day.extra.recycler.ItemData;
import com.eldaza.day.extra.recycler.ItemDataFactory;
import com.eldaza.day.extra.recycler.MultiTypeAdapter;
import com.eldaza.day.image.ImageActivity;
import com.eldaza.day.record.RecordActivity;
import com.eldaza.day.setting.font.FontSizeActivity;
import com.eldaza.day.tag.TagView;
import com.eldaza.day.util.DisplayUtils;
import com.eldaza.day.util.LogUtil;
import com.eldaza.day.view.GridSpacingItemDecoration;
import com.eldaza.day.view.ImageHolder;
import com.eldaza.day.view.audio.AudioPlayView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import k.a.a.b.n;
import k.a.a.f_2;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DetailFragment extends BaseFragment{


    /**
     * Created in onCreateView; every view access goes through it, so any method that touches it
     * needs the view to exist.
     */
    private DetailFragmentBinding binding;
    private k_2.a_2<DetailFragment> fragmentRef;
    /**
     * Grid adapter created in onViewCreated; bindDiary replaces its whole item list on every call.
     */
    private MultiTypeAdapter imageAdapter;
    /**
     * Diary currently on screen. It stays null until a load or restore completes, and most public
     * methods dereference it without a check.
     */
    private Diary diary;
    /**
     * Built in onViewCreated and passed into content rendering in bindDiary for entries whose
     * content type is 1, so it must exist before the first bind.
     */
    private f_2 imageLoader;
    /**
     * Default shared preferences, assigned in onViewCreated before any load; bindDiary reads its
     * display toggles and colours.
     */
    private SharedPreferences preferences;
    /**
     * Set through setDiaryUuid; when non-empty, onViewCreated loads the diary with this uuid.
     */
    private String diaryUuid;

    /**
     * Filled by DetailFragmentMembersInjector; setDataManager can also replace it.
     */
    @Inject DiaryRepository dataManager;

    public DetailFragment() {
    }

    /**
     * The arguments bundle stays empty; the diary to show is supplied afterwards through
     * setDiaryUuid.
     */
    public static DetailFragment newInstance() {
        Bundle args = new Bundle();

        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds every view from diary each time it is called, so it can run again after any reload
     * or save. It requires diary, binding, preferences and imageAdapter to be set.
     */
    private void bindDiary() {
        LogUtil.logInfo("DetailFragment", "diary: " + diary.getUuid());

        // Component injection runs on every bind, not only once per fragment.
        getApp().getComponent().inject(this);

        // Day of month as two digits, for example a creation time on the 5th shows "05".
        binding.dayText.setText(DateFormatUtils.format(diary.getCreateTime(), "dd"));
        binding.dateText.setText(DateFormatUtils.format(diary.getCreateTime(), getString(R.string.yyyy_m_e)));
        // An empty title hides the row entirely so no blank line is left above the content.
        if (StringUtils.isEmpty(diary.getTitle())) {
            binding.titleText.setText("");
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setText(diary.getTitle());
            binding.titleText.setVisibility(View.VISIBLE);
        }

        // Empty content swaps the text view for the placeholder view; a non-empty entry reverses
        // this, which matters when a rebind follows an edit.
        if (StringUtils.isEmpty(diary.getContent())) {
            binding.contentText.setVisibility(View.GONE);
            binding.emptyContentView.setVisibility(View.VISIBLE);
        } else {
            binding.contentText.setVisibility(View.VISIBLE);
            binding.emptyContentView.setVisibility(View.GONE);
            // Content type 1 is rendered through the image loader into a styled CharSequence and
            // applied to the view. Any other type is set as plain text.
            if (diary.getContentType() == 1) {
                CharSequence spanned = k.a.a.d_2.a(imageLoader, diary.getContent());
                k.a.a.d_2.a(binding.contentText, spanned);
            } else {
                binding.contentText.setText(StringUtils.defaultIfEmpty(diary.getContent(), "..."));
            }
        }

        // The address row hides only when both city and address are empty. With a city but no
        // address, it still shows the unknown string set further down.
        if (StringUtils.isEmpty(diary.getCity()) && StringUtils.isEmpty(diary.getAddress())) {
            binding.addressText.setVisibility(View.GONE);
        } else {
            binding.addressText.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(diary.getWeather())) {
            binding.weatherText.setVisibility(View.GONE);
        } else {
            binding.weatherText.setVisibility(View.VISIBLE);
        }

        binding.timeText.setText(DateFormatUtils.format(diary.getCreateTime(), "HH:mm:ss"));

        // A category name shows the row and makes a tap open the move dialog; no category hides
        // the row.
        if (!StringUtils.isEmpty(diary.getType())) {
            binding.categoryText.setText(String.format(Locale.getDefault(), "%s", diary.getType()));
            binding.categoryLayout.setVisibility(View.VISIBLE);
            binding.categoryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMoveDialog();
                }
            });
        } else {
            binding.categoryLayout.setVisibility(View.GONE);
        }

        binding.addressText.setText(StringUtils.defaultIfEmpty(diary.getAddress(), getString(R.string.unknown)));
        // Weather falls back to the unknown string. Example: weather "Sunny" with temperature
        // "20°" gives "Sunny · 20°", and an empty temperature drops the separator.
        binding.weatherText.setText(StringUtils.defaultIfEmpty(diary.getWeather(), getString(R.string.unknown))
                + (StringUtils.isEmpty(diary.getTemperature()) ? "" : " · " + diary.getTemperature()));

        // The device and word-count rows each default to shown when their preference key has never
        // been written.
        if (preferences.getBoolean("device_check", true)) {
            if (StringUtils.isEmpty(diary.getDevice())) {
                binding.deviceText.setVisibility(View.GONE);
            } else {
                binding.deviceText.setText(diary.getDevice());
                binding.deviceText.setVisibility(View.VISIBLE);
            }
        } else {
            binding.deviceText.setVisibility(View.GONE);
        }

        if (preferences.getBoolean("count_check", true)) {
            if (StringUtils.isEmpty(diary.getContent())) {
                binding.wordCountText.setVisibility(View.GONE);
            } else {
                // The count is the content string's length in chars, for example "hello world"
                // gives 11.
                binding.wordCountText.setText(getString(R.string.num_word, diary.getContent().length()));
                binding.wordCountText.setVisibility(View.VISIBLE);
            }
        } else {
            binding.wordCountText.setVisibility(View.GONE);
        }

        // Hidden diaries show the lock icon and others the unlock icon; onCreateOptionsMenu reads
        // the same flag for the menu title.
        if (diary.getIsHidden()) {
            binding.unlockIcon.setVisibility(View.GONE);
            binding.lockIcon.setVisibility(View.VISIBLE);
        } else {
            binding.unlockIcon.setVisibility(View.VISIBLE);
            binding.lockIcon.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(diary.getTag())) {
            binding.tagLayout.setVisibility(View.GONE);
        } else {
            binding.tagLayout.setVisibility(View.VISIBLE);
            // Tags are stored as one pipe-separated string. split drops empty tokens, so "a||b"
            // yields two tags, "a" and "b".
            final String[] tags = StringUtils.split(StringUtils.defaultString(diary.getTag()),"|");

            // Old tag views are cleared first because bindDiary runs again after every reload, and
            // would otherwise append duplicates.
            binding.tagContainer.removeAllViews();
            // Tag padding is 6dp horizontal by 4dp vertical, converted to pixels for the current
            // screen density.
            int horizontalPadding = (int) DisplayUtils.dpToPx(getActivity(), 6f);
            int verticalPadding = (int) DisplayUtils.dpToPx(getActivity(), 4f);
            for (String tag : tags) {
                TagView tagView = new TagView(getActivity());
                tagView.setTextSize(12);
                tagView.setContentPadding(horizontalPadding, verticalPadding);
                tagView.setText(tag);
                binding.tagContainer.addView(tagView);
            }
        }

        // Font size, line spacing and colours come from the default preferences; size defaults to
        // 16sp when unset.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        int fontSize = sp.getInt("key_font_size", 16);
        binding.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        String fontColor = "";
        // night
        if (sp.getBoolean("night", false)) {
            fontColor = sp.getString("key_font_color_night", "");
        } else {
            fontColor = sp.getString("key_font_color", "");
            if (sp.contains("background_color")) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot read, so
                // stored colours must be valid colour strings such as "#F8F8F8".
                binding.contentLayout.setBackgroundColor(Color.parseColor(sp.getString("background_color", "#F8F8F8")));
            }
        }
        // Line spacing multiplier, default 1.2, applied with no extra fixed spacing.
        float p = sp.getFloat("key_font_line", 1.2f);
        binding.contentText.setLineSpacing(0, p);

        // An empty colour preference leaves the text colour unchanged.
        if (!StringUtils.isEmpty(fontColor)) {
            binding.contentText.setTextColor(Color.parseColor(fontColor));
        }

        // init audio
        if (StringUtils.isEmpty(diary.getLocalAudio()) && StringUtils.isEmpty(diary.getAudio())) {
            binding.audioPlayView.setVisibility(View.GONE);
        } else {
            binding.audioPlayView.setVisibility(View.VISIBLE);
            // Reset before configuring, since the same view is reused across rebinds.
            binding.audioPlayView.reset();
            // check is online or not
            if (!StringUtils.isEmpty(diary.getAudio())) {
                // is online
                String audioPath = diary.getAudio();
                String fileName = FilenameUtils.getName(audioPath);
                // Remote audio is cached under files/audio by the last path segment, so
                // ".../x/rec1.m4a" maps to files/audio/rec1.m4a. Two URLs ending in the same name
                // share one file.
                final File audioFile = new File(getContext().getFilesDir() + File.separator + "audio", fileName);
                // find locally ?
                if (audioFile.exists()) {
                    binding.audioPlayView.setAudioFile(audioFile);
                    binding.audioPlayView.setDownloadVisible(false);
                    binding.audioPlayView.setPlayEnabled(true);
                } else {
                    binding.audioPlayView.setDownloadVisible(true);
                    binding.audioPlayView.setPlayEnabled(false);
                }

                // The next action downloads into audioFile, the same path checked above, so the
                // next bind finds it cached; the previous action is ignored.
                binding.audioPlayView.setOnListener(new AudioPlayView.PlayListener() {
                    @Override
                    public void onPrevious() {

                    }

                    @Override
                    public void onNext() {
                        // download
                        binding.audioPlayView.download(diary.getAudio(), audioFile);
                    }
                });

            } else {
                // A local-only recording is played straight from its stored path, with no download
                // step.
                binding.audioPlayView.setAudioFile(new File(diary.getLocalAudio()));
                binding.audioPlayView.setDownloadVisible(false);
                binding.audioPlayView.setPlayEnabled(true);
            }
        }

        // images
        ArrayList<ItemData> items = new ArrayList<>();

        // Remote images come first and local ones after, and openImage uses the same order so
        // click positions line up. defaultString keeps split from receiving null.
        final String[] localImages = StringUtils.split(StringUtils.defaultString(diary.getLocalImages()), "|");
        final String[] images = ArrayUtils.addAll(StringUtils.split(StringUtils.defaultString(diary.getImages()), "|"), localImages);
        if (ArrayUtils.isEmpty(images)) {
        } else {
            for (int i = 0; i < images.length; i++) {
                int index = i;
                // Each item's type is its index in the merged array, so three images get types 0,
                // 1 and 2.
                ItemDataFactory.create(images[index])
                        .setHolderClass(ImageHolder.class)
                        .setType(index)
                        .addTo(items);
            }
        }

        // The whole list is replaced and redrawn with no footer; with no images the grid becomes
        // empty.
        imageAdapter.setShowFooter(false);
        imageAdapter.setItems(items);
        imageAdapter.notifyDataSetChanged();

        // check if only one image
        if (ArrayUtils.getLength(images) == 1 && !StringUtils.endsWithIgnoreCase(images[0], ".gif")) {
            binding.imageRecyclerView.setVisibility(View.GONE);
            binding.singleImageLayout.setVisibility(View.VISIBLE);
            String imageUrl = images[0];
            // Network URLs first look in files/image for a copy with the same file name; any other
            // string is handed to Glide as is.
            if (URLUtil.isNetworkUrl(imageUrl)) {
                String fileName = FilenameUtils.getName(imageUrl);
                File imageFile = new File(getActivity().getFilesDir() + File.separator + "image", fileName);
                if (imageFile.exists()) {
                    LogUtil.logVerbose("DetailFragment", "exists: " + fileName);
                    // downloadOnly yields a file rather than a bitmap, because the single view is
                    // given a file URI.
                    Glide.with(getActivity()).load(imageFile).downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File file, GlideAnimation<? super File> glideAnimation) {
                            fadeInImage();
                            binding.singleImageView.setImage(ImageSource.uri(Uri.fromFile(file)));
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // On failure the view still fades in, showing the generic photo
                            // drawable in place of the image.
                            super.onLoadFailed(e, errorDrawable);
                            fadeInImage();
                            binding.singleImageView.setImage(ImageSource.resource(R.drawable.ic_insert_photo));
                        }
                    });
                } else {
                    // The remote fetch sends the app's sync auth value as the Authorization
                    // header, to the sync server only.
                    GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                            .a("Authorization", App.getInstance().getSyncAuth(imageUrl))
                            .build());
                    // Only this uncached network load carries the header; the cached-file and
                    // non-network loads send none.
                    Glide.with(getActivity()).load(glideUrl).downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File file, GlideAnimation<? super File> glideAnimation) {
                            fadeInImage();
                            binding.singleImageView.setImage(ImageSource.uri(Uri.fromFile(file)));
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            fadeInImage();
                            binding.singleImageView.setImage(ImageSource.resource(R.drawable.ic_insert_photo));
                        }
                    });
                }
            } else {
                // A non-network path, such as a local file, is loaded directly with the same
                // success and failure handling.
                Glide.with(getActivity()).load(imageUrl).downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File file, GlideAnimation<? super File> glideAnimation) {
                        fadeInImage();
                        binding.singleImageView.setImage(ImageSource.uri(Uri.fromFile(file)));
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        fadeInImage();
                        binding.singleImageView.setImage(ImageSource.resource(R.drawable.ic_insert_photo));
                    }
                });
            }

            // Zoom, pan and quick scale are all off for the inline view; a tap opens the full
            // viewer instead.
            binding.singleImageView.setZoomEnabled(false);
            binding.singleImageView.setPanEnabled(false);
            binding.singleImageView.setQuickScaleEnabled(false);
            binding.singleImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The viewer receives the merged list, which here has exactly one
                                // entry.
                                ImageActivity.start(getActivity(), new ArrayList<String>(Arrays.asList(images)), false);
                            }
                        });

            binding.singleImageView.setOnImageEventListener(new SubsamplingScaleImageView.d_2() {
                @Override
                public void a() {
                    // Fades out the placeholder that sits over the image area.
                    hideOverlay();
                }
            });
        } else {
            // No images, a single GIF, or several images all show the grid and hide the single
            // view.
            binding.singleImageLayout.setVisibility(View.GONE);
            binding.imageRecyclerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fade in the image once it has been loaded
     */
    private void fadeInImage() {
        binding.singleImageView.setVisibility(View.VISIBLE);
        // Alpha is reset to 0 first so each load replays the full 500 ms fade from invisible.
        binding.singleImageView.setAlpha(0f);
        binding.singleImageView.animate().alpha(1f).setDuration(500).start();
    }

    private void hideOverlay() {
        // Only alpha changes, to 0 over 500 ms; the placeholder's visibility is left as it was.
        binding.imagePlaceholder.animate().alpha(0f).setDuration(500).start();
    }

    /**
     * Opens the viewer at event.position in the same remote-then-local order that bindDiary used
     * to build the grid, so the index points at the clicked image.
     */
    public void openImage(ClickImageEvent event) {
        // Without defaultString, split returns null for a null field. addAll then copies whichever
        // array is non-null, and if both are null the result is null, which isEmpty treats as
        // empty.
        final String[] localImages = StringUtils.split(diary.getLocalImages(), "|");
        final String[] images = ArrayUtils.addAll(StringUtils.split(diary.getImages(), "|"), localImages);
        if (ArrayUtils.isEmpty(images)) {
        } else {
            ImageActivity.startAt(getActivity(), new ArrayList<String>(Arrays.asList(images)), event.position, false);
        }
    }

    /**
     * Removes the sticky event first so later subscribers do not receive it again, then reloads
     * the diary by id and rebinds on the main thread.
     */
    public void onRefreshEvent(CategoriesUpdatedEvent event) {
        LogUtil.logVerbose("DetailFragment", "refresh detail");
        // delete refresh event
        EventBus.getDefault().removeStickyEvent(event);
        dataManager.getDiary(diary.getId())
                .a(AndroidSchedulers.mainThread())
                .b(new Action1<Diary>() {
                    @Override
                    public void call(Diary d) {
                        diary = d;
                        bindDiary();
                    }
                });


        // Reapplies the background colour immediately, before the reload returns; as in bindDiary,
        // night mode skips it.
        if (!preferences.getBoolean("night", false) && preferences.contains("background_color")) {
            binding.contentLayout.setBackgroundColor(Color.parseColor(preferences.getString("background_color", "#F8F8F8")));
        }
    }

    /**
     * Reloads by id and rebinds like onRefreshEvent, but leaves the event in place and does not
     * touch the background.
     */
    public void onSyncSuccessEvent(SyncSuccessEvent event) {
        LogUtil.logVerbose("DetailFragment", "SyncSuccessEvent: ");
        dataManager.getDiary(diary.getId())
                .a(AndroidSchedulers.mainThread())
                .b(new Action1<Diary>() {
                    @Override
                    public void call(Diary d) {
                        diary = d;
                        bindDiary();
                    }
                });
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        LogUtil.logVerbose("DetailFragment", "onAttach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before onViewCreated, which configures its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtil.logInfo("DetailFragment", "onSaveInstanceState");
        // The whole diary is serialized so onViewStateRestored can rebind without a repository
        // query; nothing is saved while none is loaded.
        if (diary != null) {
            outState.putSerializable("diary_detail", diary);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assigned before any load starts, because bindDiary reads these preferences.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Model 1, 2 or any unrecognised value gives the day number one asset font, and 3 or 4
        // give the other; an unset key counts as 1.
        switch (preferences.getInt("model", 1)) {
            default:
            case 1:
            case 2:
                binding.dayText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTPro-ThEx.otf"));
                break;
            case 3:
            case 4:
                binding.dayText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTPro-Blk.otf"));
                break;
        }

        // The adapter registers only ImageHolder, which matches the only holder class bindDiary
        // assigns.
        imageAdapter = new MultiTypeAdapter(new HolderFactory().addType(ImageHolder.class));
        // The spacing decoration uses 3 columns and 6dp, matching the 3-column GridLayoutManager
        // set below.
        binding.imageRecyclerView.a(new GridSpacingItemDecoration(3, (int) DisplayUtils.dpToPx(getActivity(), 6f), false));
        binding.imageRecyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.imageRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.imageRecyclerView.setHasFixedSize(true);
        binding.imageRecyclerView.setAdapter(imageAdapter);
        binding.imageRecyclerView.setNestedScrollingEnabled(false);

        binding.categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                showMoveDialog();
            }
        });

        // Built before the uuid load below, since bindDiary needs it for content type 1.
        imageLoader = f_2.a(getActivity())
                .a(n.b(getActivity()).e((int) DisplayUtils.dpToPx(getActivity(), 6f)).a())
                .a(new k.a.a.b.a_2.a_3() {
                    @Override
                    public void a(String key, k.a.a.b.a_2 target) {
                        // Each load request is only logged by key; cancel does nothing.
                        Log.d("DetailFragment", "load: " + key);
                    }

                    @Override
                    public void cancel(String url) {

                    }
                }).a();

        // With an empty uuid nothing is fetched, and the screen stays unbound unless saved state
        // supplies a diary.
        if (!TextUtils.isEmpty(diaryUuid)) {
            // load the diary by its uuid
            dataManager.getDiaryByUuid(diaryUuid)
                    .a(AndroidSchedulers.mainThread())
                    .b(new l.k_2<Diary>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Diary d) {
                            // The result can arrive after the fragment has detached; binding then
                            // would call getActivity and getString without a host, so the diary is
                            // dropped.
                            if (getActivity() != null) {
                                diary = d;
                                bindDiary();
                            }
                        }
                    });
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Runs after onViewCreated, so a restored diary binds here, and a uuid load started there
        // may still rebind when it completes.
        super.onViewStateRestored(savedInstanceState);

        LogUtil.logInfo("DetailFragment", "onViewStateRestored");
        if (savedInstanceState != null) {
            diary = (Diary) savedInstanceState.getSerializable("diary_detail");
            if (diary != null) {
                bindDiary();
            }
        }
    }



    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.logVerbose("DetailFragment", "onDetach");
        if (fragmentRef != null) {
            fragmentRef.a(this);
        }
    }

    /**
     * Null, sent by the move dialog's default row, clears the category. The diary is marked
     * unsynced with a fresh update time before it is saved, and the view rebinds from the saved
     * copy.
     */
    public void updateCategory(final String category) {
        LogUtil.logInfo("DetailFragment", "updateCategory: " + diary.getType() + ", -> " + category);
        diary.setType(category);
        diary.setIsSynced(false);
        diary.setUpdateTime(System.currentTimeMillis());
        dataManager.updateDiary(diary)
                .a(AndroidSchedulers.mainThread())
                .a(new l.f_2<Diary>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logErrorWithThrowable("DetailFragment", "update category error", e);
                    }

                    @Override
                    public void onNext(Diary diary) {
                        // The field is replaced by the repository's returned copy, not the locally
                        // modified one.
                        DetailFragment.this.diary = diary;
                        bindDiary();
                    }
                });

        // Posted right after subscribing, without waiting for the save to finish.
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Copies the stored content string as held in diary, not the rendered text, then confirms with
     * a toast.
     */
    public void copyContent() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        //  创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clip = ClipData.newPlainText("diary_content", diary.getContent());
        //  把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), R.string.copy_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Null until a diary has been loaded or restored.
     */
    public Diary getDiary() {
        return diary;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Flips the hidden flag, marks the diary unsynced with a new update time and saves it; after
     * success the menu is rebuilt so the lock item's title matches.
     */
    public void toggleLock() {
        LogUtil.logInfo("DetailFragment", "lock: " + diary.getIsHidden());
        diary.setIsHidden(!diary.getIsHidden());
        diary.setIsSynced(false);
        diary.setUpdateTime(System.currentTimeMillis());
        dataManager.updateDiary(diary)
                .a(AndroidSchedulers.mainThread())
                .a(new l.f_2<Diary>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logErrorWithThrowable("DetailFragment", "lock error", e);
                    }

                    @Override
                    public void onNext(Diary diary) {
                        DetailFragment.this.diary = diary;
                        bindDiary();
                        // Invalidating makes onCreateOptionsMenu run again and read the new hidden
                        // flag.
                        getActivity().invalidateOptionsMenu();
                    }
                });

        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Fetches categories, drops those marked deleted and collects the rest into one list on the
     * main thread before showing the picker. Errors are ignored, so no dialog appears if the fetch
     * fails.
     */
    public void showMoveDialog() {
        dataManager.getCategories()
                .c(new Func1<List<Category>, Observable<Category>>() {
                    @Override
                    public Observable<Category> call(List<Category> list) {
                        return Observable.a(list);
                    }
                })
                .b(new Func1<Category, Boolean>() {
                    @Override
                    public Boolean call(Category category) {
                        return !category.getIsDeleted();
                    }
                })
                .g()
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<List<Category>>() {
                    @Override
                    public void call(final List<Category> categories) {
                        // Row 0 is the default entry, so row i maps to categories[i - 1]. With
                        // categories A and B the rows are default, A, B, and row 2 picks B.
                        final String[] names = new String[categories.size() + 1];
                        names[0] = getActivity().getString(R.string.default_name);
                        for (int i=0; i<categories.size(); i++) {
                            names[i+1] = categories.get(i).getName();
                        }
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.move_to)
                                .setItems(names, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        if (i != 0) {
                                            updateCategory(categories.get(i - 1).getName());
                                        } else {
                                            updateCategory(null);
                                        }
                                    }
                                })
                                .setNegativeButton(R.string.cancel, null)

                                .show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }, new Action0() {
                    @Override
                    public void call() {

                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        LogUtil.logVerbose("DetailFragment", "onCreateOptionsMenu");
        inflater.inflate(R.menu.menu_detail, menu);
        // The lock item offers the opposite of the current state; diary must be loaded before the
        // menu is built.
        if (diary.getIsHidden()) {
            menu.findItem(R.id.action_lock).setTitle(R.string.set_normal_diary);
        } else {
            menu.findItem(R.id.action_lock).setTitle(R.string.set_sec_diary);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                RecordActivity.startForDiary(getActivity(), diary);
                break;
            case R.id.action_pdf:
                PdfActivity.startWithDiary(getActivity(), diary);
                break;
            case R.id.action_size:
                FontSizeActivity.start(getActivity());
                break;
        }
        // Edit, PDF export and font size each open another screen; the first two pass the current
        // diary. Every item, handled or not, still goes on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes only after the positive button. On success it shows a toast, posts a RefreshEvent
     * and finishes the host activity.
     */
    public void confirmDelete() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.tip)
                .setMessage(R.string.delete_desc)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dataManager.deleteDiary(diary.getId())
                                .b(Schedulers.e())
                                .a(AndroidSchedulers.mainThread())
                                .b(new Action1<Diary>() {
                                    @Override
                                    public void call(Diary Diary) {
                                        Toast.makeText(getActivity(), R.string.delete_success, Toast.LENGTH_SHORT).show();
                                        EventBus.getDefault().post(new RefreshEvent());
                                        getActivity().finish();
                                    }
                                });

                    }
                })
                .setNegativeButton(R.string.cancel, null)

                .show();
    }

    /**
     * Only read in onViewCreated, so it must be set before the view is created to have any effect.
     */
    public void setDiaryUuid(String diaryUuid) {
        this.diaryUuid = diaryUuid;
    }

    /**
     * Lets a caller set the repository directly, overriding whatever injection placed there.
     */
    public void setDataManager(DiaryRepository dataManager) {
        this.dataManager = dataManager;
    }
}
