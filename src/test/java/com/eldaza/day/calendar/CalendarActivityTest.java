/*
 * Seeds four diaries on three days of the current month, opens the calendar and finds this month's
 * page in the month list. It walks that page's view tree to collect the day cells and checks which
 * ones carry the mark colour. It then clicks a plain day and a marked day to see which one opens
 * the detail screen.
 */
package com.eldaza.day.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eldaza.day.R;
import com.eldaza.day.TestDiaries;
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

    /**
     * Depth-first walk that stops at each CalendarDayView, so a cell's own children are never
     * searched.
     */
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
    public void marksTheDaysWithDiariesAndOpensThem() {
        TestDiaries.emptyBook();
        LocalDate month = new LocalDate().withDayOfMonth(1);
        // Day 17 gets two diaries, c and d, to check that it is marked once yet opens both.
        for (String[] diary : new String[][]{{"a", "3"}, {"b", "10"}, {"c", "17"}, {"d", "17"}}) {
            // Noon keeps the saved time twelve hours away from either midnight of the chosen day.
            TestDiaries.save(diary[0], month.withDayOfMonth(Integer.parseInt(diary[1])).toDateTimeAtStartOfDay().plusHours(12), "day " + diary[1]);
        }

        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        RecyclerView months = activity.findViewById(R.id.recyclerView);
        // Pages are indexed by month from zero, so March is at position 2.
        int position = month.getMonthOfYear() - 1;
        TestDiaries.waitUntil(() -> months.findViewHolderForAdapterPosition(position) != null);
        List<CalendarDayView> cells = new ArrayList<>();
        collect(months.findViewHolderForAdapterPosition(position).itemView, cells);

        int markColor = ContextCompat.getColor(activity, R.color.color30);
        List<Integer> marked = new ArrayList<>();
        // A size of 32 lets the day of month, 1 to 31, index the array directly; slot 0 stays
        // empty.
        CalendarDayView[] days = new CalendarDayView[32];
        for (CalendarDayView cell : cells) {
            LocalDate date = cell.getData().date;
            // Cells without a date are skipped and are never counted as marked.
            if (date != null) {
                days[date.getDayOfMonth()] = cell;
                if (((ColorDrawable) cell.getChildAt(0).getBackground()).getColor() == markColor) {
                    marked.add(date.getDayOfMonth());
                }
            }
        }
        assertEquals(Arrays.asList(3, 10, 17), marked);

        days[18].performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        days[17].performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<String> opened = intent.getStringArrayListExtra("DIARY_LIST");
        // The order of the two uuids is not fixed, so they are sorted before the comparison.
        opened.sort(null);
        assertEquals(Arrays.asList("c", "d"), opened);
    }
}
