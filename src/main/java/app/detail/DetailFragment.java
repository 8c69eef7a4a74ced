/*
 * Shows one diary entry in full and runs the actions on it. onViewCreated reads the arguments that
 * newInstance stores, then sets fonts, the toolbar, the image grid and the double-tap gestures. It
 * loads the diary by uuid from the app database and calls bindDiary, which fills every view from
 * the Diary and picks colors through applyColorTheme unless night mode is on. Toolbar items go
 * through onMenuItemClick. Actions that change the diary save it asynchronously, store the
 * returned copy in the diary field, call bindDiary again and post ConfigChangedEvent. EventBus
 * font and sync events reload the diary by id and bind it again; registration happens in
 * onViewCreated and removal in onDestroy, which also shuts down text-to-speech.
 */
package app.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.export.ExportImageActivity;
import com.eldaza.day.export.PdfActivity;
import com.eldaza.day.image.ImageActivity;
import com.eldaza.day.memory.MemoryListActivity;
import com.eldaza.day.pay.PayActivity;
import com.eldaza.day.record.RecordActivity;
import com.eldaza.day.tag.TagView;
import com.eldaza.day.view.GridSpacingItemDecoration;
import com.eldaza.day.view.ImageItemHolder;
import com.eldaza.day.view.audio.AudioPlayView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.core.util.Pools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.eldaza.day.base.BaseFragment;

import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.DateFormats;
import app.util.FontManager;
import app.util.NightModeHelper;
import app.util.SpanUtils;
import app.util.SpeechHelper;
import app.util.ViewUtils;
import app.util.WeatherIcons;
import app.util.WindowUtils;
import app.util.AppLog;
import app.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

import app.databinding.DiaryDetailBinding;

import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.event.FontChangedEvent2;
import com.eldaza.day.event.ImageClickEvent;
import com.eldaza.day.event.SyncSuccessEvent;

import androidx.core.content.ContextCompat;

import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagItemFactory;
import app.list.TagListAdapter;

import app.util.MenuUtils;

import app.backup.DiaryBackup;
import app.sync.SyncStrategy;

import app.imageload.ImageLoader;

import org.apache.commons.io.FilenameUtils;
import io.noties.markwon.Markwon;
import org.apache.commons.lang3.StringUtils;

import rx.Emitter;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fragment for a single diary; it is also the toolbar's menu listener, so every menu tap arrives
 * at onMenuItemClick.
 */
public class DetailFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {
    private DiaryDetailBinding binding;
    /**
     * The diary on screen; it is replaced by each reload or save result, and almost every method
     * reads it without a null check, so it must be bound first.
     */
    private Diary diary;
    /**
     * Uuid taken from the arguments; when it is empty no diary is loaded and contentText stays
     * unset.
     */
    private String diaryId;
    private boolean showEdit = true;
    private TagListAdapter adapter;
    /**
     * Set only by the palette branch of applyColorTheme; tag coloring and applyStatusBarStyle read
     * the last value, and it starts as true.
     */
    private boolean darkStyle = true;
    /**
     * Space-separated keywords; when not empty, bindDiary highlights each of them in plain-text
     * content.
     */
    private String searchContent;
    private SharedPreferences prefs;
    /**
     * Points at textView3 only after onViewCreated has found a non-empty diaryId; bindDiary and
     * applyColorTheme write to it directly.
     */
    private TextView contentText;
    /**
     * Two spacing decorations are kept so that bindDiary can swap between a two-column and a
     * three-column grid without stacking decorations.
     */
    private GridSpacingItemDecoration twoColumnDecoration;
    private GridSpacingItemDecoration threeColumnDecoration;
    /**
     * Category names already accepted while building the move dialog; it is cleared at the start
     * of each showMoveCategoryDialog call so that duplicates are judged per call.
     */
    private Set<String> addedCategories = new HashSet<>();
    /**
     * A new engine is built on each startSpeech call; onDestroy and setUserVisibleHint(false) stop
     * and shut it down.
     */
    private TextToSpeech tts;

    /**
     * Color value of the last diary passed through applyColorTheme; tag coloring reads it after
     * the theme step, and in night mode it keeps its earlier value.
     */
    private String colorValue = "#F8F8F8";

    /**
     * Packs the four arguments into a Bundle; the keys must match those read in onViewCreated and,
     * for IS_MEMORY, in bindDiary, or the values fall back to their defaults.
     */
    public static DetailFragment newInstance(boolean hideEdit, String uuid, String searchContent, boolean isMemory) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_SHOW_dEDIT", hideEdit);
        bundle.putString("KEY_DIARY_ID", uuid);
        bundle.putString("SEARCH_CONTENT", searchContent);
        bundle.putBoolean("IS_MEMORY", isMemory);
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every later step reads binding, so inflation here must happen before onViewCreated runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail, container, false);
        return binding.getRoot();
    }

    private void showDetailInfo() {
        // The create time is always shown. The record time is added only when it is non-zero, and
        // the update time only when it is non-zero and differs from the create time. For example,
        // an entry with no record time that was never edited gives a single line.
        String info = getString(R.string.detail_create_time) + DateFormats.formatMillis(diary.getCreateTime(), getString(R.string.yyyy_mm_dd_hh_mm));
        if (diary.getRecordTime() != 0) {
            info += "\n" + getString(R.string.detail_record_time) + DateFormats.formatMillis(diary.getRecordTime(), getString(R.string.yyyy_mm_dd_hh_mm));
        }
        if (diary.getUpdateTime() != 0 && diary.getUpdateTime() != diary.getCreateTime()) {
            info += "\n" + getString(R.string.detail_update_time) + DateFormats.formatMillis(diary.getUpdateTime(), getString(R.string.yyyy_mm_dd_hh_mm));
        }
        new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.detail)
                .setMessage(info)
                .setPositiveButton(R.string.i_know, null).show();
    }

    private void showMarkdownTip() {
        // A dialog that explains Markdown line breaks; its neutral button opens a tutorial page
        // through an ACTION_VIEW intent, so it needs an app on the device that can handle web
        // URLs.
        new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.tip)
                .setMessage("Markdown是一种轻量级标记语言，用于实现简易的排版效果。\n\n" +
                        "注意：Markdown中换行需添加两个换行符，若您不需要该功能，你可以在编辑页面右上角关闭Markdown")
                .setNeutralButton("更多教程", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sspai.com/post/25137"));
                        startActivity(i);
                    }
                })
                .setPositiveButton(R.string.i_know, null).show();
    }

    private void showExportSuccess(final File file) {
        // Called from the text export callback; the positive button shares the file, passing its
        // name as both subject and title.
        new MaterialAlertDialogBuilder(getActivity())
                .setTitle("导出成功")
                .setMessage("您可以选择将文件发送到微信或者网盘存储")
                .setPositiveButton("发送到...", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.shareFileWithSubject(getActivity(), file.getName(), file.getName(), file);
                    }
                }).setNegativeButton("取消", null)
                .show();
    }

    private void showSpeechDialog() {
        // remind_speech defaults to true. The neutral button writes false before it speaks, so
        // later calls skip the dialog and go straight to startSpeech.
        boolean remind = prefs.getBoolean("remind_speech", true);
        if (remind) {
            new MaterialAlertDialogBuilder(getActivity())
                    .setTitle(R.string.tip)
                    .setMessage("是否语音播放日记?")
                    .setPositiveButton("开始播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startSpeech();
                        }
                    }).setNegativeButton(R.string.cancel, null)
                    .setNeutralButton("下次直接播放，不弹窗", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putBoolean("remind_speech", false).apply();
                            startSpeech();
                        }
                    })
                    .create().show();
        } else {
            startSpeech();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in onViewCreated; the engine is also stopped and shut
        // down so that speech ends with the fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    private Pools.Pool<DetailFragment> pool;

    @Override
    public void onDetach() {
        super.onDetach();
        // The fragment goes back to the pool only when a pool has been assigned; without one,
        // detaching does nothing extra.
        if (pool != null)
            pool.release(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every branch returns true, so each tap counts as handled even for ids not listed here.
        switch (item.getItemId()) {
            case R.id.action_delete:
                // Deleting is refused with a toast while SyncStrategy reports itself available, so
                // the entry is not changed while that state holds.
                if (SyncStrategy.create().isAvailable()) {
                    Toast.makeText(getActivity(), "正在同步中，请稍后再试", Toast.LENGTH_SHORT).show();
                    return true;
                }
                deleteOrRestore();
                break;
            case R.id.action_category:
                if (SyncStrategy.create().isAvailable()) {
                    Toast.makeText(getActivity(), "正在同步中，请稍后再试", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // Moving to a category needs both the sync check to pass and the paid flag;
                // without the paid flag the pay screen opens instead.
                if (!AppUtils.isPaidFlag()) {
                    PayActivity.start(getActivity());
                    return true;
                }
                showMoveCategoryDialog();
                break;
            case R.id.action_lock:
                toggleLock();
                break;
            case R.id.action_copy:
                copyContent();
                break;
            case R.id.action_speech:
                showSpeechDialog();
                break;
            case R.id.action_detail:
                showDetailInfo();
                break;
            case R.id.action_txt:
                if (!AppUtils.isPaidFlag()) {
                    PayActivity.start(getActivity());
                    return true;
                }
                // Text export also needs the paid flag; DiaryBackup gets the app's shared Gson and
                // database, and the callback turns the written path into a File for the share
                // dialog.
                DiaryBackup diaryBackup = new DiaryBackup(getActivity(), App.getInstance().getGson(), App.getInstance().getDatabase());
                diaryBackup.exportDiaryTxt(diary, new DiaryBackup.ExportCallback() {
                    @Override
                    public void onSuccess(String file) {
                        showExportSuccess(new File(file));
                    }
                });
                break;
            case R.id.action_pdf:

                // The PDF and image exports hand the whole Diary to their own activities; nothing
                // in this fragment waits for their result.
                PdfActivity.startForDiary(getActivity(), diary);

                break;
            case R.id.action_export_image:
                ExportImageActivity.start(getActivity(), diary);
                break;
        }
        return true;
    }

    private void applyTitleStyle() {
        // Only "left" gives START. "center", a missing pref and any other value all give CENTER.
        // The cast assumes textView12 sits inside a LinearLayout.
        String titlePosition = prefs.getString("title_position", "center");
        int gravity;
        switch (titlePosition) {
            case "left":
                gravity = Gravity.START;
                ((LinearLayout.LayoutParams) binding.textView12.getLayoutParams()).gravity = gravity;
                break;
            case "center":
            default:
                gravity = Gravity.CENTER;
                ((LinearLayout.LayoutParams) binding.textView12.getLayoutParams()).gravity = gravity;
                break;
        }
        // Typefaces are set once per view here, while the content font is set again on every
        // bindDiary through FontManager.getCurrentFont.
        binding.textView5.setTypeface(FontManager.getHelveticaTypeface());
        binding.textView12.setTypeface(FontManager.getSelectedFont());
        binding.textView10.setTypeface(FontManager.getDinTypeface());
        binding.textView11.setTypeface(FontManager.getDinTypeface());
        binding.textView14.setTypeface(FontManager.getDinTypeface());
        binding.textView1.setTypeface(FontManager.getDinTypeface());
        binding.textView7.setTypeface(FontManager.getDinTypeface());
        binding.textView4.setTypeface(FontManager.getDinTypeface());
        binding.textView2.setTypeface(FontManager.getDinTypeface());
        binding.textView8.setTypeface(FontManager.getDinTypeface());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments and prefs are read before applyTitleStyle because that method reads prefs.
        // The recycler is set up before any bindDiary call because binding changes its span count
        // and decorations.
        showEdit = getArguments().getBoolean("KEY_SHOW_dEDIT", true);
        diaryId = getArguments().getString("KEY_DIARY_ID");
        searchContent = getArguments().getString("SEARCH_CONTENT");
        prefs = App.getInstance().getPrefs();

        applyTitleStyle();

        setupToolbar();

        setupRecyclerView();

        setupGestureDetector();

        setupEmptyState();

        // Allows zooming up to ten times on the single large image.
        binding.scaleImageView.setMaxScale(10f);
        binding.scaleImageView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
            @Override
            public void onReady() {

            }
        });

        // Opens the category dialog, but bindDiary replaces this listener with an empty one
        // whenever the diary has a non-empty type.
        binding.linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoveCategoryDialog();
            }
        });

        // With no uuid, nothing is loaded and contentText is never assigned. A uuid with no match
        // in the database leaves the views unbound.
        if (!TextUtils.isEmpty(diaryId)) {
            diary = App.getInstance().getDatabase().findDiaryByUuid(diaryId);
            contentText = binding.textView3;
            contentText.setVisibility(View.VISIBLE);
            if (diary != null) {
                bindDiary();
            }
        }

        // The guard keeps a recreated view from registering the same fragment twice, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Double-tapping the diary's scroll area opens it in the editor.
     */
    private void setupGestureDetector() {
        // A double tap anywhere on the scroll area opens the entry in RecordActivity, unless a
        // sync is available and this entry is still unsynced, in which case a toast explains why
        // editing waits.
        final GestureDetector editDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (SyncStrategy.create().isAvailable() && !diary.getIsSynced()) {
                    Toast.makeText(getActivity(), R.string.syncing_edit, Toast.LENGTH_SHORT).show();
                } else {
                    RecordActivity.openDiary(getActivity(), diary);
                }
                return super.onDoubleTap(e);
            }
        });
        binding.fastScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the scroll view is passed through the detector, and its return
                // value decides whether the event counts as consumed.
                return editDetector.onTouchEvent(event);
            }
        });
    }

    private void setupToolbar() {
        // Top padding equal to the status bar height lets the toolbar sit under a transparent
        // status bar; applyColorTheme later tints the icons again.
        binding.toolbar.setNavigationIcon(AppUtils.tintDrawable(getActivity(), R.drawable.ic_action_arrow_back, R.color.color43));
        binding.toolbar.setPadding(0, ViewUtils.getStatusBarHeight(getActivity()), 0, 0);
        binding.toolbar.inflateMenu(R.menu.menu_detail);
        MenuUtils.setIconsVisible(binding.toolbar.getMenu(), true);
        binding.toolbar.setOnMenuItemClickListener(this);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Toolbar touches go to the gestureDetector field, so a double tap on the toolbar scrolls
        // the content back to the top.
        binding.toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    private void setupRecyclerView() {
        // The adapter knows one view type, ImageItemHolder, which is the only type bindDiary gives
        // to list items.
        adapter = new TagListAdapter(new TagItemFactory()
                .register(ImageItemHolder.class));

        // int spanCount, int spacing, boolean includeEdge
        twoColumnDecoration = new GridSpacingItemDecoration(2,
                (int) DisplayUtil.dpToPxFloat(getActivity(), 6), false);

        // The three-column decoration is attached first to match the initial span count of 3;
        // bindDiary removes both decorations before adding the one that fits.
        threeColumnDecoration = new GridSpacingItemDecoration(3,
                (int) DisplayUtil.dpToPxFloat(getActivity(), 6), false);
        binding.recyclerView.addItemDecoration(threeColumnDecoration);

        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Fixed size and disabled nested scrolling let the grid sit inside the outer scroll view
        // and scroll along with it.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
    }

    private void setupEmptyState() {
    }

    /**
     * Built when the fragment object is constructed, before any view exists; its double tap
     * smooth-scrolls the outer scroll view to the top.
     */
    GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            binding.fastScrollView.smoothScrollTo(0, 0);
            return super.onDoubleTap(e);
        }
    });

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The uuid comes from onSaveInstanceState. The diary is looked up again rather than
        // restored, and if it no longer exists the views stay as they are.
        if (savedInstanceState != null) {
            String uuid = savedInstanceState.getString("diary_detail_uuid");
            diary = App.getInstance().getDatabase().findDiaryByUuid(uuid);
            if (diary == null) {
                return;
            }
            bindDiary();
        }
    }

    /**
     * 重新绑定
     */
    @Subscribe(sticky = true)
    public void onRefreshDetailEvent(FontChangedEvent2 event) {
        // The sticky event is removed first so that it is handled once and not delivered again to
        // a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        if (diary != null) {
            // Reloads by database id and binds the fresh copy on the main thread; the activity
            // check skips binding when the fragment has already left its host.
            App.getInstance().getDatabase()
                    .observeDiaryById(diary.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Diary>() {
                        @Override
                        public void call(Diary loaded) {
                            if (getActivity() == null) {
                                return;
                            }
                            diary = loaded;
                            bindDiary();
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncSuccessEvent(SyncSuccessEvent event) {
        // Runs on the main thread after a sync and reloads the entry, because a sync can change
        // any field; it reads diary's id, so a diary must already be bound.
        App.getInstance().getDatabase()
                .observeDiaryById(diary.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Diary>() {
                    @Override
                    public void call(Diary loaded) {
                        if (getActivity() == null) {
                            return;
                        }
                        diary = loaded;
                        bindDiary();
                    }
                });
    }

    private void applyColorTheme() {
        // An empty color falls back to the default light value. A value that ColorUtils2 treats as
        // a color takes the custom branch, which returns early; any other value takes the palette
        // branch below.
        colorValue = StringUtils.defaultIfEmpty(diary.getColor(), "#F8F8F8");
        if (ColorUtils2.isColor(colorValue)) {
            // Dark style means a light background with light text, as in the list holders. In
            // that case subtitles use colorSubTitle, and both colors pass through adjustColor.
            boolean isDarkStyle = ColorUtils2.isLight(ColorUtils2.getBackgroundColor(colorValue))
                    && ColorUtils2.isLight(ColorUtils2.getTextColor(colorValue));

            // The text color comes from the color value; subtitles use colorSubTitle only in dark
            // style, and then both colors are darkened.
            int textColor = Color.parseColor(ColorUtils2.getTextColor(colorValue));
            int subTextColor = isDarkStyle ? ContextCompat.getColor(getActivity(), R.color.colorSubTitle) : textColor;
            if (isDarkStyle) {
                textColor = ColorUtils2.darken(textColor);
                subTextColor = ColorUtils2.darken(subTextColor);
            }

            // Toolbar icons use color51 in dark style and the text color otherwise; the divider
            // uses the theme divider color in dark style and the text color otherwise.
            int tintColor = isDarkStyle ? ContextCompat.getColor(getActivity(), R.color.color51) : textColor;
            int divideColor = isDarkStyle ? ViewUtils.getDividerColor(getActivity()) : textColor;

            binding.toolbar.setNavigationIcon(AppUtils.tintDrawableColor(getActivity(), R.drawable.ic_action_arrow_back, tintColor));
            binding.toolbar.setOverflowIcon(AppUtils.tintDrawableColor(getActivity(), R.drawable.ic_action_more_vert, tintColor));
            binding.textView13.setTextColor(textColor);
            AppUtils.tintMenuIconColor(getActivity(), binding.toolbar.getMenu().findItem(R.id.action_copy), tintColor);
            AppUtils.tintMenuIconColor(getActivity(), binding.toolbar.getMenu().findItem(R.id.action_export_image), tintColor);
            binding.textView5.setTextColor(textColor);
            binding.textView10.setTextColor(subTextColor);
            binding.textView11.setTextColor(subTextColor);
            binding.textView2.setTextColor(subTextColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.imageView2.setImageTintList(ColorStateList.valueOf(subTextColor));
                binding.imageView3.setImageTintList(ColorStateList.valueOf(textColor));
                binding.imageView3.setBackgroundResource(R.drawable.bg_circle);
                binding.imageView3.setBackgroundTintList(ColorStateList.valueOf(textColor));
            }
            binding.textView12.setTextColor(textColor);
            contentText.setTextColor(textColor);
            binding.view.setBackgroundColor(divideColor);
            tintInfoIcons(subTextColor);
            // The status bar is styled only for the visible page. On a light background, light
            // bars are used when the text is not light; on any other background, light bars are
            // used when the background is dark.
            if (getUserVisibleHint()) {
                if (ColorUtils2.isLight(ColorUtils2.getBackgroundColor(colorValue)) ?
                        !ColorUtils2.isLight(textColor) :
                        ColorUtils2.isDark(ColorUtils2.getBackgroundColor(colorValue))) {
                    ViewUtils.setTransparentBarsLight(getActivity().getWindow());
                } else {
                    ViewUtils.setTransparentBars(getActivity().getWindow());
                }
            }
            // A plain background color is drawn as a ColorDrawable, but only when not in dark
            // style. A background value that is not a color is handed to
            // ColorUtils2.loadBackground.
            if (ColorUtils2.isColor(ColorUtils2.getBackgroundColor(colorValue))) {
                if (!isDarkStyle) {
                    try {
                        binding.imageView1.setImageDrawable(new ColorDrawable(Color.parseColor(ColorUtils2.getBackgroundColor(colorValue))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ColorUtils2.loadBackground(binding.imageView1, ColorUtils2.getBackgroundColor(colorValue));
            }
            // Returning here keeps the palette branch below from overwriting the custom colors.
            return;
        }

        // Dark style applies when the color is dark or when getBt() is 2 or 4; it decides the text
        // colors here and, later, the tag colors and status bar.
        darkStyle = ColorUtils2.isDark(colorValue) || diary.getBt() == 2 || diary.getBt() == 4;
        if (darkStyle) {
            int secondTextColor = ContextCompat.getColor(getActivity(), R.color.color51);
            int textColor = ContextCompat.getColor(getActivity(), R.color.colorText);
            // A non-empty key_font_color pref overrides the body text color and must be a string
            // that Color.parseColor accepts, or parsing throws.
            String fontColor = prefs.getString("key_font_color", "");
            if (!StringUtils.isEmpty(fontColor)) {
                textColor = Color.parseColor(fontColor);
            }
            int subTextColor = ContextCompat.getColor(getActivity(), R.color.colorSubTitle);
            binding.toolbar.setNavigationIcon(AppUtils.tintDrawable(getActivity(), R.drawable.ic_action_arrow_back, R.color.color51));
            binding.toolbar.setOverflowIcon(AppUtils.tintDrawable(getActivity(), R.drawable.ic_action_more_vert, R.color.color51));
            binding.textView13.setTextColor(secondTextColor);
            AppUtils.tintMenuIcon(getActivity(), binding.toolbar.getMenu().findItem(R.id.action_copy), R.color.color51);
            AppUtils.tintMenuIcon(getActivity(), binding.toolbar.getMenu().findItem(R.id.action_export_image), R.color.color51);

            binding.textView5.setTextColor(secondTextColor);
            binding.textView10.setTextColor(subTextColor);
            binding.textView11.setTextColor(subTextColor);
            binding.textView2.setTextColor(subTextColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.imageView2.setImageTintList(ColorStateList.valueOf(subTextColor));
                binding.imageView3.setImageTintList(ColorStateList.valueOf(textColor));
                binding.imageView3.setBackgroundResource(R.drawable.bg_circle);
            }
            binding.textView12.setTextColor(textColor);
            contentText.setTextColor(textColor);
            binding.view.setBackgroundColor(ViewUtils.getDividerColor(getActivity()));
            tintInfoIcons(subTextColor);
            if (getUserVisibleHint()) {
                ViewUtils.setTransparentBarsLight(getActivity().getWindow());
            }
        } else {
            // The light branch uses color43 for every text, icon and the divider.
            int mainTextColor = ContextCompat.getColor(getActivity(), R.color.color43);
            binding.toolbar.setNavigationIcon(AppUtils.tintDrawable(getActivity(), R.drawable.ic_action_arrow_back, R.color.color43));
            binding.toolbar.setOverflowIcon(AppUtils.tintDrawable(getActivity(), R.drawable.ic_action_more_vert, R.color.color43));
            binding.textView13.setTextColor(mainTextColor);
            AppUtils.tintMenuIcon(getActivity(), binding.toolbar.getMenu().findItem(R.id.action_copy), R.color.color43);
            AppUtils.tintMenuIcon(getActivity(), binding.toolbar.getMenu().findItem(R.id.action_export_image), R.color.color43);

            binding.textView5.setTextColor(mainTextColor);
            binding.textView10.setTextColor(mainTextColor);
            binding.textView11.setTextColor(mainTextColor);
            binding.textView2.setTextColor(mainTextColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.imageView2.setImageTintList(ColorStateList.valueOf(mainTextColor));
                binding.imageView3.setImageTintList(ColorStateList.valueOf(mainTextColor));
                binding.imageView3.setBackgroundResource(R.drawable.bg_circle_light);
            }
            binding.textView12.setTextColor(mainTextColor);
            contentText.setTextColor(mainTextColor);
            binding.view.setBackgroundColor(mainTextColor);
            tintInfoIcons(mainTextColor);
            if (getUserVisibleHint()) {
                ViewUtils.setTransparentBars(getActivity().getWindow());
            }
        }

        // A color that is not dark becomes a ColorDrawable background. A dark color leaves
        // imageView1 unchanged. A value that is not a color is loaded through ColorUtils2.
        if (ColorUtils2.isColor(colorValue)) {
            if (!ColorUtils2.isDark(colorValue)) {
                binding.imageView1.setImageDrawable(new ColorDrawable(Color.parseColor(colorValue)));
            }
        } else {
            ColorUtils2.loadBackground(binding.imageView1, colorValue);
        }
    }

    /**
     * Gives the four info rows (location, weather, device, word count) the same color for text and
     * start icon; the weather icon is chosen from the weather string.
     */
    private void tintInfoIcons(int iconColor) {
        binding.textView1.setTextColor(iconColor);
        binding.textView14.setTextColor(iconColor);
        binding.textView7.setTextColor(iconColor);
        binding.textView4.setTextColor(iconColor);

        Drawable locationIcon = AppUtils.tintDrawableColor(getActivity(), R.drawable.ic_location_on_middle, iconColor);
        Drawable weatherIcon = AppUtils.tintDrawableColor(getActivity(), WeatherIcons.getWeatherIcon(diary.getWeather()), iconColor);
        Drawable deviceIcon = AppUtils.tintDrawableColor(getActivity(), R.drawable.ic_phone_android, iconColor);
        Drawable countIcon = AppUtils.tintDrawableColor(getActivity(), R.drawable.ic_translate, iconColor);

        binding.textView1.setCompoundDrawablesWithIntrinsicBounds(locationIcon, null, null, null);
        binding.textView14.setCompoundDrawablesWithIntrinsicBounds(weatherIcon, null, null, null);
        binding.textView7.setCompoundDrawablesWithIntrinsicBounds(deviceIcon, null, null, null);
        binding.textView4.setCompoundDrawablesWithIntrinsicBounds(countIcon, null, null, null);
    }

    private void bindDiary() {
        // In night mode the color theme is skipped completely: only the weather icon is tinted
        // with the subtitle color and the two menu icons are reset to color43.
        if (!NightModeHelper.isNightMode()) {
            applyColorTheme();
        } else {
            Drawable weatherIcon =
                    AppUtils.tintDrawableColor(getActivity(), WeatherIcons.getWeatherIcon(diary.getWeather()),
                            ContextCompat.getColor(getActivity(), R.color.colorSubTitle));
            binding.textView14.setCompoundDrawablesWithIntrinsicBounds(weatherIcon, null, null, null);

            // 重置图标
            AppUtils.tintMenuIcon(getActivity(), binding.toolbar.getMenu().findItem(R.id.action_copy), R.color.color43);
            AppUtils.tintMenuIcon(getActivity(), binding.toolbar.getMenu().findItem(R.id.action_export_image), R.color.color43);
        }

        // For memory pages the gap counts whole months from the year and month only and ignores
        // the day. For example, an entry from month 11 of last year seen in month 3 gives 12 + (3
        // − 11) = 4.
        boolean isMemory = getArguments().getBoolean("IS_MEMORY");
        if (isMemory) {
            LocalDate now = new LocalDate();
            int lgY = now.getYear() - diary.getYear();
            int lgM = now.getMonthOfYear() - diary.getMonthOfYear();
            int monthInterval = lgY * 12 + lgM;

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(SpanUtils.absoluteSize(15, ColorUtils2.getMonthsAgoText(getActivity(), monthInterval)));

            binding.textView13.setText(builder);
            binding.textView13.setTypeface(FontManager.getSelectedFont());
            binding.textView13.setVisibility(View.VISIBLE);
        } else {
            binding.textView13.setVisibility(View.GONE);
        }

        // The day of the month gets its own large view. The month and weekday line adds the year
        // only when the entry is from another year.
        binding.textView5.setText(DateFormat.format("dd", diary.getCreateTime()));
        LocalDate now = new LocalDate();
        LocalDate createdAt = new LocalDate(diary.getCreateTime());
        if (createdAt.getYear() == now.getYear()) {
            binding.textView10.setText(DateFormat.format("MMM / E", diary.getCreateTime()));
        } else {
            binding.textView10.setText(DateFormat.format(getString(R.string.yyyy_m_e), diary.getCreateTime()));
        }

        // Tapping the day opens the memory list for that date, with no category filter.
        binding.textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemoryListActivity.startWithCategoryAndDate(getActivity(), null, new LocalDate(diary.getCreateTime()));
            }
        });


        binding.imageView3.setImageResource(ColorUtils2.getMoodIcon(diary.getM()));

        // An empty title is cleared as well as hidden, so text from an earlier binding does not
        // remain.
        if (StringUtils.isEmpty(diary.getTitle())) {
            binding.textView12.setText("");
            binding.textView12.setVisibility(View.GONE);
        } else {
            binding.textView12.setText(SpanUtils.bold(diary.getTitle()));
            binding.textView12.setVisibility(View.VISIBLE);
        }
        contentText.setTypeface(FontManager.getCurrentFont());

        // Empty content hides the text view and shows a spacer in its place.
        if (StringUtils.isEmpty(diary.getContent())) {
            contentText.setVisibility(View.GONE);
            binding.space.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            binding.space.setVisibility(View.GONE);

            // Content type 1 is Markdown: parsing runs on the io scheduler and the result is
            // applied on the main thread by the same Markwon instance. Parse errors are only
            // logged, so the view keeps its previous text.
            if (diary.getContentType() == 1/* markdown */) {
                // markdown
                final Markwon renderer = AppUtils.buildImageLoader(getActivity());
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
                }, Emitter.BackpressureMode.DROP)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Spanned>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(Spanned spanned) {
                                renderer.setParsedMarkdown(contentText, spanned);
                            }

                            @Override
                            public void onError(Throwable t) {
                                AppLog.error("DetailFragment", "md:" + t.getMessage(), t);
                            }
                        });
            } else {
                CharSequence content;
                // Plain text longer than 100000 characters is cut to that length with a toast.
                if (diary.getContent().length() > 100000) {
                    Toast.makeText(getActivity(), "最大支持100000字", Toast.LENGTH_SHORT).show();
                    content = StringUtils.substring(StringUtils.defaultString(diary.getContent()), 0, 100000);
                } else {
                    content = StringUtils.defaultIfEmpty(diary.getContent(), "...");
                }
                // 高亮关键词
                if (!StringUtils.isEmpty(this.searchContent)) {
                    content = diary.getContent();
                    if (!StringUtils.isBlank(diary.getContent())) {
                        String[] words = StringUtils.split(this.searchContent, " ");
                        for (String word : words) {
                            content = AppUtils.highlightKeyword(content, word);
                        }
                    }
                }
                contentText.setText(content);
            }
        }

        // The location row is shown when either city or address is set, but it displays only the
        // address; a diary with only a city shows the unknown label.
        if (StringUtils.isEmpty(diary.getCity()) && StringUtils.isEmpty(diary.getAddress())) {
            binding.textView1.setVisibility(View.GONE);
        } else {
            binding.textView1.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(diary.getWeather())) {
            binding.textView14.setVisibility(View.GONE);
        } else {
            binding.textView14.setVisibility(View.VISIBLE);
        }
        binding.textView11.setText(DateFormats.formatMillis(diary.getCreateTime(), "HH:mm"));
        // A non-empty type shows the category row, and its click listener is replaced with one
        // that does nothing.
        if (!StringUtils.isEmpty(diary.getType())) {
            binding.textView2.setText(String.format(Locale.getDefault(), "%s", diary.getType()));
            binding.linearLayout2.setVisibility(View.VISIBLE);

            binding.linearLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else {
            binding.linearLayout2.setVisibility(View.GONE);
        }
        // 地址
        binding.textView1.setText(
                StringUtils.defaultIfEmpty(diary.getAddress(),
                        getString(R.string.unknown)));
        // 天气
        binding.textView14.setText(
                StringUtils.defaultIfEmpty(diary.getWeather(), getString(R.string.unknown))
                        + (StringUtils.isEmpty(diary.getTemperature()) ? "" : " · " +
                        diary.getTemperature()));
        // 设备相关
        if (StringUtils.isEmpty(diary.getDevice())) {
            binding.textView7.setVisibility(View.GONE);
        } else {
            binding.textView7.setText(StringUtils.defaultString(diary.getDevice()));
            binding.textView7.setVisibility(View.VISIBLE);
        }

        //  字数统计
        if (!prefs.getBoolean("count_check", true) || StringUtils.isEmpty(diary.getContent())) {
            binding.textView4.setVisibility(View.GONE);
        } else {
            binding.textView4.setText(getString(R.string.num_word, diary.getContent().length()));
            binding.textView4.setVisibility(View.VISIBLE);
        }

        // 私密日记
        if (diary.getIsHidden()) {
            binding.view.setVisibility(View.GONE);
            binding.linearLayout3.setVisibility(View.VISIBLE);
        } else {
            binding.view.setVisibility(View.VISIBLE);
            binding.linearLayout3.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(diary.getTag())) {
            binding.flexboxLayout.setVisibility(View.GONE);
        } else {

            binding.flexboxLayout.setVisibility(View.VISIBLE);

            // Tags are stored joined with "|"; StringUtils.split drops empty pieces, so "a||b"
            // gives two tags. The flexbox is emptied first so that rebinding does not duplicate
            // them.
            String[] tags = StringUtils.split(StringUtils.defaultString(diary.getTag()), "|");

            binding.flexboxLayout.removeAllViews();

            int hPadding = (int) DisplayUtil.dpToPxFloat(getActivity(), 6);
            int vPadding = (int) DisplayUtil.dpToPxFloat(getActivity(), 4);

            // Tag colors use colorValue as the last applyColorTheme call left it; custom colors
            // get a text and border tint, otherwise the darkStyle flag decides.
            boolean isCustomColor = ColorUtils2.isColor(this.colorValue);
            boolean isDarkStyle = ColorUtils2.isLight(ColorUtils2.getBackgroundColor(this.colorValue))
                    && ColorUtils2.isLight(ColorUtils2.getTextColor(this.colorValue));

            int tintColor = isDarkStyle ? ContextCompat.getColor(getActivity(), R.color.colorSubTitle) :
                    Color.parseColor(ColorUtils2.getTextColor(this.colorValue));

            for (String tag : tags) {
                TagView tv = new TagView(getActivity());
                tv.setTextSize(12);
                tv.setTagPadding(hPadding, vPadding);
                tv.setText(tag);
                if (isCustomColor) {
                    tv.setTextColorAndBorder(tintColor);
                } else {
                    tv.setTextColor(darkStyle);
                }
                binding.flexboxLayout.addView(tv);
            }
        }

        // The title is always 4 sp larger than the body; the default 14 sp gives an 18 sp title.
        int fontSize = prefs.getInt("key_font_size", 14);
        binding.textView12.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 4);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        // Plain text (type 0) gets no extra spacing and the key_font_line multiplier, default 1.4;
        // other types get 8 dp extra spacing and a multiplier of 1.0.
        contentText.setLineSpacing(
                diary.getContentType() == 0 ? 0.0f : DisplayUtil.dpToPxFloat(getActivity(), 8),
                diary.getContentType() == 0 ? prefs.getFloat("key_font_line", 1.4f) : 1.0f);

        // 语音播放
        if (!StringUtils.isEmpty(diary.getLocalAudio()) || !StringUtils.isEmpty(diary.getAudio())) {
            binding.audioPlayView.setVisibility(View.VISIBLE);
            binding.audioPlayView.hideProgressView();
            // A remote audio url is checked first. Its file name is looked up locally, and an
            // existing file plays directly; otherwise the play button is shown, and its primary
            // action downloads into that same file.
            if (!StringUtils.isEmpty(diary.getAudio())) {
                // 可能播放网络的语音文件
                final File audioFile = AppUtils.findFile(FilenameUtils.getName(diary.getAudio()));

                // 是否存在本地文件，如果已经存在文件，直接播放
                if (audioFile.exists()) {
                    binding.audioPlayView.setAudioFile(audioFile);
                    binding.audioPlayView.setPlayVisible(false);
                    binding.audioPlayView.setStopVisible(true);
                } else {
                    binding.audioPlayView.setPlayVisible(true);
                    binding.audioPlayView.setStopVisible(false);
                }
                // 下载监听
                binding.audioPlayView.setOnListener(new AudioPlayView.PlayControlListener() {
                    @Override
                    public void onSecondaryAction() {

                    }

                    @Override
                    public void onPrimaryAction() {
                        binding.audioPlayView.downloadAudio(diary.getAudio(), audioFile);
                    }
                });

            } else {
                // With only a local path, the file is played when the path is not blank; a blank
                // path hides the player and is logged.
                if (!StringUtils.isBlank(diary.getLocalAudio())) {
                    binding.audioPlayView.setAudioFile(new File(diary.getLocalAudio()));
                    binding.audioPlayView.setPlayVisible(false);
                    binding.audioPlayView.setStopVisible(true);
                } else {
                    AppLog.info("DetailFragment", "local audio is null: " + diary.getLocalAudio());
                    binding.audioPlayView.setVisibility(View.GONE);
                }
            }
        } else {
            binding.audioPlayView.setVisibility(View.GONE);
        }

        final ArrayList<String> imagePaths = AppUtils.getAllImagePaths(diary);

        // 只有一张图，单独处理成大图
        if (imagePaths.size() == 1 && !StringUtils.endsWithIgnoreCase(imagePaths.get(0), ".gif")) {
            binding.recyclerView.setVisibility(View.GONE);
            String path = imagePaths.get(0);
            final String singleImage = path;
            // The image or video is resolved to a local file first. The callback checks for the
            // activity because it can arrive after the fragment has left.
            ImageLoader.load(getActivity(), path, null, new ImageLoader.LoadCallback() {
                @Override
                public void onLoaded(File file, boolean synced) {
                    if (getActivity() == null) {
                        return;
                    }
                    // 加载成功本地图片
                    if (AppUtils.isVideoFile(singleImage)) {
                        // 加载视频预览图
                        ImageLoader.load(getActivity(), singleImage, binding.imageView4, null);

                        ViewUtils.setGone(binding.imageView5, !AppUtils.isVideoFile(singleImage));
                        binding.frameLayout2.setVisibility(View.VISIBLE);
                        binding.scaleImageView.setVisibility(View.GONE);
                        fadeIn(binding.frameLayout2);
                        ViewUtils.roundCornersRadius(binding.frameLayout2, DisplayUtil.dpToPx(getContext(), 8.0f));
                        // 查看视频
                        binding.frameLayout2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getActivity() == null) {
                                    return;
                                }
                                ImageActivity.startForUrls(getActivity(), imagePaths, false);
                            }
                        });
                    } else {
                        // 加载图片
                        binding.scaleImageView.setImage(ImageSource.uri(Uri.fromFile(file)));
                        binding.frameLayout2.setVisibility(View.GONE);
                        binding.scaleImageView.setVisibility(View.VISIBLE);
                        fadeIn(binding.scaleImageView);
                        ViewUtils.roundCornersRadius(binding.scaleImageView, DisplayUtil.dpToPx(getContext(), 8.0f));
                        // 查看图片
                        binding.scaleImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getActivity() == null) {
                                    return;
                                }
                                ImageActivity.startForUrls(getActivity(), imagePaths, false);
                            }
                        });
                    }
                }

                @Override
                public void onError(String error) {
                    // 展示默认图片
                    binding.imageView4.setImageResource(R.drawable.bg_image);
                    ViewUtils.setGone(binding.imageView5, !AppUtils.isVideoFile(singleImage));
                    binding.frameLayout2.setVisibility(View.VISIBLE);
                }
            });

        } else {
            final ArrayList<ListItem> listItems = new ArrayList<>();
            if (!imagePaths.isEmpty()) {
                for (int i = 0; i < imagePaths.size(); i++) {
                    String path = imagePaths.get(i);
                    // Each path becomes a list item whose number is its index, so the viewer can
                    // open at the tapped image.
                    ListItemFactory.create(path)
                            .setViewType(ImageItemHolder.class)
                            .setNumber(i)
                            .addTo(listItems);
                }

                // 二张图设置2列
                if (imagePaths.size() == 2 || imagePaths.size() == 4) {
                    ((GridLayoutManager) binding.recyclerView.getLayoutManager()).setSpanCount(2);
                    binding.recyclerView.removeItemDecoration(threeColumnDecoration);
                    binding.recyclerView.removeItemDecoration(twoColumnDecoration);
                    binding.recyclerView.addItemDecoration(twoColumnDecoration);
                } else {
                    ((GridLayoutManager) binding.recyclerView.getLayoutManager()).setSpanCount(3);
                    binding.recyclerView.removeItemDecoration(twoColumnDecoration);
                    binding.recyclerView.removeItemDecoration(threeColumnDecoration);
                    binding.recyclerView.addItemDecoration(threeColumnDecoration);
                }
            }

            adapter.setSelectable(false);
            // The list is set even when empty, so images from an earlier binding are cleared.
            adapter.setData(listItems);
            adapter.notifyDataSetChanged();
            binding.scaleImageView.setVisibility(View.GONE);
            binding.frameLayout2.setVisibility(View.GONE);

            if (!imagePaths.isEmpty()) {
                binding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                binding.recyclerView.setVisibility(View.GONE);
            }
        }


        // 从历史记录进入，恢复日记
        if (diary.getHistoryTime() != 0 && diary.getDeleted()) {
            Menu menu = binding.toolbar.getMenu();
            menu.findItem(R.id.action_delete).setTitle(R.string.recover);
            menu.findItem(R.id.action_pdf).setVisible(false);
            menu.findItem(R.id.action_category).setVisible(false);
            menu.findItem(R.id.action_export_image).setVisible(false);
        }

        // textView6 is shown only for the diary whose uuid is the literal "fff". The Markdown tip
        // link is shown only for type 1, and the mood icon is hidden when the mood value is 0.
        ViewUtils.setGone(binding.textView6, !diary.getUuid().equals("fff"));
        ViewUtils.setGone(binding.textView9, diary.getContentType() != 1);
        ViewUtils.setGone(binding.imageView3, diary.getM() == 0);
        binding.textView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMarkdownTip();
            }
        });
    }

    private void fadeIn(View view) {
        // Fades the view in from fully transparent to opaque over 500 ms.
        view.setAlpha(0);
        view.animate().alpha(1).setDuration(500).start();
    }

    public void copyContent() {
        // Copies the raw content, so Markdown markup and the full text are copied, even when the
        // display was cut short.
        AppUtils.copyToClipboard(getActivity(), "diary_content", diary.getContent());
        Toast.makeText(getActivity(), R.string.copy_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * 锁定/解锁
     */
    public void toggleLock() {
        // Flips the hidden flag, marks the entry unsynced and stamps the update time. The menu is
        // refreshed after the save returns. ConfigChangedEvent is posted right away, before the
        // asynchronous save finishes.
        diary.setIsHidden(!diary.getIsHidden());
        diary.setIsSynced(false);
        diary.setUpdateTime(System.currentTimeMillis());

        App.getInstance().getDatabase().saveDiaryAsync(diary)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Diary>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Diary updated) {
                        if (getActivity() == null) {
                            return;
                        }
                        diary = updated;
                        bindDiary();
                        getActivity().invalidateOptionsMenu();
                    }

                    @Override
                    public void onError(Throwable t) {
                        AppLog.error("DetailFragment", "lock error", t);
                    }
                });
        EventBus.getDefault().post(new ConfigChangedEvent());
    }

    private void startSpeech() {

        // The four-argument speak call needs API 21, so older systems only get a toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(getActivity(), "当前系统版本过低不支持", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        tts = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    AppLog.debug("TTS", "TTS success: " + StringUtils.length(diary.getContent()));
                    // 设置中文文本
                    int i = tts.setLanguage(Locale.CHINA);
                    if (i == TextToSpeech.LANG_MISSING_DATA
                            || i == TextToSpeech.LANG_NOT_SUPPORTED) {
                        AppLog.debug("TTS", "中文语言包不支持" + i);
                        Toast.makeText(getActivity(), "当前系统不支持中文播放" + i, Toast.LENGTH_SHORT).show();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // The content is queued with QUEUE_FLUSH, which drops any earlier
                            // speech, and is then also passed to SpeechHelper.speakLongText.
                            tts.speak(StringUtils.defaultString(diary.getContent()), TextToSpeech.QUEUE_FLUSH, null, null);
                            SpeechHelper.speakLongText(tts, StringUtils.defaultString(diary.getContent()));
                        }
                    }
                } else {
                    AppLog.debug("TTS", "TTS初始化失败: " + status);
                }
            }
        });
    }

    /**
     * Sets the status bar for the current diary with the same rules as applyColorTheme, but
     * without changing any view; night mode and an unbound diary leave the bars alone.
     */
    public void applyStatusBarStyle() {
        if (diary != null && !NightModeHelper.isNightMode()) {

            String bgValue = ColorUtils2.getBackgroundColor(StringUtils.defaultString(diary.getColor()));
            String textColor = ColorUtils2.getTextColor(StringUtils.defaultString(diary.getColor()));
            if (ColorUtils2.isColor(diary.getColor())) {
                if (ColorUtils2.isLight(bgValue) ?
                        !ColorUtils2.isLight(Color.parseColor(textColor)) :
                        ColorUtils2.isDark(bgValue)) {
                    ViewUtils.setTransparentBarsLight(getActivity().getWindow());
                } else {
                    ViewUtils.setTransparentBars(getActivity().getWindow());
                }
            } else {
                // For palette colors it also sets the status bar light mode flag through
                // WindowUtils, following darkStyle as it was last computed.
                if (darkStyle) {
                    ViewUtils.setTransparentBarsLight(getActivity().getWindow());
                    WindowUtils.setStatusBarLightMode(getActivity().getWindow(), true);
                } else {
                    ViewUtils.setTransparentBars(getActivity().getWindow());
                    WindowUtils.setStatusBarLightMode(getActivity().getWindow(), false);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public Diary getDiary() {
        return diary;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the visible page stops and shuts down any speech, so the engine does not keep
        // talking for a page that is off screen.
        if (!isVisibleToUser) {
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (diary != null) {
            // Only the uuid is saved; onViewStateRestored reads it back under the same key and
            // reloads the entry.
            outState.putSerializable("diary_detail_uuid", diary.getUuid());
        }
        super.onSaveInstanceState(outState);
    }

    public void onImageSelected(final ImageClickEvent event) {
        // Opens the image viewer at the tapped index, using the same path list that bindDiary
        // builds.
        ArrayList<String> urls = AppUtils.getAllImagePaths(diary);
        if (!urls.isEmpty()) {
            ImageActivity.start(getActivity(), urls, event.index, false);
        }
    }

    public void showMoveCategoryDialog() {
        addedCategories.clear();
        // Categories arrive in the order the database returns them by count. Deleted ones are
        // dropped, and for duplicate names only the first is kept.
        App.getInstance()
                .getDatabase()
                .observeCategoriesByCount()
                .flatMap(new Func1<List<Category>, Observable<Category>>() {
                    @Override
                    public Observable<Category> call(List<Category> categories) {
                        return Observable.from(categories);
                    }
                })
                .filter(new Func1<Category, Boolean>() {
                    @Override
                    public Boolean call(Category category) {
                        if (category.getIsDeleted()) {
                            return false;
                        }
                        if (addedCategories.contains(category.getName())) {
                            return false;
                        } else {
                            addedCategories.add(category.getName());
                            return true;
                        }
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Category>>() {
                    @Override
                    public void call(final List<Category> categories) {
                        // Slot 0 is the default name and each category sits one place later. For
                        // example, Work and Life give [default, Work, Life], and choosing 2 moves
                        // the entry to Life.
                        String[] categoryNames = new String[categories.size() + 1];
                        categoryNames[0] = getActivity().getString(R.string.default_name);
                        for (int i = 0; i < categories.size(); i++) {
                            categoryNames[i + 1] = categories.get(i).getName();
                        }
                        new MaterialAlertDialogBuilder(getActivity())
                                .setTitle(R.string.move_to)
                                .setItems(categoryNames, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Choosing slot 0 passes null, which updateCategory stores
                                        // as the entry's type, meaning no category.
                                        updateCategory((which == 0) ? null : categories.get(which - 1).getName());
                                    }
                                })
                                .setNegativeButton(R.string.cancel, null).show();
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

    /**
     * 删除、恢复
     */
    public void deleteOrRestore() {
        // A non-zero history time means restoring: the flags are reset, the entry is saved
        // synchronously, listeners are told, and the screen closes.
        if (diary.getHistoryTime() != 0) {
            diary.setHistoryTime(0L);
            diary.setUpdateTime(System.currentTimeMillis());
            diary.setIsSynced(false);
            diary.setDeleted(false);
            App.getInstance().getDatabase().updateDiary(diary);
            EventBus.getDefault().post(new ConfigChangedEvent());
            Toast.makeText(getActivity(), "已恢复", Toast.LENGTH_SHORT).show();
            getActivity().finish();
        } else {
            // Otherwise the entry is soft-deleted with a history copy on the io scheduler, and the
            // screen closes only after the database returns the result.
            App.getInstance().getDatabase().softDeleteDiaryWithHistory(diary.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Diary>() {
                        @Override
                        public void call(Diary deleted) {
                            Toast.makeText(getActivity(), R.string.delete_success, Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new ConfigChangedEvent());
                            getActivity().finish();
                        }
                    });
        }
    }

    public void updateCategory(String newCategory) {
        // Sets the new type, marks the entry unsynced and stamps the update time; the saved copy
        // replaces diary and is bound again, while ConfigChangedEvent is posted right away without
        // waiting for the save.
        AppLog.info("DetailFragment", "updateCategory: " + diary.getType() + ", -> " + newCategory);
        // 修改分类
        diary.setType(newCategory);
        diary.setIsSynced(false);
        diary.setUpdateTime(System.currentTimeMillis());

        App.getInstance().getDatabase().saveDiaryAsync(diary)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Diary>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Diary updated) {
                        if (getActivity() == null) {
                            return;
                        }
                        diary = updated;
                        bindDiary();
                    }

                    @Override
                    public void onError(Throwable t) {
                        AppLog.error("DetailFragment", "update category error", t);
                    }
                });
        EventBus.getDefault().post(new ConfigChangedEvent());
    }
}
