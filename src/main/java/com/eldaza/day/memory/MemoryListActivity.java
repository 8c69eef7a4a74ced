/*
 * Lists as memories the diaries written on the same day of the month as a chosen date, filtered by
 * category and by a stored memory setting. onCreate reads the category and date from the launching
 * intent, sets up the toolbar and list, and calls lookupData. lookupData maps each emission of
 * active diaries into list items on an IO thread and hands them to the adapter on the main thread.
 * The first item is a date header; tapping it opens the date picker. Picking a date reruns
 * lookupData, and so does changing the setting in the options dialog, through a ConfigChangedEvent
 * on the event bus.
 */
package com.eldaza.day.memory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding.RecyclerScreenBinding;
import app.diary.list.MemoryViewHolder;
import app.util.AppUtils;
import app.util.NightModeHelper;
import app.util.ViewUtils;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.view.AppDatePickerView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.haibin.calendarview.CalendarView;

import com.eldaza.day.base.BaseActivity;
import org.apache.commons.lang3.StringUtils;
import app.list.FooterViewHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import com.eldaza.day.event.ConfigChangedEvent;
import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagItemFactory;
import app.list.TagListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class MemoryListActivity extends BaseActivity {

    private RecyclerScreenBinding binding;
    private TagListAdapter adapter;
    /**
     * Type filter taken from the intent. Null or empty keeps every type, "un_known" keeps only
     * diaries without a type, and any other value keeps only that type.
     */
    private String category;
    /**
     * Only its day of month is matched against diaries. It defaults to today and is replaced by
     * the date picker.
     */
    private LocalDate date;
    /**
     * The single live query. lookupData ends the previous subscription before starting a new one,
     * so two streams never both update the adapter.
     */
    private Subscription subscription;

    private void lookupData() {
        LocalDate nowDate = new LocalDate();
        final boolean showHidden = prefs.getBoolean("show_hidden", false);

        // Filter mode stored by showSettingsDialog. Values 0 and 4 keep every matching day, 1
        // keeps every sixth month back, 3 every third month back, and 2 only the same month of the
        // year.
        final int memorySettingIndex = prefs.getInt("memory_setting", 0);

        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = App.getInstance()
                .getDatabase()
                .observeActiveDiaries()
                .map(new Func1<List<Diary>, List<ListItem>>() {
                    @Override
                    public List<ListItem> call(List<Diary> diaries) {
                        List<Diary> lookupDiaries = new ArrayList<>();
                        List<ListItem> items = new ArrayList<>();

                        // The date header always comes first, so the list holds at least the
                        // header and the footer even when no diary matches.
                        ListItemFactory.create("")
                                .setViewType(DateViewHolder.class)
                                .put("category", category)
                                .put("date", date)
                                .put("callback", new DateViewHolder.DateTapCallback() {
                            @Override
                            public void onTap() {
                                showDatePicker();
                            }
                        }).addTo(items);
                        for (Diary diary : diaries) {
                            // Hidden diaries are always left out here.
                            if (diary.getIsHidden()) {
                                continue;
                            }
                            if (!StringUtils.isEmpty(category)) {
                                if (category.equals("un_known")) {
                                    if (!StringUtils.isEmpty(diary.getType())) {
                                        continue;
                                    }
                                } else if (!StringUtils.equals(category, diary.getType())) {
                                    continue;
                                }
                            }
                            if (diary.getDayOfMonth() == date.getDayOfMonth()) {
                                // Counts months back from today by calendar month, ignoring days.
                                // For example, a diary fourteen months earlier gives 14: setting 1
                                // skips it because 14 % 6 = 2, and setting 3 skips it because 14 %
                                // 3 = 2.
                                int months = (nowDate.getYear() - diary.getYear()) * 12 + (nowDate.getMonthOfYear() - diary.getMonthOfYear());
                                if (memorySettingIndex == 1 && months % 6 != 0) {
                                    continue;
                                } else if (memorySettingIndex == 3 && months % 3 != 0) {
                                    continue;
                                } else if (memorySettingIndex == 2) {
                                    if (diary.getMonthOfYear() != nowDate.getMonthOfYear()) {
                                        continue;
                                    }
                                }

                                // Days from the diary's creation time to today, passed as the
                                // item's count. It is measured from the creation time, not from
                                // the diary's year and month fields.
                                int days = Days.daysBetween(new LocalDate(diary.getCreateTime()), nowDate).getDays();
                                // Every memory item receives this same list instance, which by the
                                // end of the loop holds all matched diaries, not only those before
                                // the item.
                                lookupDiaries.add(diary);
                                ListItemFactory.create(diary)
                                        .setViewType(MemoryViewHolder.class)
                                        .setNumber(months)
                                        .setCount(days)
                                        .setSyncEnabled(true)
                                        .setShowContent(true)
                                        .put("diaryList", lookupDiaries)
                                        .addTo(items);
                            }
                        }
                        // The footer's data is items.size() - 1, the number of items before it
                        // minus the header, which equals the number of matched diaries.
                        ListItemFactory.create(items.size() - 1)
                                .setViewType(FooterViewHolder.class)
                                .addTo(items);
                        return items;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ListItem>>() {
                    @Override
                    public void call(List<ListItem> itemList) {
                        // The whole list is replaced and redrawn on each emission of the query.
                        adapter.setData(itemList);
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    private void init() {

    }

    /**
     * Registers each view holder type that lookupData produces (date header, memory and footer)
     * and shows them in a single-column grid.
     */
    private void setupRecyclerView() {
        adapter = new TagListAdapter(
                new TagItemFactory()
                        .register(DateViewHolder.class)
                        .register(FooterViewHolder.class)
                        .register(MemoryViewHolder.class));
        adapter.setLoadMoreEnabled(false);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setItemAnimator(new DefaultItemAnimator());
        binding.list.setHasFixedSize(true);
        binding.list.setAdapter(adapter);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("");
        if (NightModeHelper.isNightMode()) {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
            ViewUtils.setTransparentStatusBar(getWindow());
        } else {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
            ViewUtils.setTransparentStatusBarLight(getWindow());
        }
    }



    private void showDatePicker() {
        AppDatePickerView diaryPicker = new AppDatePickerView(this);
        final CalendarView calendarView = diaryPicker.getCalendarView();
        // The picker opens at the current date. On confirm, the selected calendar day becomes the
        // new date and the list is rebuilt.
        calendarView.scrollToCalendar(date.getYear(),
                date.getMonthOfYear(), date.getDayOfMonth(), false);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setView(diaryPicker);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.haibin.calendarview.Calendar calendar = calendarView.getSelectedCalendar();
                date = new LocalDate(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                lookupData();
            }
        });
        builder.show();
    }

    private void showSettingsDialog() {
        // The stored value and the dialog row differ: row 0 stores 0, row 1 stores 3, row 2 stores
        // 1, row 3 stores 2 and row 4 stores 4. This block maps back the other way, e.g. stored 1
        // selects row 1 + 1 = 2.
        int index = prefs.getInt("memory_setting", 0);
        String[] memorySettingItems = getResources().getStringArray(R.array.memory_setting_items);
        int selectIndex = 0;
        if (index == 3) {
            selectIndex = 1;
        } else if (index != 0) {
            if (index == 4) {
                selectIndex = 4;
            } else {
                selectIndex = index + 1;
            }
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setSingleChoiceItems(R.array.memory_setting_items, selectIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each row is saved as the value that lookupData reads. The dialog then closes and
                // a ConfigChangedEvent asks registered subscribers, this activity included, to
                // reload.
                if (which == 0) {
                    prefs.edit().putInt("memory_setting", 0).apply();
                } else if (which == 1) {
                    prefs.edit().putInt("memory_setting", 3).apply();
                } else if (which == 2) {
                    prefs.edit().putInt("memory_setting", 1).apply();
                } else if (which == 3) {
                    prefs.edit().putInt("memory_setting", 2).apply();
                } else if (which == 4) {
                    prefs.edit().putInt("memory_setting", 4).apply();
                }
                dialog.dismiss();
                EventBus.getDefault().post(new ConfigChangedEvent());
            }
        });
        builder.show();
    }

    /**
     * Starts this screen with a category and no date, so onCreate falls back to today.
     */
    public static void startWithCategory(Context context, String category) {
        Intent intent = new Intent(context, MemoryListActivity.class);
        intent.putExtra("CATEGORY", category);
        context.startActivity(intent);
    }

    public static void startWithCategoryAndDate(Context context, String category, LocalDate date) {
        Intent intent = new Intent(context, MemoryListActivity.class);
        intent.putExtra("CATEGORY", category);
        // The LocalDate goes in as a Serializable extra and is read back with getSerializableExtra
        // in onCreate.
        intent.putExtra("DATE", date);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_memory_list);
        category = getIntent().getStringExtra("CATEGORY");
        date = (LocalDate) getIntent().getSerializableExtra("DATE");
        if (date == null) {
            date = new LocalDate();
        }
        setupToolbar();
        setupRecyclerView();
        init();
        lookupData();
        // Registration lets onRefreshEvent receive ConfigChangedEvent. onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_memory, menu);
        boolean isNight = NightModeHelper.isNightMode();
        AppUtils.tintMenuIcon(this, menu.findItem(R.id.action_setting), isNight ? R.color.color5 : R.color.color51);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_setting) {
            showSettingsDialog();
        }

        // Other items, including home, fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the main thread and rebuilds the list with the newly stored memory setting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ConfigChangedEvent event) {
        lookupData();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
