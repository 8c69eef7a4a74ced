package com.eldaza.day.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.detail.DetailActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The calendar as a new user opens it with diaries written on three days of this month.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    private static final List<Integer> DAYS = Arrays.asList(3, 10, 17);

    private static void save(String uuid, LocalDate date) {
        Diary diary = new Diary();
        diary.setUuid(uuid);
        diary.setContent("diary " + uuid);
        diary.setCreateTime(date.toDateTimeAtStartOfDay().plusHours(12).getMillis());
        diary.setYear(date.getYear());
        diary.setMonthOfYear(date.getMonthOfYear());
        diary.setDayOfMonth(date.getDayOfMonth());
        App.getInstance().getDatabase().saveDiary(diary);
    }

    /** The day cells of this month's card, in grid order, once the months have loaded. */
    private static List<CalendarDayView> thisMonth(CalendarActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        int position = new LocalDate().getMonthOfYear() - 1;
        for (int i = 0; i < 200 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<CalendarDayView> cells = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(position).itemView, cells);
        return cells;
    }

    private static void collect(View view, List<CalendarDayView> cells) {
        if (view instanceof CalendarDayView) {
            cells.add((CalendarDayView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }

    @Test
    public void marksTheDaysWithDiariesAndOpensThem() throws Exception {
        LocalDate month = new LocalDate().withDayOfMonth(1);
        save("a", month.withDayOfMonth(3));
        save("b", month.withDayOfMonth(10));
        save("c", month.withDayOfMonth(17));
        save("d", month.withDayOfMonth(17));

        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        int marked = ContextCompat.getColor(activity, R.color.color30);
        List<Integer> markedDays = new ArrayList<>();
        CalendarDayView day17 = null, day18 = null;
        for (CalendarDayView cell : thisMonth(activity)) {
            CalendarMonthHolder.CalendarDayItem item = cell.getData();
            if (item.date == null) {
                continue;
            }
            View box = cell.getChildAt(0);
            if (((ColorDrawable) box.getBackground()).getColor() == marked) {
                markedDays.add(item.date.getDayOfMonth());
            }
            if (item.date.getDayOfMonth() == 17) {
                day17 = cell;
            } else if (item.date.getDayOfMonth() == 18) {
                day18 = cell;
            }
        }
        assertEquals(DAYS, markedDays);

        day18.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        day17.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<String> opened = intent.getStringArrayListExtra("DIARY_LIST");
        opened.sort(null);
        assertEquals(Arrays.asList("c", "d"), opened);
    }
}
