/*
 * Shows one year as twelve month items, each with a day list built from that year's diaries.
 * loadYear queries the year's time range, groups the diaries with helpers from
 * ShareCalendarMonthActivity, builds the month items off the main thread and shows them. The year
 * picker changes the year and calls loadYear again. Only one query subscription lives at a time,
 * and onDestroy cancels it. Tapping a day with diaries opens DetailActivity on their uuids.
 */
package com.eldaza.day.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.detail.DetailActivity;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

import app.constants.MonthNames;
import app.databinding.TabsBaseBinding;
import app.list.ListItem;
import app.list.ListItemFactory;
import app.list.TagItemFactory;
import app.list.TagListAdapter;
import app.util.AppUtils;
import app.util.NightModeHelper;
import app.util.ViewUtils;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The months of one year as day grids (CalendarMonthHolder). Days with diaries are marked in the
 * given mode (0 picture, 1 mood, 2 weather, 3 text); tapping such a day opens its diaries. The title
 * picks the year.
 */
public class CalendarActivity extends BaseActivity implements CalendarMonthHolder.DayClickListener {

    private TabsBaseBinding binding;
    private TagListAdapter adapter;
    private int mode;
    /**
     * This defaults to the current year and changes only through the year picker.
     */
    private int year = new LocalDate().getYear();
    /**
     * The query that is currently running. It is kept so that a new year, or destroying the
     * screen, can cancel it.
     */
    private Subscription subscription;

    public static void launch(Context context) {
        launchWithMode(context, 0);
    }

    public static void launchWithMode(Context context, int mode) {
        Intent intent = new Intent(context, CalendarActivity.class);
        intent.putExtra("KEY_MODE", mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the mode is 0. The value is copied into every month item for
        // CalendarMonthHolder.
        mode = getIntent().getIntExtra("KEY_MODE", 0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_calendar);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        boolean night = NightModeHelper.isNightMode();
        getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, night ? R.color.color5 : R.color.color51));
        if (night) {
            // The status bar style follows night mode, just as the back arrow tint does.
            ViewUtils.setTransparentStatusBar(getWindow());
        } else {
            ViewUtils.setTransparentStatusBarLight(getWindow());
        }
        binding.tabLayout.setVisibility(View.GONE);
        // The tabs are hidden, and a tap anywhere on the root layout opens the year picker.
        binding.rootLayout.setOnClickListener(v -> showYearPicker());

        adapter = new TagListAdapter(new TagItemFactory().register(CalendarMonthHolder.class));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        loadYear();
    }

    private void showYearPicker() {
        // Only the selected year is used; the month argument is ignored.
        new MonthPickerDialog.Builder(this, (selectedMonth, selectedYear) -> {
            year = selectedYear;
            loadYear();
        }, year, 1)
                .setMinYear(1970)
                .setMaxYear(new LocalDate().getYear())
                .showYearOnly()
                .build()
                .show();
    }

    /**
     * The title is updated first so it matches the year being loaded.
     */
    private void loadYear() {
        binding.titleView.setText(String.valueOf(year));
        LocalDate start = new LocalDate(year, 1, 1);
        long startTime = start.toDateTimeAtStartOfDay().getMillis();
        // Subtracting 1 ms makes the range end inclusive. For year Y it runs from local midnight
        // on the first of January of Y to one millisecond before that instant in Y+1.
        long endTime = start.plusYears(1).toDateTimeAtStartOfDay().getMillis() - 1;
        // Cancelling the previous query stops a result for an earlier year from arriving late and
        // overwriting the new one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = App.getInstance().getDatabase().observeDiariesInRange(true, startTime, endTime)
                .map(diaries -> {
                    // The helper fills the new map, keyed by String, with the given diaries and
                    // returns it.
                    Map<String, List<Diary>> diariesByDate = ShareCalendarMonthActivity.filterAndGroupDiaries(new HashMap(), diaries);
                    List<ListItem> items = new ArrayList<>();
                    for (int month = 1; month <= 12; month++) {
                        ArrayList<CalendarMonthHolder.CalendarDayItem> days = new ArrayList<>();
                        // The month's days are written into days, and the returned count is passed
                        // on to the holder under "count".
                        int count = ShareCalendarMonthActivity.fillMonthDays(year, month, diariesByDate, days);
                        // NAMES is indexed from 0, so month 1 reads NAMES[0].
                        ListItemFactory.create(MonthNames.NAMES[month - 1])
                                .setViewType(CalendarMonthHolder.class)
                                .put("dataList", days)
                                .put("count", count)
                                .put("mode", mode)
                                .put("year", year)
                                .put("month", month)
                                .put("callback", this)
                                .addTo(items);
                    }
                    return items;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    adapter.setData(items);
                    adapter.notifyDataSetChanged();
                    // Only the current year scrolls to today's month. Items are in month order, so
                    // month m is at position m - 1.
                    if (year == new LocalDate().getYear()) {
                        binding.recyclerView.scrollToPosition(new LocalDate().getMonthOfYear() - 1);
                    }
                });
    }

    @Override
    public void onDayClick(CalendarMonthHolder.CalendarDayItem item) {
        // Days without diaries do nothing when tapped.
        if (item.diaries.isEmpty()) {
            return;
        }
        ArrayList<String> uuids = new ArrayList<>();
        for (Diary diary : item.diaries) {
            uuids.add(diary.getUuid());
        }
        // Every diary of the day is passed, starting at index 0, with the edit flag set to true.
        DetailActivity.startWithEditFlag(this, uuids, 0, true);
    }

    @Override
    protected void onDestroy() {
        // The subscription is cancelled here so the query does not keep running after the screen
        // is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
