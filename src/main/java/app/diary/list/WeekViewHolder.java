/*
 * Shows the current Monday-to-Sunday week as seven day cells. It highlights the selected date and
 * attaches each day's diaries and first image. bind computes the week's millisecond range and
 * queries the database for diaries in that range. The results are grouped by yyyyMMdd key in a
 * shared map, and all seven cells are then filled on the main thread. Tapping a cell passes its
 * date to the WeekDayListener held in the item's 'callback' extra.
 */
package app.diary.list;

import android.view.View;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.calendar.CalendarDayView;
import com.eldaza.day.calendar.CalendarMonthHolder;
import com.eldaza.day.data.local.Diary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import app.list.BaseViewHolder;
import app.list.ListItem;
import app.databinding.CalendarWeekBinding;
import app.util.AppLog;
import app.util.AppUtils;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WeekViewHolder extends BaseViewHolder<String> {

    private CalendarWeekBinding binding;
    /**
     * Index 0 is Monday, matching withDayOfWeek(1) in bind. Cells and their background containers
     * share indices.
     */
    private CalendarDayView[] dayViews = new CalendarDayView[7];
    private View[] dayBackgrounds = new View[7];
    /**
     * Maps a date formatted as yyyyMMdd to that day's diaries. doOnNext fills it and onNext reads
     * it, both on the main thread.
     */
    Map<String, List<Diary>> diariesByDate = new HashMap<>();

    /**
     * Starts as today and is replaced on each bind from the item's 'selectedDate' extra.
     */
    LocalDate selectedDate = new LocalDate();

    @Override
    public int getLayoutId() {
        return R.layout.view_week;
    }

    @Override
    public void initViews() {
        binding = CalendarWeekBinding.inflateView(getItemView());

        dayViews[0] = binding.dayView1;
        dayViews[1] = binding.dayView2;
        dayViews[2] = binding.dayView3;
        dayViews[3] = binding.dayView4;
        dayViews[4] = binding.dayView5;
        dayViews[5] = binding.dayView6;
        dayViews[6] = binding.dayView7;

        dayBackgrounds[0] = binding.dayContainer1;
        dayBackgrounds[1] = binding.dayContainer2;
        dayBackgrounds[2] = binding.dayContainer3;
        dayBackgrounds[3] = binding.dayContainer4;
        dayBackgrounds[4] = binding.dayContainer5;
        dayBackgrounds[5] = binding.dayContainer6;
        dayBackgrounds[6] = binding.dayContainer7;


        // Every cell gets zero margin and the same click route, which identifies the day through
        // the cell's own bound data.
        for (final CalendarDayView view : dayViews) {
            view.setMargin(0);
            view.setOnClickListener(v -> onDayClick(view, v));
        }


    }

    // Click

    private void onDayClick(CalendarDayView view, View v) {

        // The item must carry a 'callback' extra. The date comes from the data last bound to the
        // tapped cell.
        item.getExtra("callback", WeekDayListener.class).onDaySelected(view.getData().date);
    }

    public interface WeekDayListener {
        void onDaySelected(LocalDate date);
    }

    @Override
    public void bind(ListItem<String> listItem) {

        // Joda weeks start on Monday, so this moves the current moment back to this week's Monday
        // at the same time of day. On a Thursday, for example, it goes back three days.
        DateTime dateTime = new DateTime().withDayOfWeek(1);

        long startMillis = dateTime.withTimeAtStartOfDay().getMillis();
        // The range runs from Monday 00:00 up to one millisecond before the next Monday 00:00,
        // both ends inclusive.
        long endMillis = dateTime.withTimeAtStartOfDay().plusDays(7).getMillis() - 1;

        selectedDate = listItem.getExtra("selectedDate", LocalDate.class);

        for (int i = 0; i < 7; i++) {

            // Cell i stands for Monday plus i days, so at most one background gets the selected
            // drawable and the rest are cleared.
            if (selectedDate.isEqual(dateTime.plusDays(i).toLocalDate())) {
                dayBackgrounds[i].setBackgroundResource(R.drawable.bg_corner_day_selected);
            } else {
                dayBackgrounds[i].setBackgroundResource(0);
            }
        }


        diariesByDate.clear();

        // Results are delivered on the main thread, so the map grouping and the cell binding below
        // both run there.
        App.getInstance().getDatabase().observeDiariesInRangeLimited(true, startMillis, endMillis, -1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<Diary>>() {
                    @Override
                    public void call(List<Diary> diaries) {
                        // Each emission rebuilds the grouping from scratch, so diaries from an
                        // earlier result never linger.
                        diariesByDate.clear();
                        for (Diary diary : diaries) {
                            String key = new LocalDate(diary.getCreateTime()).toString("yyyyMMdd");
                            // A fresh list is used for a day not seen yet, and putting it back
                            // stores it. For an existing key the put is harmless.
                            List<Diary> list = ObjectUtils.defaultIfNull(diariesByDate.get(key), new ArrayList<Diary>());
                            list.add(diary);
                            diariesByDate.put(key, list);
                        }
                    }
                })
                .subscribe(new Subscriber<List<Diary>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<Diary> shuoshuos) {

                        for (int i = 0; i < dayViews.length; i++) {
                            // Each cell gets its date and day-of-month title. Every cell is marked
                            // as in the current month, even when the week crosses a month
                            // boundary.
                            int dayOfMonth = dateTime.plusDays(i).getDayOfMonth();
                            CalendarMonthHolder.CalendarDayItem data = new CalendarMonthHolder.CalendarDayItem();
                            data.date = dateTime.plusDays(i).toLocalDate();
                            data.title = String.valueOf(dayOfMonth);
                            data.inCurrentMonth = true;
                            // The result is 1 when the date is today, 0 when it is earlier and 2
                            // when it is later.
                            int cmp = data.date.compareTo(new LocalDate());
                            data.dayOfMonth = cmp == 0 ? 1 : (cmp < 0 ? 0 : 2);

                            String key = data.date.toString("yyyyMMdd");
                            // Days without diaries keep null diaries and no image. Otherwise the
                            // first diary in query order that has any image supplies its first
                            // path as lunarText.
                            data.diaries = diariesByDate.get(key);
                            if (data.diaries != null) {
                                for (Diary diary : data.diaries) {
                                    ArrayList<String> imagePaths = AppUtils.getAllImagePaths(diary);
                                    if (!CollectionUtils.isEmpty(imagePaths)) {
                                        data.lunarText = imagePaths.get(0);
                                        break;
                                    }
                                }
                            }
                            dayViews[i].bind(data, 0);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("WeekVH", "f e", e);
                    }

                });
    }
}
