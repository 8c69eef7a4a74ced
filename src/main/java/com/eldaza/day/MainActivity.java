/*
 * Runs the app's main screen. It shows a diary list hosted in a ListFragment and can open a month
 * calendar or year grid above it. It also provides a search bar with a mood filter, a multi-select
 * bar for moving, deleting and exporting diaries, a drawer with tags and a header image, and a
 * banner that reports cloud sync progress. onCreate builds the views, attaches the list fragment
 * and schedules delayed startup checks; later changes arrive from layout click handlers, menu
 * items, or EventBus events, which the activity registers for at the end of onCreate and
 * unregisters in onDestroy. Filters chosen here (search text, tag, mood, category, calendar date)
 * are pushed into listFragment, and the text, tag and mood filters are followed by a reload
 * through its dataLoader. The move, delete and export paths all read the selection from
 * listFragment.selectedUuids.
 */
package com.eldaza.day;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;


import com.eldaza.day.calendar.CalendarActivity;
import com.eldaza.day.category.CategoryActivity;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.remote.AU;
import com.eldaza.day.data.remote.CC;
import com.eldaza.day.data.remote.PI;
import com.eldaza.day.data.remote.Point;
import com.eldaza.day.export.PdfActivity;
import com.eldaza.day.lock.AppConfirmPatternActivity;
import com.eldaza.day.pay.PayActivity;
import com.eldaza.day.record.MoodView;
import com.eldaza.day.sync.SyncActivity;
import com.eldaza.day.user.UserInfoActivity2;
import com.eldaza.day.view.DrawerView;
import com.eldaza.day.view.UpgradeRemoteView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.haibin.calendarview.CalendarView;
import com.whiteelephant.monthpicker.MonthPickerDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.eldaza.day.base.BaseActivity;

import app.util.AlarmScheduler;
import app.util.AppLockCallbacks;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.DateFormats;
import app.util.DisplayUtil;
import app.util.FontManager;
import app.util.NightModeHelper;
import app.util.SpanUtils;
import app.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

import app.databinding.ButtonListBinding;
import app.databinding.MainContentBinding2;
import app.databinding.TagsBinding;

import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.event.FontChangedEvent;
import com.eldaza.day.event.JgDialogEvent;
import com.eldaza.day.event.LoginSuccessEvent;
import com.eldaza.day.event.LogoutSuccessEvent;
import com.eldaza.day.event.PaySuccessEvent;
import com.eldaza.day.event.ProgressEvent;
import com.eldaza.day.event.SettingChangeEvent;
import com.eldaza.day.event.ShowUpgradeDialogEvent;
import com.eldaza.day.event.StorageFullEvent;
import com.eldaza.day.event.SyncErrorEvent;
import com.eldaza.day.event.SyncStartEvent;
import com.eldaza.day.event.SyncSuccessEvent;
import com.eldaza.day.event.TagsChangedEvent;
import com.eldaza.day.event.ToastEvent;
import com.eldaza.day.event.UpdateUserEvent;
import com.eldaza.day.event.VersionOutdatedEvent;

import app.diary.list.ListFragment;

import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagItemFactory;
import app.list.TagListAdapter;

import app.sync.SyncStrategy;

import app.backup.DiaryBackup;

import app.category.CategoryCheckViewHolder;

import app.imageload.GlideImageEngine;
import androidx.core.content.ContextCompat;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import es.dmoral.toasty.Toasty;
import app.sellenia.ChipConfig;
import app.sellenia.ChipGroup;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {
    /**
     * Static, so one counter is shared by every instance in the process: onCreate adds one at its
     * start and onDestroy subtracts one.
     */
    public static int activeCount = 0;
    private MainContentBinding2 binding;
    private ChipConfig chipConfig;
    private AlertDialog jgyDialog;
    /**
     * Assigned in showListFragment, which onCreate calls after initSearch, so the search watcher
     * and updateMoodLabel check it for null; the other handlers assume it is already set.
     */
    public ListFragment listFragment;
    ValueAnimator progressAnimator;
    private BottomSheetDialog moodDialog;
    private UpgradeRemoteView upgradeView;
    private AlertDialog alertDialog;
    /**
     * -1 means no mood filter; any other value is the mood number picked in the mood sheet, handed
     * to listFragment.setDayFilter by updateMoodLabel.
     */
    private int moodIndex = -1;
    /**
     * When true, the year grid (yearView inside scrollView) takes the place of the month
     * calendarView, the title shows only the year and the date picker offers years only;
     * changeDateMode flips it.
     */
    private boolean monthMode = false;
    /**
     * Cleared whenever the search bar is closed in clickSearchBack.
     */
    private Set<String> uuidSet = new LinkedHashSet<>();
    /**
     * Diary counts keyed by category name, with diaries that have an empty type counted under the
     * key "un_known". showCategoryDialog fills it, and it stays empty when counting is skipped,
     * which hides every count in that dialog.
     */
    private Map<String, Integer> typeCounts = new HashMap<>();
    /**
     * Names already let through by a category stream, used to drop categories that repeat a name;
     * the category and move dialogs share it and each clears it before subscribing.
     */
    private Set<String> seenNames = new HashSet<>();
    private int diaryTotal = 0;
    /**
     * Together with imagePath, carries the header image from step to step: onActivityResult sets a
     * temp target here, startCrop writes the crop into it, and the crop result replaces it with
     * UCrop's output.
     */
    private Uri imageUri = null;
    /**
     * Path of the picked image; fixGalleryImage rewrites it on an IO thread to a cached or rotated
     * copy before cropping starts.
     */
    private String imagePath = null;
    /**
     * Picking a mood stores it, updates the button label and list filter through updateMoodLabel,
     * and closes the sheet that showMoodDialog stored in moodDialog.
     */
    private MoodView.OnMoodClickListener moodListener = new MoodView.OnMoodClickListener() {
        @Override
        public void onMoodClick(int i, boolean z) {
            MainActivity.this.moodIndex = i;
            MainActivity.this.updateMoodLabel();
            MainActivity.this.moodDialog.dismiss();
        }
    };
    /**
     * Last width percentage (0 to 100) drawn by the sync progress line; each ProgressEvent
     * animates from here to its new value, and a progress of 0 or a user-started sync resets it to
     * 0.
     */
    int syncProgress = 0;

    /**
     * Order matters here: the binding must exist before the init methods touch views,
     * showListFragment must run before showCalendar because showCalendar calls into listFragment,
     * and EventBus registration comes last so no handler sees half-built views. Night mode is
     * applied only when bundle is null, that is, on a fresh start rather than a restore.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        activeCount++;
        if (bundle == null) {
            NightModeHelper.applyNightMode(this);
        }
        Calendar.getInstance().setFirstDayOfWeek(2);
        super.onCreate(bundle);
        MainContentBinding2 mainContentBinding2 = (MainContentBinding2) DataBindingUtil.setContentView(this, R.layout.activity_main);
        this.binding = mainContentBinding2;
        mainContentBinding2.setMainActivity(this);
        setSupportActionBar(this.binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (this.prefs.getBoolean("night", false)) {
            supportActionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.round_menu_20, R.color.color5));
            ViewUtils.setTransparentNavigationBar(getWindow());
        } else {
            // Chooses the drawer icon tint for day mode. light5 and light6 get transparent, any
            // other theme starting with "light" gets color51, theme13 gets transparent, and every
            // remaining theme gets color5, as night mode does. Example: "light2" starts with
            // "light" but is neither light5 nor light6, so it gets color51.
            supportActionBar.setHomeAsUpIndicator(StringUtils.startsWith(this.prefs.getString("theme", "default"), "light") ? (StringUtils.equals(this.prefs.getString("theme", "default"), "light5") || StringUtils.equals(this.prefs.getString("theme", "default"), "light6")) ? AppUtils.tintDrawable(this, R.drawable.round_menu_20, R.color.transparent) : AppUtils.tintDrawable(this, R.drawable.round_menu_20, R.color.color51) : StringUtils.equals(this.prefs.getString("theme", "default"), "theme13") ? AppUtils.tintDrawable(this, R.drawable.round_menu_20, R.color.transparent) : AppUtils.tintDrawable(this, R.drawable.round_menu_20, R.color.color5));
            ViewUtils.setTransparentNavigationBarLight(getWindow());
        }
        // The status bar height becomes top padding so content sits below the transparent status
        // bar; when the theme attribute toolbar_full is false, the divider and header image also
        // reserve that height.
        int statusBarHeight = ViewUtils.getStatusBarHeight(this);
        this.binding.linearLayout.setPadding(0, statusBarHeight, 0, 0);
        if (!ViewUtils.getThemeBoolean(this, R.attr.toolbar_full)) {
            this.binding.divider2.getLayoutParams().height = statusBarHeight;
            this.binding.imageView1.setPadding(0, statusBarHeight, 0, 0);
        }
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        this.binding.textView10.setTypeface(FontManager.getDinTypeface());
        // Shows today's date in the m_d format at an absolute size of 18 until setToolbarTitle
        // replaces it.
        this.binding.textView10.setText(SpanUtils.absoluteSize(18, DateFormat.format(getString(R.string.m_d), System.currentTimeMillis())));
        this.binding.textView9.setTypeface(FontManager.getCurrentFont());
        initDrawer();
        initCalendar();
        initChipConfig();
        initSearch();
        showListFragment();
        // showCalendar is a toggle driven by the current visibility of the calendar views, so this
        // call flips the state that the layout starts in rather than forcing it open.
        if (this.prefs.getBoolean("calendar_show", false)) {
            showCalendar(null);
        }
        // scheduleStartupTasks defers alarm, network and backup work by one second, while
        // checkBackupReminder runs right away.
        scheduleStartupTasks();
        checkBackupReminder();
        EventBus.getDefault().register(this);
    }

    /**
     * Header taps offer a choice dialog once a custom header is saved (pref "header" exists);
     * otherwise they go straight to the image picker. A tag picked in the drawer becomes the
     * list's tag filter, the list reloads, and the drawer closes.
     */
    private void initDrawer() {
        this.binding.drawerView.getHeaderBg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.this.prefs.contains("header")) {
                    MainActivity.this.showHeaderImageDialog();
                } else {
                    MainActivity.this.checkStoragePermission();
                }
            }
        });
        this.binding.drawerView.tagSelectListener = new DrawerView.TagSelectListener() {
            @Override
            public void onTagSelected(String str) {
                MainActivity.this.listFragment.setTagFilter(str);
                MainActivity.this.listFragment.dataLoader.setFlagsAndRun(true, false);
                MainActivity.this.binding.drawerLayout.closeDrawer(Gravity.START);
            }
        };
    }

    /**
     * checkSelfPermission returning anything but 0 (PERMISSION_GRANTED) leads to an explanation
     * dialog and then a request with code 1000. With permission, the Matisse picker opens for a
     * single JPEG, PNG or HEIC image, and its result comes back to onActivityResult with request
     * code 0.
     */
    public void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            new MaterialAlertDialogBuilder(this).setTitle(R.string.tip).setMessage(R.string.access_storage).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    MainActivity.this.requestStoragePermission();
                }
            }).show();
        } else {
            Matisse.from(this).choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.HEIC), false).countable(true).autoHideToolbarOnSingleTap(true).theme(R.style.Matisse_Dracula).maxSelectable(1).restrictOrientation(-1).thumbnailScale(0.85f).imageEngine(new GlideImageEngine()).autoHideToolbarOnSingleTap(false).forResult(0);
        }
    }

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1000);
    }

    /**
     * Position 0 re-enters the picking flow. Position 1 restores the default header by deleting
     * the saved file, removing the pref and refreshing the drawer. Any other position does
     * nothing.
     */
    private void showHeaderImageDialog() {
        new MaterialAlertDialogBuilder(this).setItems(new CharSequence[]{getString(R.string.choose_pic), getString(R.string.choose_ori)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i != 0) {
                    if (i == 1) {
                        String stringPref = MainActivity.this.prefs.getString("header", "");
                        if (!StringUtils.isEmpty(stringPref)) {
                            FileUtils.deleteQuietly(new File(stringPref));
                        }
                        MainActivity.this.prefs.edit().remove("header").apply();
                        MainActivity.this.binding.drawerView.updateHeader();
                        return;
                    }
                    return;
                }
                MainActivity.this.checkStoragePermission();
            }
        }).show();
    }

    /**
     * Chip colours come from theme attributes, so they follow the active theme; chips allow
     * multiple selection and use the compact size.
     */
    private void initChipConfig() {
        this.chipConfig = new ChipConfig().setMode(ChipGroup.SelectMode.multi).setCheckedBackgroundColor(ViewUtils.getThemeColor(this, R.attr.calendarCircleBg)).setCheckedTextColor(ViewUtils.getThemeColor(this, R.attr.toolbarIconHint)).setBackgroundColor(ViewUtils.getThemeColor(this, R.attr.colorPrimaryDark)).setTextColor(ViewUtils.getThemeColor(this, R.attr.toolbarIconHint)).setCompact(true);
    }

    /**
     * The first_day pref is stored as a string: "1" starts weeks on Sunday in both calendar views,
     * and any other number starts them on Monday. A non-numeric value makes Integer.valueOf throw.
     * Dates can be selected from 1970-01-01 to 2099-12-31.
     */
    private void initCalendar() {
        this.binding.textView11.setTypeface(FontManager.getDinTypeface());
        this.binding.textView6.setTypeface(FontManager.getDinTypeface());
        this.binding.textView3.setTypeface(FontManager.getDinTypeface());
        if (Integer.valueOf(this.prefs.getString("first_day", "1")).intValue() == 1) {
            this.binding.calendarView.setWeekStarWithSun();
            this.binding.yearView.setFirstDayOfWeek(1);
        } else {
            this.binding.calendarView.setWeekStarWithMon();
            this.binding.yearView.setFirstDayOfWeek(2);
        }
        LocalDate localDate = new LocalDate();
        CalendarView calendarView = this.binding.calendarView;
        calendarView.setRange(1970, 1, 1, 2099, 12, 31);
        this.binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean z) {
                MainActivity.this.updateDateTitle();
                if (z) {
                    MainActivity.this.listFragment.scrollToDate(calendar);
                }
            }
        });
    }

    /**
     * Runs one second after creation on the thread that created the Handler (the main thread
     * here), and does nothing if the activity was destroyed in the meantime. Pay info is fetched
     * only when an account exists.
     */
    private void scheduleStartupTasks() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.this.isDestroyed()) {
                    return;
                }
                MainActivity.this.checkNotifyAlarm();
                MainActivity.this.checkCloudConfig();
                if (AppUtils.hasAccount()) {
                    MainActivity.this.checkPayInfo();
                }
                AppUtils.createNoMediaFile();
                // The auto_backup_init flag is written before the export starts, so the first-run
                // backup is tried only once for as long as the preferences last, whether or not
                // the export succeeds.
                if (!MainActivity.this.prefs.getBoolean("auto_backup_init", false)) {
                    MainActivity.this.prefs.edit().putBoolean("auto_backup_init", true).apply();
                    // The fast zip export runs only on API 29 or later, and only for users who are
                    // unpaid, of paid type 100, or have sync_enable turned off; paid users with
                    // sync enabled skip it.
                    if (Build.VERSION.SDK_INT >= 29 && (!AppUtils.isPaidFlag() || AppUtils.isPaidType100() || !MainActivity.this.prefs.getBoolean("sync_enable", true))) {
                        MainActivity mainActivity = MainActivity.this;
                        new DiaryBackup(mainActivity.getApp(), MainActivity.this.getApp().getGson(), MainActivity.this.getApp().getDatabase()).exportZipFast();
                    }
                }
            }
        }, 1000L);
    }

    private void initSearch() {
        this.binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows only when there is text, and the query is trimmed before filtering.
                MainActivity.this.binding.imageButton2.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                MainActivity.this.onSearchTextChanged(editable.toString().trim());
            }
        });
        this.binding.searchInput.setTypeface(FontManager.getSelectedFont());
        this.binding.textView1.setTypeface(FontManager.getSelectedFont());
        this.binding.button.setTypeface(FontManager.getSelectedFont());
        // The mood button opens the mood sheet, which feeds moodListener.
        this.binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.showMoodDialog();
            }
        });
    }

    /**
     * The null check is needed because initSearch attaches the text watcher before
     * showListFragment assigns listFragment. An empty keyword is passed through like any other
     * value and triggers a reload.
     */
    public void onSearchTextChanged(String str) {
        ListFragment listFragment = this.listFragment;
        if (listFragment != null) {
            listFragment.setSearchKeyword(str);
            this.listFragment.dataLoader.setFlagsAndRun(true, false);
        }
    }

    /**
     * Works as a toggle. Visibility is read once up front, and listFragment is told the state it
     * is about to enter (the negation), along with the current mode and selected date. The options
     * menu is invalidated so onCreateOptionsMenu can re-read calendar visibility for the night2
     * theme.
     */
    public void showCalendar(View view) {
        invalidateOptionsMenu();
        boolean zIsCalendarVisible = isCalendarVisible();
        this.listFragment.updateCalendarState(!zIsCalendarVisible, this.monthMode, getSelectedDate());
        updateDateTitle();
        ViewPropertyAnimator viewPropertyAnimatorDuration = null;
        // Opening swaps the header to the calendar-sized picture for the current theme. Themes
        // without an entry keep whatever image is already set, and only light1 and theme11 also
        // show imageView3.
        if (!zIsCalendarVisible) {
            this.binding.imageView3.setVisibility(View.GONE);
            if (this.prefs.getBoolean("night", false)) {
                if (StringUtils.equals(this.prefs.getString("theme_night", "default"), "night2")) {
                    this.binding.imageView1.setImageResource(R.drawable.bg_moon);
                } else if (StringUtils.equals(this.prefs.getString("theme_night", "default"), "night_star")) {
                    this.binding.imageView1.setImageResource(R.drawable.theme_calendar_star);
                } else if (StringUtils.equals(this.prefs.getString("theme_night", "default"), "night_car")) {
                    this.binding.imageView1.setImageResource(R.drawable.theme_calendar_car);
                } else if (StringUtils.equals(this.prefs.getString("theme_night", "default"), "night_love")) {
                    this.binding.imageView1.setImageResource(R.drawable.theme_calendar_love);
                }
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "light1")) {
                this.binding.imageView1.setImageResource(R.drawable.bg_head_sun);
                this.binding.imageView3.setVisibility(View.VISIBLE);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "theme11")) {
                this.binding.imageView1.setImageResource(R.drawable.bg_sunset);
                this.binding.imageView3.setVisibility(View.VISIBLE);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "light2")) {
                this.binding.imageView1.setImageResource(R.drawable.bg_peace);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "light4")) {
                this.binding.imageView1.setImageResource(R.drawable.bg_love);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "mountain")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_mountain);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "street")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_street);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "boys")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_boys);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "girl")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_girl);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "sea")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_sea);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "smile_girl")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_smilegirl);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "hand")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_hand);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "cat")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_cat);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "flower")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_flower);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "draw")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_draw);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "cat_sun")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_cat_sun);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "dandelion")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_dandelion);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "fox")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_fox);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "friday")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_friday);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "dog")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_dog);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "guinea")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_guinea);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "naoxin")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_naoxin);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "hand_boy")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_calendar_boy);
            }
            // Only one calendar body is shown: the year grid in month mode, the month calendar
            // otherwise.
            if (this.monthMode) {
                this.binding.scrollView.setVisibility(View.VISIBLE);
            } else {
                this.binding.calendarView.setVisibility(View.VISIBLE);
            }
            this.binding.linearLayout3.setVisibility(View.VISIBLE);
            this.binding.textView10.setTranslationX(0.0f);
            // The date label slides left by its own width over 500 ms while its alpha is set to 1
            // minus the animated fraction. At the halfway point (fraction 0.5) it is half
            // transparent and shifted by half its width. The arrow slides by the same distance and
            // turns from 0 to -180 degrees.
            this.binding.textView10.animate().translationX(-this.binding.textView10.getWidth()).setDuration(500L).setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    MainActivity.this.binding.textView10.setAlpha(1.0f - valueAnimator.getAnimatedFraction());
                }
            }).start();
            this.binding.imageView2.animate().translationX(-this.binding.textView10.getWidth()).setDuration(500L).start();
            this.binding.imageView2.setRotation(0.0f);
            viewPropertyAnimatorDuration = this.binding.imageView2.animate().rotation(-180.0f).setDuration(500L);
        } else {
            this.binding.imageView3.setVisibility(View.GONE);
            if (this.prefs.getBoolean("night", false)) {
                if (StringUtils.equals(this.prefs.getString("theme_night", "default"), "night2")) {
                    this.binding.imageView1.setImageResource(R.drawable.bg_toolbar_moon);
                } else if (StringUtils.equals(this.prefs.getString("theme_night", "default"), "night_star")) {
                    this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_star);
                } else if (StringUtils.equals(this.prefs.getString("theme_night", "default"), "night_car")) {
                    this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_car);
                } else if (StringUtils.equals(this.prefs.getString("theme_night", "default"), "night_love")) {
                    this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_love);
                }
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "light1")) {
                this.binding.imageView1.setImageResource(R.drawable.bg_toolbar_yellow3);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "theme11")) {
                this.binding.imageView1.setImageResource(R.drawable.bg_toolbar_ori2);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "light2")) {
                this.binding.imageView1.setImageResource(R.drawable.bg_toolbar_peace);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "light4")) {
                this.binding.imageView1.setImageResource(R.drawable.bg_toolbar_love);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "mountain")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_mountain);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "street")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_street);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "boys")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_boys);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "girl")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_girl);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "sea")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_sea);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "smile_girl")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_smilegirl);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "hand")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_hand);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "cat")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_cat);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "flower")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_flower);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "draw")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_draw);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "cat_sun")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_cat_sun);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "dandelion")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_dandelion);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "fox")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_fox);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "friday")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_friday);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "dog")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_dog);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "guinea")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_guinea);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "naoxin")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_naoxin);
            } else if (StringUtils.equals(this.prefs.getString("theme", "default"), "hand_boy")) {
                this.binding.imageView1.setImageResource(R.drawable.theme_toolbar_boy);
            }
            this.binding.scrollView.setVisibility(View.GONE);
            this.binding.calendarView.setVisibility(View.GONE);
            this.binding.linearLayout3.setVisibility(View.GONE);
            this.binding.textView10.setTranslationX(-this.binding.textView10.getWidth());
            this.binding.imageView2.setTranslationX(-this.binding.textView10.getWidth());
            // setListener(null) clears any listener left on the label's ViewPropertyAnimator,
            // which view.animate() reuses for the same view.
            ViewPropertyAnimator viewPropertyAnimatorDuration2 = this.binding.textView10.animate().translationX(0.0f).setListener(null).setDuration(500L);
            viewPropertyAnimatorDuration2.setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    MainActivity.this.binding.textView10.setAlpha(valueAnimator.getAnimatedFraction());
                }
            }).start();
            this.binding.imageView2.animate().translationX(0.0f).setDuration(500L).start();
            this.binding.imageView2.setRotation(-180.0f);
            viewPropertyAnimatorDuration = this.binding.imageView2.animate().rotation(0.0f).setDuration(500L);
        }
        // Each branch assigns the arrow's rotation animator, so it is non-null here, and both
        // branches share this single start.
        viewPropertyAnimatorDuration.start();
    }

    /**
     * MonthPickerDialog uses 0-based months while the calendar library and LocalDate are 1-based,
     * so getMonth() - 1 goes in and i + 1 comes back. For example, picking March returns i = 2,
     * which becomes month 3. The picker allows years 1970 to 2049, fewer than the calendar's
     * range.
     */
    public void showDatePicker(View view) {
        com.haibin.calendarview.Calendar selectedCalendar = this.binding.calendarView.getSelectedCalendar();
        org.joda.time.DateTime.now();
        if (this.monthMode) {
            new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(int i, int i2) {
                    LocalDate localDate = new LocalDate(i2, i + 1, 1);
                    // In month mode the month calendar jumps to January 1 of the picked year. The
                    // year grid gets today's date when that year is the current one, and the first
                    // of the picked month otherwise.
                    MainActivity.this.binding.calendarView.scrollToCalendar(i2, 1, 1, false);
                    MainActivity.this.binding.calendarView.update();
                    LocalDate localDate2 = new LocalDate();
                    if (localDate2.getYear() == localDate.getYear()) {
                        MainActivity.this.binding.yearView.setData(localDate2);
                    } else {
                        MainActivity.this.binding.yearView.setData(localDate);
                    }
                    MainActivity.this.updateDateTitle();
                    MainActivity.this.listFragment.updateCalendarState(true, true, localDate);
                }
            }, selectedCalendar.getYear(), selectedCalendar.getMonth() - 1).setMinYear(1970).setMaxYear(2049).showYearOnly().build().show();
        } else {
            new MonthPickerDialog.Builder(this, new MonthPickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(int i, int i2) {
                    // In day mode the month calendar moves to the first of the picked month, and
                    // the year grid and list follow that same date.
                    LocalDate localDate = new LocalDate(i2, i + 1, 1);
                    MainActivity.this.binding.calendarView.scrollToCalendar(i2, i + 1, 1, true);
                    MainActivity.this.binding.yearView.setData(localDate);
                    MainActivity.this.updateDateTitle();
                    MainActivity.this.listFragment.updateCalendarState(true, false, localDate);
                }
            }, selectedCalendar.getYear(), selectedCalendar.getMonth() - 1).setMinYear(1970).setMaxYear(2049).build().show();
        }
    }

    /**
     * Builds a LocalDate from the calendar view's selected year, month and day; both libraries
     * count months from 1, so the values pass through unchanged.
     */
    public LocalDate getSelectedDate() {
        com.haibin.calendarview.Calendar selectedCalendar = this.binding.calendarView.getSelectedCalendar();
        return this.monthMode ? new LocalDate(selectedCalendar.getYear(), selectedCalendar.getMonth(), selectedCalendar.getDay()) : new LocalDate(selectedCalendar.getYear(), selectedCalendar.getMonth(), selectedCalendar.getDay());
    }

    private boolean isCalendarVisible() {
        // 0 is View.VISIBLE; the result is true if either the year grid or the month calendar is
        // showing.
        return this.binding.scrollView.getVisibility() == 0 || this.binding.calendarView.getVisibility() == 0;
    }

    /**
     * Marks the dates that have content. The work is posted to the UI thread so callers may be on
     * a background loader. In month mode the map's values are collected in key iteration order
     * into a list for the year grid; otherwise the keyed map goes to the month calendar unchanged.
     */
    public void setSchemeDates(final Map<String, com.haibin.calendarview.Calendar> map, int i) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.this.monthMode) {
                    ArrayList arrayList = new ArrayList(map.size());
                    Iterator it = map.keySet().iterator();
                    while (it.hasNext()) {
                        arrayList.add((com.haibin.calendarview.Calendar) map.get((String) it.next()));
                    }
                    MainActivity.this.binding.yearView.setData(arrayList);
                    return;
                }
                MainActivity.this.binding.calendarView.setSchemeDate(map);
            }
        });
    }

    /**
     * In month mode the title is the selected year alone; otherwise it is the selected date
     * formatted with the yyyy_m string resource.
     */
    public void updateDateTitle() {
        com.haibin.calendarview.Calendar selectedCalendar = this.binding.calendarView.getSelectedCalendar();
        if (this.monthMode) {
            this.binding.textView11.setText(String.valueOf(selectedCalendar.getYear()));
        } else {
            this.binding.textView11.setText(DateFormats.formatDate(new LocalDate(selectedCalendar.getYear(), selectedCalendar.getMonth(), selectedCalendar.getDay()).toDate(), getString(R.string.yyyy_m)));
        }
    }

    /**
     * The selected date is captured before monthMode flips, so the list is told about the same day
     * in the new mode. Entering month mode seeds the year grid with today when the selection is in
     * the current year, and with the selected date otherwise. textView6 shows choose_month while
     * the year grid is up and choose_year while the month calendar is up.
     */
    public void changeDateMode(View view) {
        LocalDate selectedDate = getSelectedDate();
        boolean z = !this.monthMode;
        this.monthMode = z;
        if (z) {
            LocalDate localDate = new LocalDate();
            if (selectedDate.getYear() == localDate.getYear()) {
                this.binding.yearView.setData(localDate);
            } else {
                this.binding.yearView.setData(selectedDate);
            }
            this.binding.textView6.setText(R.string.choose_month);
            this.binding.scrollView.setVisibility(View.VISIBLE);
            this.binding.calendarView.setVisibility(View.GONE);
        } else {
            this.binding.textView6.setText(R.string.choose_year);
            this.binding.scrollView.setVisibility(View.GONE);
            this.binding.calendarView.setVisibility(View.VISIBLE);
        }
        updateDateTitle();
        this.listFragment.updateCalendarState(true, this.monthMode, selectedDate);
    }

    /**
     * Toggles select-all. The label is read after selectAll, so it matches the new state:
     * all_no_select once everything is selected, all_select otherwise.
     */
    public void clickAll(View view) {
        this.listFragment.selectAll(!this.listFragment.allSelected);
        this.binding.textView2.setText(getString(this.listFragment.allSelected ? R.string.all_no_select : R.string.all_select));
    }

    /**
     * Unlike isCalendarVisible, this counts only the month calendar and ignores the year grid.
     */
    public boolean isCalendarShown() {
        return this.binding.calendarView.getVisibility() == 0;
    }

    public void setSelectedCount(int i) {
        this.binding.textView4.setText(getString(R.string.has_choose_count, Integer.valueOf(i)));
    }

    /**
     * A null or empty title falls back to today's date at size 20 with the calendar arrow visible.
     * Any other text is shown at size 18 with the arrow hidden. In both cases the label drops in
     * from 25 pixels below to 0 over 500 ms with deceleration.
     */
    public void setToolbarTitle(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            this.binding.textView10.setText(SpanUtils.absoluteSize(20, DateFormat.format(getString(R.string.m_d), System.currentTimeMillis())));
            this.binding.imageView2.setVisibility(View.VISIBLE);
        } else {
            this.binding.textView10.setText(SpanUtils.absoluteSize(18, charSequence));
            this.binding.imageView2.setVisibility(View.GONE);
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.binding.textView10, "translationY", 25.0f, 0.0f);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(500L);
        objectAnimator.start();
    }

    /**
     * Does nothing unless the selection bar is visible. The bar slides up by the toolbar height in
     * 300 ms, and only when that ends is it hidden and select mode turned off in the list. The
     * view argument may be null, as onBackPressed and deleteSelectedDiaries pass it.
     */
    public void clickClose(final View view) {
        if (this.binding.linearLayout2.getVisibility() != 0) {
            return;
        }
        this.binding.linearLayout2.setTranslationY(0.0f);
        this.binding.linearLayout2.animate().translationY(-this.binding.toolbar.getHeight()).setDuration(300L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                MainActivity.this.binding.linearLayout2.setVisibility(View.GONE);
                MainActivity.this.listFragment.setSelectMode(false);
            }
        }).setInterpolator(new DecelerateInterpolator()).start();
    }

    /**
     * Builds a bottom sheet for choosing the category filter. The sheet is shown only after the
     * category stream completes and the rows are built; on error it is logged and the sheet never
     * appears. Counts are reset first so reopening does not add to earlier totals.
     */
    public void showCategoryDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        ButtonListBinding buttonListBinding = (ButtonListBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_category_list_hori, null, false);
        ViewUtils.setGone(buttonListBinding.emptyText, true);
        buttonListBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        buttonListBinding.actionButton.setTypeface(FontManager.getSelectedFont());
        buttonListBinding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CategoryActivity.start(MainActivity.this);
                bottomSheetDialog.dismiss();
            }
        });
        buttonListBinding.recyclerView.setLayoutManager(new LinearLayoutManager((Context) this, 1, false));
        buttonListBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        buttonListBinding.recyclerView.setHasFixedSize(true);
        final TagListAdapter tagListAdapter = new TagListAdapter(new TagItemFactory().register(CategoryCheckViewHolder.class));
        tagListAdapter.setSelectable(false);
        buttonListBinding.recyclerView.setAdapter(tagListAdapter);
        bottomSheetDialog.setContentView(buttonListBinding.getRoot());
        this.typeCounts.clear();
        this.seenNames.clear();
        // Pipeline: count diaries per type as a side effect, flatten the category list, drop
        // deleted categories and repeated names, collect the rest back into one list, and build
        // the rows on the main thread.
        App.getInstance().getDatabase().observeCategoriesByCount().doOnNext(new Action1<List<Category>>() {
            @Override
            public void call(List<Category> list) {
                // counting is skipped for very large diaries
                if (App.getInstance().getPrefs().getInt("diary_count", 0) > 8000) {
                    // With more than 8000 diaries (pref diary_count) counting is skipped, so
                    // typeCounts stays empty and every row hides its count; diaryTotal keeps any
                    // value an earlier opening stored.
                    return;
                }
                List<Diary> allDiaries = App.getInstance().getDatabase().listDiaries();
                MainActivity.this.diaryTotal = allDiaries.size();
                // Example: three diaries typed "Work", "Work" and "" give typeCounts {Work=2,
                // un_known=1} and diaryTotal 3.
                for (Diary diary : allDiaries) {
                    String type = diary.getType();
                    if (!StringUtils.isEmpty(type)) {
                        Integer orDefault = ObjectUtils.defaultIfNull((Integer) MainActivity.this.typeCounts.get(type), 0);
                        MainActivity.this.typeCounts.put(type, Integer.valueOf(orDefault.intValue() + 1));
                    } else {
                        Integer orDefault2 = ObjectUtils.defaultIfNull((Integer) MainActivity.this.typeCounts.get("un_known"), 0);
                        MainActivity.this.typeCounts.put("un_known", Integer.valueOf(orDefault2.intValue() + 1));
                    }
                }
            }
        }).flatMap(new Func1<List<Category>, Observable<Category>>() {
            @Override
            public Observable<Category> call(List<Category> list) {
                return Observable.from(list);
            }
        }).filter(new Func1<Category, Boolean>() {
            @Override
            public Boolean call(Category category) {
                // Deleted categories are dropped, and when several categories share a name only
                // the first one to reach the filter is kept.
                if (category.getIsDeleted()) {
                    return Boolean.FALSE;
                }
                if (MainActivity.this.seenNames.contains(category.getName())) {
                    return Boolean.FALSE;
                }
                MainActivity.this.seenNames.add(category.getName());
                return Boolean.TRUE;
            }
        }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Category>>() {
            @Override
            public void call(List<Category> list) {
                // A null or blank current category counts as "all", which is what marks the first
                // row selected.
                String strTrimToEmpty = StringUtils.trimToEmpty(MainActivity.this.listFragment.getCategory());
                // A tap sets the category filter, rebuilds the menu, and posts
                // ConfigChangedEvent(true), which this activity's onRefresh also receives and
                // answers by reloading drawer tags; then the sheet closes.
                CategoryCheckViewHolder.OnCategoryClickListener categoryClickListener = new CategoryCheckViewHolder.OnCategoryClickListener() {
                    @Override
                    public void onCategoryClick(View view, String str) {
                        MainActivity.this.listFragment.setCategory(str);
                        MainActivity.this.invalidateOptionsMenu();
                        EventBus.getDefault().post(new ConfigChangedEvent(true));
                        bottomSheetDialog.dismiss();
                    }
                };
                ArrayList<ListItem> arrayList = new ArrayList<>();
                // The first row has no category and stands for all diaries: it shows diaryTotal
                // and is selected when no category filter is set.
                ListItemFactory.create(null).setViewType(CategoryCheckViewHolder.class).setSelected(StringUtils.isEmpty(strTrimToEmpty)).setCountHidden(MainActivity.this.typeCounts.size() == 0).setCount(MainActivity.this.diaryTotal).put("callback", categoryClickListener).addTo(arrayList);
                for (int i = 0; i < list.size(); i++) {
                    Category category = list.get(i);
                    // Each category row is selected when its name equals the current filter and
                    // shows the count stored under its name, or 0 when there is none.
                    ListItemFactory.create(category).setViewType(CategoryCheckViewHolder.class).setSelected(StringUtils.equals(category.getName(), strTrimToEmpty)).setCountHidden(MainActivity.this.typeCounts.size() == 0).setCount(ObjectUtils.defaultIfNull((Integer) MainActivity.this.typeCounts.get(category.getName()), 0).intValue()).put("callback", categoryClickListener).addTo(arrayList);
                }
                // A trailing row keyed "un_known" appears only when at least one diary has an
                // empty type; it is marked selected when the current filter is the literal
                // "un_known".
                Integer numOrDefault = ObjectUtils.defaultIfNull((Integer) MainActivity.this.typeCounts.get("un_known"), 0);
                if (numOrDefault.intValue() > 0) {
                    ListItemFactory.create(null).setViewType(CategoryCheckViewHolder.class).setKey("un_known").setSelected(StringUtils.equals("un_known", strTrimToEmpty)).setCountHidden(MainActivity.this.typeCounts.size() == 0).setCount(numOrDefault).put("callback", categoryClickListener).addTo(arrayList);
                }
                tagListAdapter.setData(arrayList);
                tagListAdapter.notifyDataSetChanged();
                bottomSheetDialog.show();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable th) {
                AppLog.error("M", "show tag dialog error", th);
            }
        }, new Action0() {
            @Override
            public void call() {
            }
        });
    }

    /**
     * List modes start at 1 while dialog positions start at 0, so the checked item is
     * getListMode() - 1 and a pick at position i sets and stores mode i + 1 in pref "model". The
     * mode is applied and saved before the paid check. For unpaid users, positions 2 to 5 (modes 3
     * to 6) then open a premium prompt when AppUtils.isChina() is true, or PayActivity otherwise.
     */
    public void showModelDialog() {
        new MaterialAlertDialogBuilder(this).setTitle(R.string.change_model).setSingleChoiceItems(R.array.model_items, this.listFragment.getListMode() - 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                MainActivity.this.listFragment.setListMode(i + 1);
                MainActivity.this.invalidateOptionsMenu();
                MainActivity.this.prefs.edit().putInt("model", i + 1).apply();
                EventBus.getDefault().post(new ConfigChangedEvent(false, true));
                dialogInterface.dismiss();
                if (i == 2 || i == 3 || i == 4 || i == 5) {
                    if (!AppUtils.isPaidFlag()) {
                        if (AppUtils.isChina()) {
                            MainActivity.this.showPremiumTipDialog();
                        } else {
                            PayActivity.start(MainActivity.this);
                        }
                    }
                }
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }

    private void showPremiumTipDialog() {
        new MaterialAlertDialogBuilder(this).setTitle(R.string.tip).setMessage("高级版样式需要解锁高级版开启").setPositiveButton(R.string.to_pay, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PayActivity.start(MainActivity.this);
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Lists move targets: deleted categories and repeated names are dropped, and the default entry
     * is placed first. Position 0 maps to null (the default category) and position n maps to list
     * entry n - 1. So with categories [A, B] the items are [default, A, B], and tapping position 2
     * moves to B. Stream errors are ignored, and then no dialog appears.
     */
    public void showMoveDialog() {
        this.seenNames.clear();
        App.getInstance().getDatabase().observeCategoriesByCount().flatMap(new Func1<List<Category>, Observable<Category>>() {
            @Override
            public Observable<Category> call(List<Category> list) {
                return Observable.from(list);
            }
        }).filter(new Func1<Category, Boolean>() {
            @Override
            public Boolean call(Category category) {
                if (category.getIsDeleted()) {
                    return Boolean.FALSE;
                }
                if (MainActivity.this.seenNames.contains(category.getName())) {
                    return Boolean.FALSE;
                }
                MainActivity.this.seenNames.add(category.getName());
                return Boolean.TRUE;
            }
        }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Category>>() {
            @Override
            public void call(final List<Category> list) {
                int i = 0;
                String[] strArr = new String[list.size() + 1];
                strArr[0] = MainActivity.this.getString(R.string.default_name);
                while (i < list.size()) {
                    int i2 = i + 1;
                    strArr[i2] = list.get(i).getName();
                    i = i2;
                }
                new MaterialAlertDialogBuilder(MainActivity.this).setTitle(R.string.move_to).setItems(strArr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i3) {
                        MainActivity.this.moveDiariesToCategory(i3 != 0 ? (Category) list.get(i3 - 1) : null);
                    }
                }).setNegativeButton(R.string.cancel, null).show();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable th) {
            }
        }, new Action0() {
            @Override
            public void call() {
            }
        });
    }

    /**
     * Unpaid users are sent to PayActivity and nothing moves. Otherwise, on an IO thread, each
     * selected diary is loaded by uuid, given the target category's name (an empty string for the
     * default), marked as not synced, stamped with the current time and saved. When all updates
     * are done, the progress dialog closes and a ConfigChangedEvent is posted.
     */
    private void moveDiariesToCategory(final Category category) {
        if (!AppUtils.isPaidFlag()) {
            PayActivity.start(this);
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        final Set<String> selectedUuids = this.listFragment.selectedUuids;
        Observable.create(new Action1<Emitter<Integer>>() {
            @Override
            public void call(Emitter<Integer> emitter) {
                for (String uuid : selectedUuids) {
                    Diary diary = App.getInstance().getDatabase().findDiaryByUuid(uuid);
                    diary.setType(category != null ? category.getName() : "");
                    diary.setIsSynced(false);
                    diary.setUpdateTime(System.currentTimeMillis());
                    App.getInstance().getDatabase().updateDiary(diary);
                }
                emitter.onNext(selectedUuids.size());
                emitter.onCompleted();
            }
        }, Emitter.BackpressureMode.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                progressDialog.dismiss();
                EventBus.getDefault().post(new ConfigChangedEvent());
            }

            @Override
            public void onNext(Integer count) {
            }

            @Override
            public void onError(Throwable th) {
            }
        });
    }

    /**
     * Does nothing if the bar is already visible. The bar starts one toolbar height above its
     * place and slides down in 300 ms; the list enters select mode only once the slide ends.
     */
    public void showSelectionBar() {
        if (this.binding.linearLayout2.getVisibility() == 0) {
            return;
        }
        this.binding.linearLayout2.setVisibility(View.VISIBLE);
        this.binding.linearLayout2.setTranslationY(-this.binding.toolbar.getHeight());
        this.binding.linearLayout2.animate().translationY(0.0f).setDuration(300L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                MainActivity.this.listFragment.setSelectMode(true);
            }
        }).setInterpolator(new DecelerateInterpolator()).start();
    }

    /**
     * An empty selection only shows a hint; otherwise the confirm dialog states how many diaries
     * will be deleted.
     */
    public void clickDelete(View view) {
        if (this.listFragment.selectedUuids.size() <= 0) {
            Toast.makeText(this, R.string.choose_delete_desc, Toast.LENGTH_SHORT).show();
        } else {
            showDeleteConfirm(this.listFragment.selectedUuids.size());
        }
    }

    private void showDeleteConfirm(int i) {
        new MaterialAlertDialogBuilder(this).setTitle(R.string.tip).setMessage(getString(R.string.delete_check_desc, Integer.valueOf(i))).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i2) {
                MainActivity.this.deleteSelectedDiaries();
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Walks every diary from observeDiaries, keeps those whose uuid is in the selection, deletes
     * each by its database id, and gathers the results into one list. The success toast reports
     * that list's size and the selection bar closes, unless the activity was destroyed meanwhile.
     * Errors are only logged.
     */
    private void deleteSelectedDiaries() {
        Toast.makeText(this, R.string.loading, Toast.LENGTH_SHORT).show();
        App.getInstance().getDatabase().observeDiaries().flatMap(new Func1<List<Diary>, Observable<Diary>>() {
            @Override
            public Observable<Diary> call(List<Diary> list) {
                return Observable.from(list);
            }
        }).filter(new Func1<Diary, Boolean>() {
            @Override
            public Boolean call(Diary diary) {
                return Boolean.valueOf(MainActivity.this.listFragment.selectedUuids.contains(diary.getUuid()));
            }
        }).flatMap(new Func1<Diary, Observable<Void>>() {
            @Override
            public Observable<Void> call(Diary diary) {
                return App.getInstance().getDatabase().deleteDiaryByKeyAsync(diary.getId());
            }
        }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Void>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
                Log.e("M", "delete err: ", th);
            }

            @Override
            public void onNext(List<Void> list) {
                if (!MainActivity.this.isDestroyed()) {
                    Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.delete_success_count, Integer.valueOf(list.size())), Toast.LENGTH_SHORT).show();
                    MainActivity.this.clickClose(null);
                }
            }
        });
    }

    public void clickMove(View view) {
        if (this.listFragment.selectedUuids.size() <= 0) {
            Toast.makeText(this, R.string.choose_move, Toast.LENGTH_SHORT).show();
        } else {
            showMoveDialog();
        }
    }

    /**
     * Opens a two-item chooser: position 0 exports PDF, position 1 exports plain text.
     */
    public void clickPdf(View view) {
        showExportDialog();
    }

    private void showExportDialog() {
        new MaterialAlertDialogBuilder(this).setItems(new CharSequence[]{getString(R.string.export_pdf), getString(R.string.export_txt)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (i == 0) {
                    MainActivity.this.exportSelectedPdf();
                } else if (i == 1) {
                    MainActivity.this.exportSelectedTxt();
                }
            }
        }).show();
    }

    /**
     * PdfActivity receives a new ArrayList built from the selected uuids, in the set's iteration
     * order.
     */
    private void exportSelectedPdf() {
        if (this.listFragment.selectedUuids.size() <= 0) {
            Toast.makeText(this, R.string.choose_export_diary, Toast.LENGTH_SHORT).show();
        } else {
            PdfActivity.startForDiaryList(this, new ArrayList<>(this.listFragment.selectedUuids));
        }
    }

    /**
     * Checks come in order: an empty selection only shows a toast, and an unpaid user is sent to
     * PayActivity. Paid users export the selected uuids using the file mode from pref
     * pdf_file_mode (default 0), and the written path is offered for sharing when the export
     * reports success.
     */
    private void exportSelectedTxt() {
        if (this.listFragment.selectedUuids.size() == 0) {
            Toast.makeText(this, R.string.choose_export_diary, Toast.LENGTH_SHORT).show();
            return;
        }
        DiaryBackup diaryBackup = new DiaryBackup(this, App.getInstance().getGson(), App.getInstance().getDatabase());
        if (!AppUtils.isPaidFlag()) {
            PayActivity.start(this);
        } else {
            diaryBackup.exportTxtWithOptions(null, new ArrayList<>(this.listFragment.selectedUuids), 0L, 0L, false, this.prefs.getInt("pdf_file_mode", 0), new DiaryBackup.ExportCallback() {
                @Override
                public void onSuccess(String str) {
                    MainActivity.this.showExportSuccessDialog(new File(str));
                }
            });
        }
    }

    private void showExportSuccessDialog(final File file) {
        // The file's name serves as both the title and the subject when the file is shared through
        // AppUtils.shareFileWithSubject.
        new MaterialAlertDialogBuilder(this).setTitle("导出成功").setMessage("您可以选择将文件发送到微信或者网盘存储").setPositiveButton("发送到...", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AppUtils.shareFileWithSubject(MainActivity.this, file.getName(), file.getName(), file);
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * On API 21 or later, when the search icon is found on screen, the search bar collapses in a
     * 400 ms circular reveal. The reveal is centred horizontally on the icon at its top edge, and
     * its radius shrinks from the toolbar width to 0. The bar is hidden and its text cleared when
     * the reveal ends. Otherwise the bar and filter row are hidden and the text cleared at once.
     * Clearing the text fires the TextWatcher, which reloads the list with an empty keyword.
     */
    public void clickSearchBack(View view) {
        View viewFindViewById = findViewById(R.id.action_search);
        if (Build.VERSION.SDK_INT >= 21 && viewFindViewById != null) {
            int[] iArr = new int[2];
            viewFindViewById.getLocationOnScreen(iArr);
            int i = iArr[0];
            int i2 = iArr[1];
            Animator animatorCreateCircularReveal = ViewAnimationUtils.createCircularReveal(this.binding.linearLayout5, (viewFindViewById.getWidth() / 2) + i, i2, this.binding.toolbar.getWidth(), 0.0f);
            animatorCreateCircularReveal.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    MainActivity.this.binding.linearLayout5.setVisibility(View.GONE);
                    MainActivity.this.binding.searchInput.setText("");
                    AppUtils.hideKeyboard(MainActivity.this.binding.searchInput);
                }
            });
            animatorCreateCircularReveal.setDuration(400L);
            animatorCreateCircularReveal.start();
        } else {
            this.binding.linearLayout5.setVisibility(View.GONE);
            this.binding.linearLayout4.setVisibility(View.GONE);
            this.binding.searchInput.setText("");
        }
        // Independently of the animation, closing search drops the mood filter (updateMoodLabel
        // pushes -1 and reloads) and hides the filter row.
        this.moodIndex = -1;
        updateMoodLabel();
        this.binding.linearLayout4.setVisibility(View.GONE);
        AppUtils.hideKeyboard(this.binding.searchInput);
        this.uuidSet.clear();
    }

    public void clickSearchClear(View view) {
        this.binding.searchInput.setText("");
    }

    public void toCalendar(View view) {
        CalendarActivity.launch(this);
    }

    /**
     * Crops to a 3:2 frame of at most 900 by 600 pixels and writes into imageUri, which
     * onActivityResult pointed at a temp location before fixGalleryImage ran; the result comes
     * back with UCrop's request code.
     */
    public void startCrop(Uri uri) {
        UCrop.of(uri, this.imageUri).withAspectRatio(3.0f, 2.0f).withMaxResultSize(900, 600).withOptions(AppUtils.createCropOptions()).start(this);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // Two stages of the header image flow meet here: request 0 carries the picker result, and
        // request 1 or UCrop's own request code carries the crop result.
        super.onActivityResult(i, i2, intent);
        // Cancelled or failed results are ignored.
        if (i2 == RESULT_OK) {
            // Only the first picked path is used; an empty result leaves imageUri and imagePath as
            // they were.
            if (i == 0) {
                ArrayList arrayList = new ArrayList(Matisse.obtainPathResult(intent));
                if (arrayList.size() > 0) {
                    this.imageUri = AppUtils.getTempImageUri(this);
                    this.imagePath = (String) arrayList.get(0);
                    fixGalleryImage();
                }
            }
            // Code 1 is handled the same way as UCrop's own request code.
            if (i == 1 || i == UCrop.REQUEST_CROP) {
                // imageUri now points at the cropped output, and a null output stops the flow with
                // a toast. The crop is copied under a fresh UUID file name into the app's "header"
                // external files directory. Only when the copy calls back is the previous header
                // file deleted, the pref switched to the new path and the drawer refreshed, so the
                // old header remains until then.
                Uri output = UCrop.getOutput(intent);
                this.imageUri = output;
                if (output == null) {
                    Toast.makeText(this, "no pic", Toast.LENGTH_SHORT).show();
                    return;
                }
                String string = getExternalFilesDir("header") + File.separator + UUID.randomUUID().toString() + ".jpeg";
                AppUtils.copyFileAsync(this.imageUri.getPath(), string, new Action1<String>() {
                    @Override
                    public void call(String str2) {
                        String stringPref = MainActivity.this.prefs.getString("header", "");
                        if (!StringUtils.isEmpty(stringPref)) {
                            FileUtils.deleteQuietly(new File(stringPref));
                        }
                        MainActivity.this.prefs.edit().putString("header", str2).apply();
                        MainActivity.this.binding.drawerView.updateHeader();
                    }
                });
            }
        }
    }

    /**
     * The work runs in doOnCompleted of an empty Observable on an IO thread, and cropping starts
     * afterwards on the main thread. JPEG files (extension jpeg or jpg, any case) with EXIF
     * orientation 1 or 0 are only copied to cache. Other orientations are decoded, rotated and
     * saved as a quality-100 JPEG under a random name in the external cache directory, with a
     * plain copy if rotation returns null. Non-JPEG files are copied to cache.
     */
    private void fixGalleryImage() {
        Observable.empty().doOnCompleted(new Action0() {
            @Override
            public void call() {
                try {
                    String str = MainActivity.this.imagePath;
                    String extension = FilenameUtils.getExtension(str);
                    if (StringUtils.equalsIgnoreCase(extension, "jpeg") || StringUtils.equalsIgnoreCase(extension, "jpg")) {
                        int i = new ExifInterface(str).getAttributeInt("Orientation", 1);
                        if (i == 1 || i == 0) {
                            MainActivity mainActivity = MainActivity.this;
                            mainActivity.imagePath = AppUtils.copyToCache(mainActivity.imagePath).getPath();
                        } else {
                            Bitmap bitmapRotateBitmap = AppUtils.rotateBitmap(BitmapFactory.decodeFile(str), i);
                            if (bitmapRotateBitmap == null) {
                                MainActivity mainActivity2 = MainActivity.this;
                                mainActivity2.imagePath = AppUtils.copyToCache(mainActivity2.imagePath).getPath();
                                return;
                            }
                            File file = new File(MainActivity.this.getExternalCacheDir(), UUID.randomUUID().toString() + ".jpeg");
                            bitmapRotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(file));
                            MainActivity.this.imagePath = file.getPath();
                        }
                    } else {
                        MainActivity mainActivity3 = MainActivity.this;
                        mainActivity3.imagePath = AppUtils.copyToCache(mainActivity3.imagePath).getPath();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.error("M", "fix gallery image error", e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                // The activity may have been destroyed while the IO work ran; cropping is skipped
                // then.
                if (MainActivity.this.isDestroyed()) {
                    return;
                }
                MainActivity mainActivity = MainActivity.this;
                mainActivity.startCrop(Uri.fromFile(new File(mainActivity.imagePath)));
            }

            @Override
            public void onError(Throwable th) {
                AppLog.error("M", "fix image error: ", th);
            }

            @Override
            public void onNext(Object obj) {
            }
        });
    }

    /**
     * Back closes the innermost layer first: the selection bar, then the search bar, then the
     * drawer. Only when none is open does it record the unlock time through
     * AppConfirmPatternActivity.markUnlockTime and let the activity finish.
     */
    @Override
    public void onBackPressed() {
        if (this.binding.linearLayout2.getVisibility() == 0) {
            clickClose(null);
            return;
        }
        if (this.binding.linearLayout5.getVisibility() == 0) {
            clickSearchBack(null);
            return;
        }
        if (this.binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.binding.drawerLayout.closeDrawer(Gravity.START);
        } else {
            AppConfirmPatternActivity.markUnlockTime(this);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the count and registration made in onCreate; after unregistering, no EventBus
        // handler in this class is called for this instance.
        activeCount--;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called again after every invalidateOptionsMenu. The two visibility toggles show titles for
     * their current state: action_hidden reads pref show_hidden, and action_hidden_content asks
     * listFragment. Under the night2 night theme the main group is hidden while either calendar
     * body is visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_search).setVisible(true);
        menu.findItem(R.id.action_sort).setVisible(true);
        menu.findItem(R.id.action_hidden_content).setVisible(true);
        menu.findItem(R.id.action_category).setVisible(true);
        if (this.prefs.getBoolean("show_hidden", false)) {
            menu.findItem(R.id.action_hidden).setTitle(R.string.hide_sec);
        } else {
            menu.findItem(R.id.action_hidden).setTitle(R.string.show_sec);
        }
        boolean zIsShowContent = this.listFragment.isShowContent();
        menu.findItem(R.id.action_hidden_content).setTitle(zIsShowContent ? R.string.hide_content : R.string.show_content);
        if (this.prefs.getBoolean("night", false)) {
            if (StringUtils.equals(this.prefs.getString("theme_night", "default"), "night2")) {
                if (isCalendarVisible()) {
                    menu.setGroupVisible(R.id.group_main, false);
                } else {
                    menu.setGroupVisible(R.id.group_main, true);
                }
            }
            // Search and category icons get color5 in night mode and in day themes not starting
            // with "light", and color51 in themes starting with "light".
            AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_search), R.color.color5);
            AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_category), R.color.color5);
        } else if (StringUtils.startsWith(this.prefs.getString("theme", "default"), "light")) {
            AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_search), R.color.color51);
            AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_category), R.color.color51);
        } else {
            AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_search), R.color.color5);
            AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_category), R.color.color5);
        }
        // Paid users see the category action in the bar when there is room (1,
        // SHOW_AS_ACTION_IF_ROOM); others find it in the overflow (0, SHOW_AS_ACTION_NEVER).
        if (AppUtils.isPaidFlag()) {
            menu.findItem(R.id.action_category).setShowAsAction(1);
        } else {
            menu.findItem(R.id.action_category).setShowAsAction(0);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Sort items map to listFragment sort types: sort_update is 2, sort_desc is 0 and sort_asc
        // is 1. Each is announced by a custom toast placed near the top at the toast_margin_top
        // offset. All branches except an unpaid sync tap fall through to the superclass call.
        if (menuItem.getItemId() == R.id.sort_update) {
            Toast sortToast = Toasty.custom(this, "已按更新时间排序", R.drawable.ic_action_arrow_downward, -1, ContextCompat.getColor(this, R.color.color17), 1000, true, true);
            sortToast.setGravity(Gravity.TOP, 0, getResources().getDimensionPixelOffset(R.dimen.toast_margin_top));
            sortToast.show();
            this.listFragment.setSortType(2);
        } else if (menuItem.getItemId() == R.id.action_model) {
            showModelDialog();
        } else if (menuItem.getItemId() == R.id.action_category) {
            showCategoryDialog();
        } else if (menuItem.getItemId() == R.id.sort_desc) {
            Toast sortToast = Toasty.custom(this, getString(R.string.sort_desc_done), R.drawable.ic_action_arrow_downward, -1, ContextCompat.getColor(this, R.color.color17), 1000, true, true);
            sortToast.setGravity(Gravity.TOP, 0, getResources().getDimensionPixelOffset(R.dimen.toast_margin_top));
            sortToast.show();
            this.listFragment.setSortType(0);
        } else if (menuItem.getItemId() == R.id.sort_asc) {
            Toast sortToast = Toasty.custom(this, getString(R.string.sort_aes_done), R.drawable.ic_action_arrow_upward, -1, ContextCompat.getColor(this, R.color.color17), 1000, true, true);
            sortToast.setGravity(Gravity.TOP, 0, getResources().getDimensionPixelOffset(R.dimen.toast_margin_top));
            sortToast.show();
            this.listFragment.setSortType(1);
        } else if (menuItem.getItemId() == R.id.action_search) {
            // Opening search hides the calendar bodies and their header row. On API 21 or later it
            // grows the search bar in a 400 ms circular reveal from the search icon, radius 0 to
            // toolbar width. It then focuses the input, shows the keyboard and shows the mood
            // filter row.
            this.binding.linearLayout5.setVisibility(View.VISIBLE);
            this.binding.linearLayout3.setVisibility(View.GONE);
            this.binding.scrollView.setVisibility(View.GONE);
            this.binding.calendarView.setVisibility(View.GONE);
            View viewFindViewById = findViewById(R.id.action_search);
            if (Build.VERSION.SDK_INT >= 21 && viewFindViewById != null) {
                int[] iArr = new int[2];
                viewFindViewById.getLocationOnScreen(iArr);
                int i = iArr[0];
                int i2 = iArr[1];
                Animator animatorCreateCircularReveal = ViewAnimationUtils.createCircularReveal(this.binding.linearLayout5, (viewFindViewById.getWidth() / 2) + i, i2, 0.0f, this.binding.toolbar.getWidth());
                animatorCreateCircularReveal.setDuration(400L);
                animatorCreateCircularReveal.start();
            }
            this.binding.searchInput.requestFocus();
            AppUtils.showKeyboard(this.binding.searchInput);
            this.binding.linearLayout4.setVisibility(View.VISIBLE);
        } else if (menuItem.getItemId() == R.id.action_sync) {
            // Sync is a paid action: unpaid users go to PayActivity and the tap is consumed
            // without reaching the superclass.
            if (!AppUtils.isPaidFlag()) {
                PayActivity.start(this);
                return true;
            }
            this.listFragment.syncOrRefresh();
        } else if (menuItem.getItemId() == R.id.action_hidden_content) {
            this.listFragment.setShowContent(!this.listFragment.isShowContent());
            EventBus.getDefault().post(new ConfigChangedEvent(false));
            invalidateOptionsMenu();
        } else if (menuItem.getItemId() == R.id.action_hidden) {
            // The new value is the inverse of pref show_hidden (XOR with true), and the menu is
            // rebuilt so the item's title flips.
            boolean z = this.prefs.getBoolean("show_hidden", false) ^ true;
            this.listFragment.setShowHidden(z);
            EventBus.getDefault().post(new ConfigChangedEvent(false));
            invalidateOptionsMenu();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's home icon opens the drawer instead of navigating up.
        this.binding.drawerLayout.openDrawer(Gravity.START);
        return true;
    }

    public void updateSyncingState() {
        invalidateOptionsMenu();
        // sync_type 2, 3 and 4 each get their own syncing message; 0, 1 and any other value share
        // the sync_ing_diary text.
        int i = this.prefs.getInt("sync_type", 0);
        if (i == 2) {
            this.binding.textView9.setText(R.string.sync_ing_jgy);
        } else if (i == 3) {
            this.binding.textView9.setText(R.string.sync_ing_box);
        } else if (i != 4) {
            this.binding.textView9.setText(R.string.sync_ing_diary);
        } else {
            this.binding.textView9.setText("WebDAV同步中...");
        }
        this.binding.progressBar.setVisibility(View.VISIBLE);
        showSyncBanner();
    }

    /**
     * A hidden banner is made visible 32 dp above its place and slid down over 400 ms, after any
     * running animation is cancelled. A banner that is already visible only switches to the
     * spinner.
     */
    private void showSyncBanner() {
        this.binding.progressBar.setVisibility(View.VISIBLE);
        this.binding.imageView4.setVisibility(View.GONE);
        if (this.binding.frameLayout3.getVisibility() != 0) {
            this.binding.frameLayout3.setVisibility(View.VISIBLE);
            this.binding.frameLayout3.setTranslationY(-DisplayUtil.dpToPxFloat(this, 32.0f));
            this.binding.frameLayout3.animate().cancel();
            this.binding.frameLayout3.animate().translationY(0.0f).setDuration(400L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                }
            }).start();
        }
    }

    /**
     * Returns without hiding while SyncStrategy.create().isAvailable() is true. Otherwise the
     * banner slides up by 32 dp in 400 ms and is hidden when the slide ends.
     */
    private void hideSyncBanner() {
        if (SyncStrategy.create().isAvailable()) {
            return;
        }
        this.binding.frameLayout3.animate().cancel();
        this.binding.frameLayout3.setTranslationY(0.0f);
        this.binding.frameLayout3.animate().translationY(-DisplayUtil.dpToPxFloat(this, 32.0f)).setDuration(400L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                MainActivity.this.binding.frameLayout3.setVisibility(View.GONE);
            }
        }).start();
    }

    private void showLocalSyncHint() {
        new MaterialAlertDialogBuilder(this).setTitle(R.string.tip).setMessage(R.string.local_diary_sync_hint).setCancelable(false).setPositiveButton(R.string.i_know, null).show();
    }

    /**
     * Users for whom AppUtils.isPaidNotMonthly() is true always get App.isDebugMode false. For
     * everyone else, the first call only records the time. Later calls set App.isDebugMode true
     * and restamp the time once 864,000,000 ms (10 × 24 × 60 × 60 × 1000) have passed since the
     * stored stamp.
     */
    private void checkBackupReminder() {
        if (AppUtils.isPaidNotMonthly()) {
            App.isDebugMode = false;
            return;
        }
        long j = this.prefs.getLong("checkBackupTime", 0L);
        if (j == 0) {
            this.prefs.edit().putLong("checkBackupTime", System.currentTimeMillis()).apply();
            return;
        }
        // at most once every 10 days
        if (System.currentTimeMillis() - j < 864000000) {
            return;
        }
        this.prefs.edit().putLong("checkBackupTime", System.currentTimeMillis()).apply();
        App.isDebugMode = true;
    }

    /**
     * Does nothing when sync_auto is off or AppUtils.isPaidType100() is true. Otherwise it asks
     * the database, off the main thread, whether unsynced data exists, but only if 432,000,000 ms
     * (5 × 86,400,000) have passed since sync_check_time. The check time is stored only when the
     * hint is actually shown, so a check that finds nothing, or finds SyncStrategy available, runs
     * again next time.
     */
    private void checkAutoSync() {
        if (!this.prefs.getBoolean("sync_auto", true)) {
            return;
        }
        if (!AppUtils.isPaidType100()) {
            long jCurrentTimeMillis = System.currentTimeMillis();
            // look for unsynced diaries at most every 5 days
            if (jCurrentTimeMillis - this.prefs.getLong("sync_check_time", 0L) < 432000000) {
                return;
            }
            final long j = jCurrentTimeMillis;
            Observable.create(new Action1<Emitter<Boolean>>() {
                @Override
                public void call(Emitter<Boolean> emitter) {
                    // If the activity is already destroyed nothing is emitted, so the subscriber
                    // below never runs.
                    if (!MainActivity.this.isDestroyed()) {
                        emitter.onNext(Boolean.valueOf(App.getInstance().getDatabase().hasUnsyncedData()));
                        emitter.onCompleted();
                    }
                }
            }, Emitter.BackpressureMode.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(Boolean bool) {
                    if (bool.booleanValue() && !SyncStrategy.create().isAvailable()) {
                        MainActivity.this.prefs.edit().putLong("sync_check_time", j).apply();
                        MainActivity.this.showLocalSyncHint();
                    }
                }
            });
        }
    }

    private void resetSyncState() {
    }

    private void checkCloudConfig() {
        // Network errors are ignored, leaving App.cloudConfig and the map_type pref as they were.
        App.getInstance().getRemoteService().fetchCities().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CC>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onNext(CC payConfig) {
                // A version notice reaches listFragment when newVersionCode is greater than 4644
                // and differs from the stored n_v_c pref.
                App.cloudConfig = payConfig;
                if (payConfig.newVersionCode > 4644 && MainActivity.this.prefs.getInt("n_v_c", 0) != payConfig.newVersionCode) {
                    App.lastSyncTag = payConfig.newVersion;
                    MainActivity.this.listFragment.showNewVersion(payConfig);
                }
                // mapConfig is parsed as an int, falling back to 0. A nonzero value below 4644
                // sets map_type 0, a nonzero value of 4644 or more sets -1, and 0 uses the
                // config's own mapType. Example: "5000" gives -1, while "abc" parses to 0 and so
                // uses mapType.
                int iC = NumberUtils.toInt(payConfig.mapConfig, 0);
                if (iC != 0) {
                    if (iC < 4644) {
                        App.getInstance().getPrefs().edit().putInt("map_type", 0).apply();
                        return;
                    }
                    App.getInstance().getPrefs().edit().putInt("map_type", -1).apply();
                    return;
                }
                App.getInstance().getPrefs().edit().putInt("map_type", payConfig.mapType).apply();
            }
        });
        // Runs right after subscribing, without waiting for the fetch to answer.
        AppUtils.syncState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAppUpgradeDialog(VersionOutdatedEvent versionOutdatedEvent) {
        showAppUpgradeDialog();
    }

    /**
     * The dialog cannot be cancelled by tapping outside it. When AppUtils.isChina() is true it
     * offers the app home page as the main action and the market as the neutral one; otherwise the
     * market is the main action.
     */
    private void showAppUpgradeDialog() {
        MaterialAlertDialogBuilder materialAlertDialogBuilderF;
        if (AppUtils.isChina()) {
            materialAlertDialogBuilderF = new MaterialAlertDialogBuilder(this).setTitle(R.string.tip).setMessage(R.string.sync_old);
            materialAlertDialogBuilderF.setPositiveButton(R.string.app_home, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    AppUtils.openHomePage(MainActivity.this);
                }
            }).setNegativeButton(R.string.cancel, null).setNeutralButton(R.string.update_play, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    AppUtils.openAppMarket(MainActivity.this);
                }
            });
        } else {
            materialAlertDialogBuilderF = new MaterialAlertDialogBuilder(this).setTitle(R.string.tip).setMessage(R.string.sync_old);
            materialAlertDialogBuilderF.setPositiveButton(R.string.update_play, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    AppUtils.openAppMarket(MainActivity.this);
                }
            }).setNegativeButton(R.string.cancel, null);
        }
        materialAlertDialogBuilderF.setCancelable(false).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent paySuccessEvent) {
        int i = paySuccessEvent.type;
        // Payment types 100, 16, 101 and 102 leave the banner untouched. Any other type shows the
        // banner with a close icon and a static hint in place of the spinner, then rebuilds the
        // menu.
        if (i == 100 || i == 16 || i == 101 || i == 102) {
            return;
        }
        this.binding.frameLayout3.setVisibility(View.VISIBLE);
        this.binding.imageView4.setVisibility(View.VISIBLE);
        this.binding.imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.binding.frameLayout3.setVisibility(View.GONE);
            }
        });
        this.binding.textView9.setText("下拉即可云同步");
        this.binding.progressBar.setVisibility(View.GONE);
        invalidateOptionsMenu();
    }

    /**
     * A non-null reply is written to prefs through AppUtils.applyPaymentState; if the user is then
     * paid, triggerAutoSync runs with AppUtils.parseAuInfo(). A null reply clears stored payment
     * data and then checks for a discount offer. Network errors are ignored, so stored payment
     * state stays as it was.
     */
    private void checkPayInfo() {
        App.getInstance().getRemoteService().fetchPosts().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PI>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onNext(PI purchaseInfo) {
                if (purchaseInfo != null) {
                    AppUtils.applyPaymentState(MainActivity.this.prefs, purchaseInfo);
                    if (AppUtils.isPaidFlag()) {
                        MainActivity.this.triggerAutoSync(AppUtils.parseAuInfo());
                        return;
                    }
                    return;
                }
                AppUtils.clearPaymentData(MainActivity.this.prefs);
                MainActivity.this.checkPoint();
            }
        });
    }

    /**
     * Requires an account and pref should_get_point to be true. A point with status 1 for a user
     * who is still unpaid makes the list show its discount tip.
     */
    private void checkPoint() {
        if (!AppUtils.hasAccount()) {
            return;
        }
        if (this.prefs.getBoolean("should_get_point", false)) {
            App.getInstance().getRemoteService().fetchPoints().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Point>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(Point point) {
                    if (MainActivity.this.isDestroyed()) {
                        return;
                    }
                    if (point != null && !AppUtils.isPaidFlag() && point.getStatus() == 1) {
                        MainActivity.this.listFragment.showDiscountTip();
                    }
                }
            });
        }
    }

    /**
     * With sync_type 1: if sync_auto and sync_auto_2 are both on it pushes at once, if only
     * sync_auto is on it runs checkAutoSync, and if sync_auto is off it does nothing. For other
     * sync types a positive sync_time leads to the same three outcomes. A sync_time of 0 goes
     * straight to checkAutoSync, which itself returns when sync_auto is off.
     */
    private void triggerAutoSync(AU userAccount) {
        if (this.prefs.getInt("sync_type", 0) == 1) {
            if (this.prefs.getBoolean("sync_auto", true)) {
                if (this.prefs.getBoolean("sync_auto_2", true)) {
                    SyncStrategy.create().push(this, App.getInstance().getGson(), App.getInstance().getDatabase(), true);
                    return;
                }
                checkAutoSync();
                return;
            }
            return;
        }
        if (this.prefs.getLong("sync_time", 0L) > 0) {
            if (this.prefs.getBoolean("sync_auto", true)) {
                if (this.prefs.getBoolean("sync_auto_2", true)) {
                    SyncStrategy.create().push(this, App.getInstance().getGson(), App.getInstance().getDatabase(), true);
                    return;
                }
            } else {
                return;
            }
        }
        checkAutoSync();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDialog(FontChangedEvent fontChangedEvent) {
        // AppLockCallbacks.bypassLock is set before recreate so the rebuilt activity can pick up
        // the new font.
        AppLockCallbacks.bypassLock = true;
        recreate();
    }

    /**
     * Subscribed without a thread mode, so EventBus calls it on the posting thread. After a login
     * it closes the drawer and refreshes the drawer's user info and tags.
     */
    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        if (isDestroyed()) {
            return;
        }
        this.binding.drawerLayout.closeDrawers();
        this.binding.drawerView.refreshUserInfo();
        this.binding.drawerView.loadTags();
    }

    @Subscribe
    public void onUpdateUserEvent(UpdateUserEvent updateUserEvent) {
        if (isDestroyed()) {
            return;
        }
        this.binding.drawerView.refreshPayState();
        this.binding.drawerView.refreshUserInfo();
    }

    /**
     * Shares its name with the login handler, but EventBus dispatches by parameter type, so this
     * one only receives TagsChangedEvent and reloads drawer tags.
     */
    @Subscribe
    public void onLoginSuccessEvent(TagsChangedEvent tagsChangedEvent) {
        if (isDestroyed()) {
            return;
        }
        this.binding.drawerView.loadTags();
    }

    /**
     * After logout the sync banner is hidden (unless SyncStrategy still reports available), and
     * the drawer's user info and tags are refreshed.
     */
    @Subscribe
    public void onLogoutSuccessEvent(LogoutSuccessEvent logoutSuccessEvent) {
        if (isDestroyed()) {
            return;
        }
        hideSyncBanner();
        this.binding.drawerView.refreshUserInfo();
        this.binding.drawerView.loadTags();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncStartEvent(SyncStartEvent syncStartEvent) {
        AppLog.debug("M", "SyncStartEvent: ");
        // Ignored when auto sync is off, or when sync_wifi is on and Wi-Fi is not connected; only
        // syncs flagged fromUser reset the progress line to 0 and show the syncing banner.
        if (isDestroyed() || !this.prefs.getBoolean("sync_auto", true)) {
            return;
        }
        if (this.prefs.getBoolean("sync_wifi", true) && !AppUtils.isWifiConnected(this)) {
            return;
        }
        if (syncStartEvent.fromUser) {
            this.syncProgress = 0;
            updateSyncingState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFailEvent(SyncErrorEvent syncErrorEvent) {
        AppLog.debug("M", "onSyncFailEvent: ");
        if (isDestroyed()) {
            return;
        }
        this.binding.imageView4.setVisibility(View.GONE);
        this.binding.frameLayout3.setVisibility(View.VISIBLE);
        // A non-empty message is appended to the sync_fail text; a null or empty one shows
        // sync_fail_retry. The banner stays visible with both the spinner and close icon hidden.
        if (!TextUtils.isEmpty(syncErrorEvent.message)) {
            this.binding.textView9.setText(getString(R.string.sync_fail) + syncErrorEvent.message);
        } else {
            this.binding.textView9.setText(R.string.sync_fail_retry);
        }
        this.binding.progressBar.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncSuccessEvent(SyncSuccessEvent syncSuccessEvent) {
        if (isDestroyed()) {
            return;
        }
        // If the upgrade dialog from showUpgradeRemoteDialog exists, it switches to its finished
        // state with a success animation.
        UpgradeRemoteView upgradeRemoteView = this.upgradeView;
        if (upgradeRemoteView != null) {
            upgradeRemoteView.setTitle("升级完成 √");
            this.upgradeView.playSuccessAnimation();
            this.upgradeView.setMsg("已拥有更稳定快速的高级版云端");
        } else {
            resetSyncState();
        }
        Log.d("M", "onSyncSuccessEvent: " + syncSuccessEvent.silent);
        // Silent syncs only hide the banner, with no message.
        if (syncSuccessEvent.silent) {
            this.binding.frameLayout3.setVisibility(View.GONE);
            return;
        }
        // Non-silent results pick their text by sync_type. Type 2 also dismisses jgyDialog if it
        // is showing, and types 3 and 4 have their own texts. Any other type shows sync_success
        // and forces the banner visible. Every path then hides the banner after 1000 ms unless the
        // activity is gone.
        int i = this.prefs.getInt("sync_type", 0);
        if (i == 2) {
            Dialog dialog = this.jgyDialog;
            if (dialog != null && dialog.isShowing()) {
                this.jgyDialog.dismiss();
            }
            this.binding.imageView4.setVisibility(View.GONE);
            this.binding.progressBar.setVisibility(View.GONE);
            this.binding.textView9.setText(R.string.sync_success_jgy);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MainActivity.this.isDestroyed()) {
                        return;
                    }
                    MainActivity.this.hideSyncBanner();
                }
            }, 1000L);
            return;
        }
        if (i != 3) {
            if (i == 4) {
                this.binding.imageView4.setVisibility(View.GONE);
                this.binding.progressBar.setVisibility(View.GONE);
                this.binding.textView9.setText(R.string.sync_success);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (MainActivity.this.isDestroyed()) {
                            return;
                        }
                        MainActivity.this.hideSyncBanner();
                    }
                }, 1000L);
                return;
            }
            this.binding.imageView4.setVisibility(View.GONE);
            this.binding.progressBar.setVisibility(View.GONE);
            this.binding.frameLayout3.setVisibility(View.VISIBLE);
            this.binding.textView9.setText(R.string.sync_success);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MainActivity.this.isDestroyed()) {
                        return;
                    }
                    MainActivity.this.hideSyncBanner();
                }
            }, 1000L);
            return;
        }
        this.binding.imageView4.setVisibility(View.GONE);
        this.binding.progressBar.setVisibility(View.GONE);
        this.binding.textView9.setText(R.string.sync_success_box);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.this.isDestroyed()) {
                    return;
                }
                MainActivity.this.hideSyncBanner();
            }
        }, 1000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowUpgradeDialog(ShowUpgradeDialogEvent showUpgradeDialogEvent) {
        showUpgradeRemoteDialog();
    }

    /**
     * The view and dialog are kept in upgradeView and alertDialog so later progress and success
     * events can update them; the dialog cannot be cancelled by tapping outside, and its only
     * button dismisses it.
     */
    private void showUpgradeRemoteDialog() {
        this.upgradeView = new UpgradeRemoteView(this);
        this.alertDialog = new MaterialAlertDialogBuilder(this).setView(this.upgradeView).setCancelable(false).setPositiveButton(R.string.i_know, null).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncingEvent(ProgressEvent progressEvent) {
        if (isDestroyed()) {
            return;
        }
        // A finished event just hides the banner; any other event shows its message in the banner
        // and in the upgrade dialog if one exists.
        if (progressEvent.finished) {
            this.binding.frameLayout3.setVisibility(View.GONE);
            return;
        }
        this.binding.frameLayout3.setVisibility(View.VISIBLE);
        this.binding.imageView4.setVisibility(View.GONE);
        this.binding.textView9.setVisibility(View.VISIBLE);
        this.binding.textView9.setText(progressEvent.message);
        UpgradeRemoteView upgradeRemoteView = this.upgradeView;
        if (upgradeRemoteView != null) {
            upgradeRemoteView.setMsg(progressEvent.message);
        }
        final int i = progressEvent.progress;
        // The toolbar width is captured once, so this animation keeps using it even if the toolbar
        // is resized mid-way.
        final int width = this.binding.toolbar.getWidth();
        if (i == 0) {
            this.syncProgress = 0;
        }
        // Cancelling a running animation leaves syncProgress at the last value it drew, so the new
        // animation starts where the line visibly is.
        ValueAnimator valueAnimator = this.progressAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Example: with syncProgress 20, event progress 60 and a toolbar 1080 px wide, values run
        // from 20 to 60 over 500 ms, and the last frame sets divider1's width to 1080 × 60 / 100 =
        // 648 px. An event with progress 0 first resets the start to 0.
        this.progressAnimator = ValueAnimator.ofInt(this.syncProgress, i);
        this.progressAnimator.removeAllUpdateListeners();
        this.progressAnimator.setDuration(500L);
        this.progressAnimator.setInterpolator(new DecelerateInterpolator());
        this.progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator2) {
                if (MainActivity.this.isDestroyed()) {
                    return;
                }
                MainActivity.this.syncProgress = ((Integer) valueAnimator2.getAnimatedValue()).intValue();
                ViewGroup.LayoutParams layoutParams = MainActivity.this.binding.divider1.getLayoutParams();
                MainActivity mainActivity = MainActivity.this;
                // progress bar width follows the toolbar width as a percentage
                layoutParams.width = (int) (width * mainActivity.syncProgress / 100.0f);
                MainActivity.this.binding.divider1.setLayoutParams(layoutParams);
            }
        });
        this.progressAnimator.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncStorageEvent(StorageFullEvent storageFullEvent) {
        // The positive button opens UserInfoActivity2; cancel just closes the dialog.
        new MaterialAlertDialogBuilder(this).setTitle(R.string.tip).setMessage("您的云端容量已满，购买扩容升级云端容量").setPositiveButton("查看云端容量", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                UserInfoActivity2.launch(MainActivity.this);
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncCancelEvent(ToastEvent toastEvent) {
        // Shows the event's message in the banner without a spinner and hides the banner after
        // 2000 ms, twice the delay used after a success.
        AppLog.debug("M", "SyncCancelEvent: ");
        if (isDestroyed()) {
            return;
        }
        this.binding.imageView4.setVisibility(View.GONE);
        this.binding.progressBar.setVisibility(View.GONE);
        this.binding.textView9.setText(toastEvent.message);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.this.isDestroyed()) {
                    return;
                }
                MainActivity.this.hideSyncBanner();
            }
        }, 2000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJgDialog(JgDialogEvent jgDialogEvent) {
        // Shares the alertDialog field with the upgrade dialog, so while either is showing a new
        // event is dropped instead of stacking dialogs.
        Dialog dialog = this.alertDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        this.alertDialog = new MaterialAlertDialogBuilder(this).setTitle(R.string.tip).setMessage("坚果云同步验证失败，请检查坚果云账号，授权密码(16位密码)是否正确。\n可在坚果云app中的第三方应用管理中，添加一个16位应用密码用于一本日记同步。").setCancelable(false).setNeutralButton("查看教程", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The help page opens only when some activity can handle the VIEW intent;
                // otherwise a toast reports that none exists.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://help.jianguoyun.com/?p=2064"));
                if (MainActivity.this.getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
                    MainActivity.this.startActivity(intent);
                } else {
                    Toast.makeText(MainActivity.this, "error: no web activity", Toast.LENGTH_SHORT).show();
                }
            }
        }).setNegativeButton(R.string.cancel, null).setPositiveButton("重设密码", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opens SyncActivity with the arguments 1 and false so the sync credentials can be
                // entered again.
                SyncActivity.launch(MainActivity.this, 1, false);
            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(ConfigChangedEvent configChangedEvent) {
        // Runs for every ConfigChangedEvent, including those this activity posts after category,
        // list mode and visibility changes, and reloads drawer tags each time.
        if (!this.prefs.getBoolean("sync_auto", true)) {
            resetSyncState();
        }
        this.binding.drawerView.loadTags();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingChange(SettingChangeEvent settingChangeEvent) {
        // recreateNeeded is set before the destroyed check, so the flag is recorded even when the
        // views are no longer usable; the week start is then re-applied from first_day the same
        // way initCalendar does.
        this.recreateNeeded = true;
        if (isDestroyed()) {
            return;
        }
        if (Integer.valueOf(this.prefs.getString("first_day", "1")).intValue() == 1) {
            this.binding.calendarView.setWeekStarWithSun();
            this.binding.yearView.setFirstDayOfWeek(1);
        } else {
            this.binding.calendarView.setWeekStarWithMon();
            this.binding.yearView.setFirstDayOfWeek(2);
        }
    }

    /**
     * A new sheet is built on each call and stored in moodDialog so moodListener can close it.
     * State 3 (STATE_EXPANDED) opens it fully. The clear button only closes the sheet and leaves
     * the current mood filter unchanged.
     */
    private void showMoodDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        this.moodDialog = bottomSheetDialog;
        TagsBinding tagsBinding = (TagsBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_mood, null, false);
        this.moodDialog.setContentView(tagsBinding.getRoot());
        populateMoodGrid(tagsBinding);
        tagsBinding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.moodDialog.dismiss();
            }
        });
        this.moodDialog.getBehavior().setState(3);
        this.moodDialog.show();
    }

    /**
     * Fills the grid with moods numbered 1 to 17 and then a final entry -1; for paid users every
     * entry is enabled.
     */
    private void populateMoodGrid(TagsBinding tagsBinding) {
        int i;
        boolean z;
        boolean zIsPaidFlag = AppUtils.isPaidFlag();
        tagsBinding.tagsLayout.removeAllViews();
        int i2 = 0;
        while (true) {
            boolean z2 = true;
            if (i2 >= 17) {
                break;
            }
            ViewGroup viewGroup = tagsBinding.tagsLayout;
            if (zIsPaidFlag) {
                i = i2 + 1;
                z = true;
            } else {
                // without premium only the first four moods are enabled
                i = i2 + 1;
                // Trace for unpaid users: i2 from 0 to 3 stays enabled (moods 1 to 4), and i2 from
                // 4 to 16 is disabled (moods 5 to 17).
                if (i2 > 3) {
                    z2 = false;
                }
                z = z2;
            }
            viewGroup.addView(new MoodView(this).bind(i, z, this.moodListener));
            i2 = i;
        }
        // The trailing -1 entry is always enabled; choosing it sets moodIndex to -1, which
        // updateMoodLabel treats as no filter.
        tagsBinding.tagsLayout.addView(new MoodView(this).bind(-1, true, this.moodListener));
    }

    /**
     * -1 shows the bare label; any other index appends ColorUtils2.getMoodName. The index then
     * becomes listFragment's day filter and the list reloads, if the fragment already exists.
     */
    private void updateMoodLabel() {
        int i = this.moodIndex;
        if (i == -1) {
            this.binding.button.setText("心情");
        } else {
            this.binding.button.setText("心情: " + ColorUtils2.getMoodName(i));
        }
        ListFragment listFragment = this.listFragment;
        if (listFragment != null) {
            listFragment.setDayFilter(this.moodIndex);
            this.listFragment.dataLoader.setFlagsAndRun(true, false);
        }
    }

    /**
     * With pref notify on, the alarm at notify_time_milli (0 when unset) is scheduled unless
     * AlarmScheduler already reports one for that time.
     */
    private void checkNotifyAlarm() {
        if (this.prefs.getBoolean("notify", false)) {
            long j = this.prefs.getLong("notify_time_milli", 0L);
            if (!AlarmScheduler.hasAlarm(this, j)) {
                AlarmScheduler.scheduleAlarm(this, j);
                AppLog.info("M", "addAlarm: " + j);
            }
        }
    }

    /**
     * Reuses a fragment the FragmentManager already holds under the class-name tag, such as after
     * recreation, and otherwise takes ListFragment.newInstance(). Either way the container is
     * replaced with fade-in and fade-out animations.
     */
    private void showListFragment() {
        if (this.listFragment == null) {
            this.listFragment = (ListFragment) ObjectUtils.defaultIfNull(getSupportFragmentManager().findFragmentByTag(ListFragment.class.getName()), ListFragment.newInstance());
        }
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out).replace(R.id.container, this.listFragment, ListFragment.class.getName()).commit();
    }

    /**
     * Starts this activity from any Context using an explicit intent.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, (Class<?>) MainActivity.class));
    }
}
